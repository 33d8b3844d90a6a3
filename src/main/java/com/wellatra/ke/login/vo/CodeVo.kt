package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 请求验证码的返回值
 * zone: 国际区号
 * phone: 手机号码
 * msgId: 生成验证码时的唯一标识
 */
class CodeVo : BaseVO() {
    /**
     * Each field stays null unless the response supplies a value for it.
     */
    var zone: String? = null
    var phone: String? = null
    var msgId: String? = null
}
