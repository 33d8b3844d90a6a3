/*
 * Declares the bind-phone calls and implements them. bindPhone posts the signed request itself,
 * while the code request is passed to the login repository.
 */
package unnamed

import com.wellatra.ke.login.request.BindPhoneParam
import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.vo.BindPhoneVo
import com.wellatra.ke.login.vo.CodeVo
import io.reactivex.Observable

/**
 * Code and binding of a phone to a WeChat openId.
 */
abstract class BindPhoneService : BaseRepository() {
    abstract fun bindPhone(param: BindPhoneParam): Observable<BindPhoneVo>?
    abstract fun sendCode(codeParam: CodeParam): Observable<CodeVo>?
}

class BindPhoneRepository : BindPhoneService() {

    override fun bindPhone(param: BindPhoneParam): Observable<BindPhoneVo>? {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).bindPhone(request.sign, request))
    }

    /**
     * A new LoginRepository serves each call, so codes come from the same endpoint and handling as
     * login.
     */
    override fun sendCode(codeParam: CodeParam) = LoginRepository().sendCode(codeParam)
}
