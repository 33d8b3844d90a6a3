package unnamed

import com.wellatra.ke.bindcard.vo.OcrVo
import com.wellatra.ke.bindcard.vo.ProfessionVo

/** The personal step: professions loaded, ID card sides read ("FRONT"/"BACK"). */
interface BindPersonalView : BaseView {
    fun onProfessionLoaded(data: MutableList<ProfessionVo>?)

    fun onOCRResult(result: OcrVo?, state: String?)

    fun showPersonError() {}
}
