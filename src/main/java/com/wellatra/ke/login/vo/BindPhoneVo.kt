package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 绑定手机号的返回值
 */
class BindPhoneVo : BaseVO() {
    /**
     * token
     */
    var token: String? = null
    /**
     * userId
     */
    var userId: String? = null
}
