/*
 * Exchanges a WeChat auth code for user info. The code is wrapped in a WeChatParam and sent
 * through WeChatLoginRepository, and the returned WeChatVo is forwarded to the view.
 */
package com.wellatra.ke.login.presenter

import com.wellatra.ke.bindcard.vo.WeChatVo
import com.wellatra.ke.login.contract.WeChatContract
import com.wellatra.ke.login.request.WeChatParam
import unnamed.ResultCallback
import unnamed.WeChatLoginRepository

class WechatPresenter : WeChatContract.Presenter() {

    init {
        mService = WeChatLoginRepository()
    }

    fun loginWithWeChat(authCode: String) {
        val param = WeChatParam()
        // Only authCode is set on the param, and the string is passed through without any checks.
        param.authCode = authCode
        subscribe(mService?.requestWeChatVo(param), object : ResultCallback<WeChatVo> {
            override fun onSuccess(vo: WeChatVo?) {
                view?.onWeChatInfo(vo)
            }
        }, true)
    }
}
