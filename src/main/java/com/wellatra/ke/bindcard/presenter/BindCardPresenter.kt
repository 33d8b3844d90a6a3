/*
 * Sends a card binding request through BindCardRepositoryImpl and shows the result in a dialog on
 * the attached view.
 */
package com.wellatra.ke.bindcard.presenter

import com.wellatra.ke.bindcard.contract.BindCardContract
import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.bindcard.vo.BindCardVo
import unnamed.BindCardRepositoryImpl
import unnamed.ResultCallback

class BindCardPresenter : BindCardContract.Presenter() {

    init {
        // Set in init so that mService exists before any bindCard call.
        mService = BindCardRepositoryImpl()
    }

    fun bindCard(param: BindCardParam?) {
        // No error callback is given; only a success result reaches showResultDialog.
        subscribe(mService?.bindCard(param), object : ResultCallback<BindCardVo> {
            override fun onSuccess(vo: BindCardVo?) {
                // With view?., no dialog is shown if no view is attached when the result arrives.
                view?.showResultDialog(vo)
            }
        }, false)
    }

}
