/*
 * Binds the OCR presenter base to OcrView and OcrDataSource.
 */
package com.wellatra.ke.bindcard.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.OcrDataSource
import unnamed.OcrView

interface OcrContract {

    abstract class Presenter : AbstractPresenter<OcrView, OcrDataSource>()

}
