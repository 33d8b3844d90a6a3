/*
 * VerifyService declares the three calls as nullable Observables on top of BaseRepository, and
 * VerifyRepository implements them. Two are passed straight to its own LoginRepository, while code
 * verification is built here.
 */
package unnamed

import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.request.VerifyCodeParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.VerifyCodeVo
import io.reactivex.Observable

/**
 * User check, code and code verification for the register and forget-password screens.
 */
abstract class VerifyService : BaseRepository() {
    abstract fun checkUser(codeParam: CodeParam): Observable<CheckUserVo>?
    abstract fun sendCode(codeParam: CodeParam): Observable<CodeVo>?
    abstract fun verifyCode(param: VerifyCodeParam): Observable<VerifyCodeVo>?
}

class VerifyRepository : VerifyService() {

    private val login = LoginRepository()

    override fun checkUser(codeParam: CodeParam) = login.checkUser(codeParam)

    override fun sendCode(codeParam: CodeParam) = login.sendCode(codeParam)

    override fun verifyCode(param: VerifyCodeParam): Observable<VerifyCodeVo>? {
        // The wrapped request's sign travels as a separate argument next to the request, to the
        // ApiService created for BackendConfig.apiBaseUrl, and applyResult wraps the resulting
        // Observable.
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).verifyCode(request.sign, request))
    }
}
