/*
 * Callbacks for the bind-phone screen once a code is sent or the phone is bound.
 */
package unnamed

import com.wellatra.ke.login.vo.BindPhoneVo
import com.wellatra.ke.login.vo.CodeVo

interface BindPhoneView : BaseView {
    fun onSendCodeSuccess(codeVo: CodeVo?)
    fun onBindPhoneSuccess(bindPhoneVo: BindPhoneVo?)
}
