package unnamed

import com.wellatra.ke.bindcard.vo.BindCardVo

/** The bind-card screen: shows the result of the bind request. */
interface BindCardView : BaseView {
    fun showResultDialog(result: BindCardVo?)
}
