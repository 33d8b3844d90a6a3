package com.wellatra.ke.bindcard.request

import com.wellatra.base.mvp.v2.model.BaseParam

class OcrParam : BaseParam() {
    // 卡面信息
    var ocrRecType: String? = null // 身份证:IDENTITY_CARD, 营业执照: BUSINESS_LICENSE, 银行卡: BANK_CARD
    var cardSide: String? = null //身份证正反面 FACE:正面，BACK：反面 ， (营业执照/银行卡时不填)
    /**
     * Nullable, so leaving it unset (null) differs from explicitly sending false.
     */
    var checkWarn: Boolean? = null //身份证复印件|翻摄照片|是否启用防PS检测，PS检测为风控策略，对疑似人为伪造的证件进行告警，例如：身份证翻新件、扫描件、复印件等。
    var imageUrl: String? = null // 图片url
}
