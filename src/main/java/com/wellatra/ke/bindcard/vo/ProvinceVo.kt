/*
 * Wraps a nullable list of provinces, each pairing a province code with its name.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class ProvinceVo: BaseVO() {

    var list:List<DataList>? =null

    class DataList : BaseVO() {

        /**
         * 省code
         */
        var provinceCode:String? = null

        /**
         * 省份名称
         */
        var provinceName:String? = null
    }

}
