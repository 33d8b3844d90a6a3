/*
 * Wraps a nullable list of cities, each pairing a city code with a city name.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class CityVo: BaseVO() {

    var list:List<DataList>? =null

    class DataList : BaseVO() {

        /**
         * 城市code
         */
        var cityCode:String? = null

        /**
         * 城市名称
         */
        var cityName:String? = null
    }

}
