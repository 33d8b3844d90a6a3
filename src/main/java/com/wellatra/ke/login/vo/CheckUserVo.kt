package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 校验用户是否存在
 */
class CheckUserVo : BaseVO() {
    /**
     * registered: boolean
     * 是否已注册
     */
    var registered: Boolean? = null
}
