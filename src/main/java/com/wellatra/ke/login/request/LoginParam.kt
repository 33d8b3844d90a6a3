package com.wellatra.ke.login.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * 登录的时候请求的入参 LoginParamVO(登录账号密码入参)
 * 就是以下的参数：
 * phone:手机号码
 * zone:国际区号
 * password:登录密码
 * checkType:校验类型
 * msgId:验证码唯一标识
 * checkCode:验证码
 */
class LoginParam : BaseParam() {
    var phone: String? = null   //手机号
    var zone: String? = null    //国际区号

    /**
     * 校验密码登录
     */
    var password: String? = null    //密码登录
    var checkType: String? = null   //校验类型
    /**
     * 验证码登录
     */
    var msgId: String? = null   //验证码唯一标识
    /**
     * Paired with msgId above; both start null, and nothing here ensures they are set together.
     */
    var checkCode: String? = null
    var loginType: String? = null

}
