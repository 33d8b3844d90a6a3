/*
 * Handles the password step for two flows. resetPassword sends a ForgetParam and reports a Boolean
 * result, and register sends a RegisterParam and reports a RegisterVo. Both results go to the
 * attached view.
 */
package com.wellatra.ke.login.presenter

import com.wellatra.ke.login.contract.SetPwdContract
import com.wellatra.ke.login.request.ForgetParam
import com.wellatra.ke.login.request.RegisterParam
import com.wellatra.ke.login.vo.RegisterVo
import unnamed.ResultCallback
import unnamed.SetPwdRepository

class SetPwdPresenter : SetPwdContract.Presenter() {

    init {
        mService = SetPwdRepository()
    }

    fun resetPassword(param: ForgetParam) {
        subscribe(mService?.resetPassword(param), object : ResultCallback<Boolean> {
            override fun onSuccess(b: Boolean?) {
                // The Boolean is passed on as received, so the view must handle null as well as
                // false.
                view?.onResetPasswordSuccess(b)
            }

        }, true)
    }

    fun register(param: RegisterParam) {
        subscribe(mService?.register(param), object : ResultCallback<RegisterVo> {
            override fun onSuccess(vo: RegisterVo?) {
                view?.onRegisterSuccess(vo)
            }

        }, true)
    }
}
