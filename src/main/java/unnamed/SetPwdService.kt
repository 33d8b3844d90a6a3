/*
 * Declares password reset and registration as observables; SetPwdRepository implements both. Each
 * call wraps its parameter with wrapParam and passes the wrapped request's sign together with the
 * request to the matching ApiService call, built on BackendConfig.apiBaseUrl. It returns that call
 * run through applyResult.
 */
package unnamed

import com.wellatra.ke.login.request.ForgetParam
import com.wellatra.ke.login.request.RegisterParam
import com.wellatra.ke.login.vo.RegisterVo
import io.reactivex.Observable

/**
 * Password reset and registration.
 */
abstract class SetPwdService : BaseRepository() {
    abstract fun resetPassword(param: ForgetParam): Observable<Boolean>?
    abstract fun register(param: RegisterParam): Observable<RegisterVo>?
}

class SetPwdRepository : SetPwdService() {

    private fun api() = createService(BackendConfig.apiBaseUrl, ApiService::class.java)

    override fun resetPassword(param: ForgetParam): Observable<Boolean>? {
        val request = wrapParam(param)
        return applyResult(api().resetPassword(request.sign, request))
    }

    override fun register(param: RegisterParam): Observable<RegisterVo>? {
        val request = wrapParam(param)
        return applyResult(api().register(request.sign, request))
    }
}
