/*
 * Requests the current privacy statement from the backend. It wraps the parameter, passes the sign
 * to ApiService's getPrivacyVersion and returns the call through applyResult.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.base.user.model.res.PrivacyVersionResp
import io.reactivex.Observable

/**
 * The current privacy statement: version, update time and page.
 */
class PrivacyVersionModelImpl : BaseRepository() {
    /**
     * Unlike the repositories here that return nullable Observables, this one is declared
     * non-null.
     */
    fun getPrivacyVersion(param: BaseParam): Observable<PrivacyVersionResp> {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).getPrivacyVersion(request.sign, request))
    }
}
