/*
 * Drives the verification-code screen. checkUser and sendCode each build a CodeParam from the
 * phone and zone, and verifyCode sends a VerifyCodeParam built by the caller. Each success goes to
 * its own RegisterView callback when a view is attached. None of the three calls registers an
 * error callback, and all pass false as the final subscribe flag.
 */
package com.wellatra.ke.login.presenter

import com.wellatra.ke.login.contract.VerifyContract
import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.request.VerifyCodeParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.VerifyCodeVo
import unnamed.ResultCallback
import unnamed.VerifyRepository

class VerifyPresenter : VerifyContract.Presenter() {

    init {
        // Set in init, so mService is a VerifyRepository from construction onward.
        mService = VerifyRepository()
    }

    fun checkUser(phone: String, zone: String) {
        val param = CodeParam()
        param.phone = phone
        param.zone = zone
        subscribe(mService?.checkUser(param), object : ResultCallback<CheckUserVo> {
            override fun onSuccess(vo: CheckUserVo?) {
                view?.onCheckUserResult(vo)
            }

        }, false)
    }

    fun sendCode(phone: String, zone: String) {
        val param = CodeParam()
        param.phone = phone
        param.zone = zone
        subscribe(mService?.sendCode(param), object : ResultCallback<CodeVo> {
            override fun onSuccess(vo: CodeVo?) {
                view?.onCodeSent(vo)
            }

        }, false)
    }

    fun verifyCode(param: VerifyCodeParam) {
        // The code is not checked locally; the VerifyCodeParam goes to the service exactly as
        // given.
        subscribe(mService?.verifyCode(param), object : ResultCallback<VerifyCodeVo> {
            override fun onSuccess(vo: VerifyCodeVo?) {
                view?.onVerifyCodeSuccess(vo)
            }

        }, false)
    }
}
