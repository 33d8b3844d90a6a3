/*
 * Drives phone binding. sendCode builds a CodeParam from the phone and zone, and bindPhone sends a
 * BindPhoneParam that the caller has already filled in. Each successful result goes to the
 * attached view.
 */
package com.wellatra.ke.login.presenter

import com.wellatra.ke.login.contract.BindPhoneContract
import com.wellatra.ke.login.request.BindPhoneParam
import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.vo.BindPhoneVo
import com.wellatra.ke.login.vo.CodeVo
import unnamed.BindPhoneRepository
import unnamed.ResultCallback

/**
 * 绑定手机
 */
class BindPhonePresenter : BindPhoneContract.Presenter() {

    init {
        // The repository is assigned at construction, so both request methods can reach the
        // service with no further setup.
        mService = BindPhoneRepository()
    }

    fun bindPhone(param: BindPhoneParam) {
        subscribe(mService?.bindPhone(param), object : ResultCallback<BindPhoneVo> {
            override fun onSuccess(vo: BindPhoneVo?) {
                // If no view is attached, the result is dropped rather than queued.
                view?.onBindPhoneSuccess(vo)
            }
        }, true)
    }

    fun sendCode(phone: String, zone: String) {
        val param = CodeParam()
        param.phone = phone
        param.zone = zone
        // Unlike bindPhone, this call passes false as the final subscribe flag.
        subscribe(mService?.sendCode(param), object : ResultCallback<CodeVo> {
            override fun onSuccess(vo: CodeVo?) {
                view?.onSendCodeSuccess(vo)
            }

        }, false)
    }
}
