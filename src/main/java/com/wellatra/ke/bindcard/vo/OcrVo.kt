/*
 * Holds fields read from ID and bank card recognition: address, detailed address, card number, ID
 * number, name, ID code and validity dates. All of them are nullable strings.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class OcrVo: BaseVO() {

    /**
     * 身份证地址
     */
    var address:String? = null

    /**
     * 银行卡号
     */
    var cardNo:String? = null

    /**
     * 详细地址
     */
    var detailedAddress:String? = null

    /**
     * 结束时间
     */
    var endValidDate:String? = null

    /**
     * 身份证号
     */
    var idNum:String? = null

    /**
     * 姓名
     */
    var name:String? = null

    /**
     * 身份证编码
     */
    var regNum:String? = null

    /**
     * 开始时间
     */
    var startValidDate:String? = null

}
