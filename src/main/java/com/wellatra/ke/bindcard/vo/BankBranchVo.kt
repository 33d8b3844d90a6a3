/*
 * Wraps a nullable list of bank branch entries. Each entry carries a bank code, branch code,
 * branch name, city code and province code, all as nullable strings.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class BankBranchVo: BaseVO() {

    var bankBranchInfoList: List<DataList>? = null

    class DataList: BaseVO() {

        /**
         * 银行代码
         */
        var bankCode :String? = null

        /**
         * 支行CODE码
         */
        var branchCode :String? =null

        /**
         * 支行名称
         */
        var branchName :String? =null

        /**
         * 城市code码
         */
        var cityCode:String? = null

        /**
         * 省份
         */
        var provinceCode:String? = null


    }


}
