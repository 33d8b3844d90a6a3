/*
 * Wraps the param, posts it with its sign to the basic-business endpoint, and unwraps the list of
 * business keys.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import io.reactivex.Observable

class BasicBusinessModelImpl : BasicBusinessModel() {
    override fun getBasicBusiness(param: BaseParam): Observable<List<String>> {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).getBasicBusiness(request.sign, request))
    }
}
