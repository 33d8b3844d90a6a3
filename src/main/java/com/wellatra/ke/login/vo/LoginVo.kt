package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 登录的返回值  UserInfoVo(用户信息返回值)
 * phone: 手机号码
 * zone: 国际码
 * token:token
 * zoneName: 电话号码所属区域名称
 * userId:用户id
 * displayName：昵称
 * isRegister: 是否注册
 *
 */
class LoginVo : BaseVO() {
    var phone: String? = null
    var zone: String? = null

    /**
     * token保存
     */
    var token: String? = null

    var zoneName: String? = null    //电话号码所属区域名称
    var userId: String? = null
    var displayName: String? = null //昵称
    /**
     * isRegister is an Int here, while CheckUserVo.registered is a Boolean; compare them with
     * care.
     */
    var isRegister: Int? = null   //是否注册
}
