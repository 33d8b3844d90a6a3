package com.wellatra.ke.login.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * 忘记密码时请求的入参
 * 就是以下的参数：
 * name: password
 * 登录密码
 * name: checkType
 * 校验类型
 * name: scene
 * 短信场景校验
 * name: checkCode
 * 短信验证码
 * name: msgId
 * 生成验证码时的唯一标识
 * name: phone
 * 手机号码
 */
class ForgetParam : BaseParam() {

     /**
      * Every field starts null, and this class never checks which of them a request actually
      * carries.
      */
     var zone: String? = null   //国际区号

     var phone: String? = null  //手机号码

     var password: String? = null   //登录密码

     var checkType: String? = null  //校验类型


     var scene: String? = null  //短信场景校验

     var checkCode: String? = null  //短信验证码

     var msgId: String? = null  //生成验证码时的唯一标识

     var authCode: String? = null   //授权码
}
