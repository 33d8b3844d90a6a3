/*
 * Wraps a nullable list of banks, each pairing a short bank code with its name.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class BankVo: BaseVO() {

    var list: List<DataList>? = null

    class DataList: BaseVO() {

        /**
         * 银行简码
         */
        var bankCode:String? = null

        /**
         * 银行名称
         */
        var bankName:String? = null


    }

}
