package com.wellatra.ke.login.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * 校验验证码的请求入参
 * 参数如下：
 * name: scene
 * 短信场景
 * name: checkCode
 * 验证码
 * name: msgId
 * msgId(手机验证获取到的用于下一步校验的唯一ID)
 * name: zone
 * 国际区号
 *
 * name: phone
 * 手机号码
 */
class VerifyCodeParam : BaseParam() {
    /**
     * All fields start null; this class does no validation, so callers must fill them.
     */
    var scene: String? = null   //短信场景
    var checkCode: String? = null   //短信验证码
    var msgId: String? = null   //msgid
    var zone: String? = null    //国际区号
    var phone: String? = null   //手机号
}
