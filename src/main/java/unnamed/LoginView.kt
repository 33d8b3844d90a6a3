/*
 * Callbacks a login screen receives: the results of code, user-check and login requests, or an
 * error.
 */
package unnamed

import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo

interface LoginView : BaseView {

    fun onCodeSuccess(vo: CodeVo?)
    fun onCheckUserSuccess(checkUserVo: CheckUserVo?)
    fun onLoginSuccess(loginVo: LoginVo?)
    fun onError(throwable: Throwable?)
}
