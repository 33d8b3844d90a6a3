/*
 * Carries one nullable authCode as this request's only field.
 */
package com.wellatra.ke.login.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * 微信授权的入参
 */
class WeChatParam : BaseParam() {
    var authCode: String? = null
}
