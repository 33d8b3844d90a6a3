/*
 * Each call wraps its param through wrapParam and sends it, with the request's sign as a separate
 * argument, to an ApiService at BackendConfig.apiBaseUrl. The returned Observable is passed
 * through applyResult.
 */
package unnamed

import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.request.LoginParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo
import io.reactivex.Observable

class LoginRepository : LoginService() {

    /**
     * A service is created on every call, so BackendConfig.apiBaseUrl is read each time.
     */
    private fun api() = createService(BackendConfig.apiBaseUrl, ApiService::class.java)

    override fun checkUser(codeParam: CodeParam): Observable<CheckUserVo>? {
        val request = wrapParam(codeParam)
        return applyResult(api().checkUser(request.sign, request))
    }

    override fun sendCode(codeParam: CodeParam): Observable<CodeVo>? {
        val request = wrapParam(codeParam)
        return applyResult(api().sendCode(request.sign, request))
    }

    override fun login(loginParam: LoginParam): Observable<LoginVo>? {
        val request = wrapParam(loginParam)
        return applyResult(api().login(request.sign, request))
    }
}
