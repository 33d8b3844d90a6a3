package com.wellatra.ke.login.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * 请求验证码的入参
 */
class CodeParam : BaseParam() {
    /**
     * 国际区号
     */
    var zone: String? = null
    /**
     * 手机号码
     */
    var phone: String? = null
}
