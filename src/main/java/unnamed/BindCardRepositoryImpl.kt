/*
 * Signs and posts the bind request, then unwraps the result.
 */
package unnamed

import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.bindcard.vo.BindCardVo
import io.reactivex.Observable

class BindCardRepositoryImpl : BindCardDataSource() {
    override fun bindCard(param: BindCardParam?): Observable<BindCardVo>? {
        // A null param is replaced by an empty BindCardParam, so a request is still sent.
        val request = wrapParam(param ?: BindCardParam())
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).bindCard(request.sign, request))
    }
}
