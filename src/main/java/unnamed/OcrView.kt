package unnamed

import com.wellatra.ke.bindcard.vo.OcrVo

/** A screen OcrPresenter reads cards for: the fields read, of the given OCR type. */
interface OcrView : BaseView {
    fun onOcrResult(vo: OcrVo?, type: String)

    fun showOcrError() {}
}
