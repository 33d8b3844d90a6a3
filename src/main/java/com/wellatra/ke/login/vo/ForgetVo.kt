/*
 * Holds one nullable Boolean result; it stays null until assigned.
 */
package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 找回密码时请求结果的返回值
 */
class ForgetVo : BaseVO() {
    var data: Boolean? = null
}
