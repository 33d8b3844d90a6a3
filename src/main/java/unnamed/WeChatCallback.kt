/*
 * A BaseView with one callback that receives WeChat info, which may be null.
 */
package unnamed

import com.wellatra.ke.bindcard.vo.WeChatVo

interface WeChatCallback : BaseView {
    fun onWeChatInfo(weChatVo: WeChatVo?)
}
