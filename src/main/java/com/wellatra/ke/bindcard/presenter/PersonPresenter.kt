/*
 * Loads the profession list and recognizes personal document images through PersonRepositoryImpl.
 * Results go to the attached view, and a recognition failure goes to showPersonError.
 */
package com.wellatra.ke.bindcard.presenter

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.ke.bindcard.contract.PersonContract
import com.wellatra.ke.bindcard.request.OcrParam
import com.wellatra.ke.bindcard.vo.OcrVo
import com.wellatra.ke.bindcard.vo.ProfessionVo
import unnamed.ErrorCallback
import unnamed.PersonRepositoryImpl
import unnamed.ResultCallback

class PersonPresenter : PersonContract.Presenter() {
    init {
        mService = PersonRepositoryImpl()
    }

    fun loadProfessions() {
        // A bare BaseParam is sent with no fields set here.
        // Passes true as subscribe's last argument, where BankListPresenter passes false.
        subscribe(mService?.fetchProfessions(BaseParam()), object : ResultCallback<List<ProfessionVo>> {

            override fun onSuccess(vo: List<ProfessionVo>?) {
                // The list is copied into a mutable list before it is handed over. A null result
                // passes null.
                view?.onProfessionLoaded(vo?.toMutableList())
            }
        }, true)
    }

    /**
     * Unlike in OcrPresenter, every argument here is nullable, including ocrRecType and checkWarn.
     * The result is tagged with cardSide rather than the recognition type.
     */
    fun recognizePerson(imageUrl: String?, ocrRecType: String?, cardSide: String?, checkWarn: Boolean?) {
        val ocrParam = OcrParam()
        ocrParam.imageUrl = imageUrl
        ocrParam.ocrRecType = ocrRecType
        ocrParam.cardSide = cardSide
        ocrParam.checkWarn = checkWarn
        subscribeWithError(mService?.recognize(ocrParam), object : ResultCallback<OcrVo> {
            override fun onSuccess(vo: OcrVo?) {
                view?.onOCRResult(vo, cardSide)
            }
        }, object : ErrorCallback {
            override fun onError(e: Throwable) {
                view?.showPersonError()
            }
        }, true)

    }
}
