/*
 * Returns one nullable authCode string, which is null until assigned.
 */
package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 校验验证码的返回值
 * authCode: 授权标识的id
 */
class VerifyCodeVo : BaseVO() {
    var authCode: String? = null
}
