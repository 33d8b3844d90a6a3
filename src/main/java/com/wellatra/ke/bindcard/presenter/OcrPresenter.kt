/*
 * Recognizes a card image. recognizeCard packs its arguments into an OcrParam and sends it through
 * OcrRepositoryImpl. A success goes to onOcrResult on the view, and a failure goes to
 * showOcrError.
 */
package com.wellatra.ke.bindcard.presenter

import com.wellatra.ke.bindcard.contract.OcrContract
import com.wellatra.ke.bindcard.request.OcrParam
import com.wellatra.ke.bindcard.vo.OcrVo
import unnamed.ErrorCallback
import unnamed.OcrRepositoryImpl
import unnamed.ResultCallback

class OcrPresenter : OcrContract.Presenter() {

    init {
        mService = OcrRepositoryImpl()
    }

    fun recognizeCard(imageUrl: String?, ocrRecType: String, cardSide: String?, checkWarn: Boolean) {
        val ocrParam = OcrParam()
        ocrParam.imageUrl = imageUrl
        ocrParam.ocrRecType = ocrRecType
        ocrParam.cardSide = cardSide
        ocrParam.checkWarn = checkWarn
        subscribeWithError(mService?.recognize(ocrParam), object : ResultCallback<OcrVo> {
            override fun onSuccess(vo: OcrVo?) {
                // ocrRecType is captured from the call and passed back with the result, so the
                // view can tell which recognition type answered.
                view?.onOcrResult(vo, ocrRecType)
            }
        }, object : ErrorCallback {
            override fun onError(e: Throwable) {
                view?.showOcrError()
            }
        }, true)
    }

}
