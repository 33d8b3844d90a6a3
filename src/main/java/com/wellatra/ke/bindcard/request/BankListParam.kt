/*
 * Holds optional bank, province and city codes as a BaseParam request.
 */
package com.wellatra.ke.bindcard.request

import com.wellatra.base.mvp.v2.model.BaseParam

class BankListParam : BaseParam() {
    //银行编码
    var bankCode: String? = null

    //省份编码
    var provinceCode: String? = null

    //城市编码
    var cityCode: String? = null
}
