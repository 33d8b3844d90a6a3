package com.wellatra.ke.login.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * 绑定手机号的入参
 */
class BindPhoneParam : BaseParam() {
    /**
     * openId: string
     * openId(微信授权后的第三方标识)
     */
    var openId: String? = null
    /**
     * 国际区号
     */
    var zone: String? = null
    /**
     * phone: string
     * 手机号
     */
    var phone: String? = null
    /**
     * checkCode: string
     * 验证码
     */
    var checkCode: String? = null
    /**
     * msgId: string
     * msgId(手机验证获取到的用于下一步校验的唯一ID)
     */
    var msgId: String? = null
}
