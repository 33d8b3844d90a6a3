package com.wellatra.ke.login.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * 注册 RegisterParamVO(新增员工入参)
 * 请求的参数如下：
 *
 * phone:手机号码
 * zone:国际区号
 * password:登录密码
 * isSign:signAgree  签署协议
 * msgId:验证码唯一标识
 * checkCode:验证码
 */
class RegisterParam : BaseParam() {
    var phone: String? = null   //手机号码
    var zone: String? = null    //国际区号
    var password: String? = null    //登录密码
    /**
     * isSign is a String, not a Boolean, so the agreement flag is sent as whatever text is
     * assigned.
     */
    var isSign: String? = null  //签署协议
    var msgId: String? = null   //验证码唯一标识
    var checkCode: String? = null   //验证码
    var scene: String? = null   //短信场景
    var authCode: String? = null    //授权码
}
