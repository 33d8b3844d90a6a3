/*
 * Drives the login screen. checkUser and sendCode wrap the phone and zone in a CodeParam, and
 * login sends a LoginParam built by the caller. Each success goes to the attached view. Only login
 * also registers an error callback, so only its failures reach view.onError. The other two calls
 * leave failure handling to the inherited subscribe.
 */
package com.wellatra.ke.login.presenter

import com.wellatra.ke.login.contract.LoginContract
import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.request.LoginParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo
import unnamed.ErrorCallback
import unnamed.LoginRepository
import unnamed.ResultCallback

class LoginPresenter : LoginContract.Presenter() {

    init {
        // Assigned in init, so mService is set before any request method runs.
        mService = LoginRepository()
    }

    fun checkUser(phone: String, zone: String) {
        val param = CodeParam()
        param.phone = phone
        param.zone = zone
        // checkUser and sendCode send the same CodeParam shape and differ only in the service
        // method and the view callback.
        subscribe(mService?.checkUser(param), object : ResultCallback<CheckUserVo> {
            override fun onSuccess(vo: CheckUserVo?) {
                view?.onCheckUserSuccess(vo)
            }

        }, false)
    }

    fun sendCode(phone: String, zone: String) {
        val param = CodeParam()
        param.phone = phone
        param.zone = zone
        subscribe(mService?.sendCode(param), object : ResultCallback<CodeVo> {
            override fun onSuccess(vo: CodeVo?) {
                view?.onCodeSuccess(vo)
            }

        }, false)
    }

    fun login(param: LoginParam) {
        // The ErrorCallback below passes the throwable to the view unchanged, even when it is
        // null.
        subscribeWithError(mService?.login(param), object : ResultCallback<LoginVo> {
            override fun onSuccess(vo: LoginVo?) {
                view?.onLoginSuccess(vo)
            }
        }, object : ErrorCallback {
            override fun onError(e: Throwable?) {
                view?.onError(e)
            }
        }, false)
    }
}
