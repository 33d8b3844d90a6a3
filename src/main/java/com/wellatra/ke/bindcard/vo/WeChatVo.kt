package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

/**
 * goBindPhone is a Boolean?, so null is distinct from false.
 */
class WeChatVo: BaseVO() {

    /**
     * 微信openId或者用户id
     */
    var openId:String? = null

    /**
     * APP token
     */
    var token:String? = null

    /**
     * APP userId
     */
    var userId:String? = null

    /**
     * 是否去绑定手机号：true ：去绑定手机号
     */
    var goBindPhone:Boolean? = null


}
