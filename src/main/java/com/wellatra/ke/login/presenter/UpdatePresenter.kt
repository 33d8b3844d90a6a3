/*
 * Runs a version check with a fresh BaseParam and forwards the UpdateVo to the view. On error, it
 * only signals that the check has finished.
 */
package com.wellatra.ke.login.presenter

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.ke.login.contract.CheckUpdateContract
import com.wellatra.ke.login.vo.UpdateVo
import unnamed.ErrorCallback
import unnamed.ResultCallback
import unnamed.UpdateRepository

class UpdatePresenter : CheckUpdateContract.Presenter() {

    init {
        mService = UpdateRepository()
    }

    fun checkUpdate() {
        subscribeWithError(mService?.checkUpdate(BaseParam()), object : ResultCallback<UpdateVo> {
            override fun onSuccess(vo: UpdateVo?) {
                view?.onVersionChecked(vo)
            }

        }, object : ErrorCallback {
            override fun onError(e: Throwable?) {
                // The throwable is discarded here, so the view learns only that checking ended,
                // not why.
                view?.onUpdateFinished()
            }
        }, true)
    }
}
