/*
 * Screen callbacks for a finished registration and a finished password reset.
 */
package unnamed

import com.wellatra.ke.login.vo.RegisterVo

interface SetPwdView : BaseView {
    fun onRegisterSuccess(result: RegisterVo?)
    fun onResetPasswordSuccess(result: Boolean?)
}
