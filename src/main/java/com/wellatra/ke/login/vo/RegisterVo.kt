package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 注册 EmployeeVO(员工个人信息返回值)
 * 参数如下：
 * id:员工id
 * phone:手机号码
 * zone:国际区号
 * nickName:昵称
 * status:状态
 *
 * balanceFid:余额操作记录id
 * userId:userId
 * isSign:signAgree  签署协议协议
 */
class RegisterVo : BaseVO() {
    var id: String? = null
    var phone: String? = null
    var zone: String? = null
    var nickName: String? = null
    var status: String? = null
    var balanceFid: String? = null
    var userId: String? = null
    /**
     * isSign is a String here, matching RegisterParam.isSign, rather than a Boolean flag.
     */
    var isSign: String? = null  //签署协议
}
