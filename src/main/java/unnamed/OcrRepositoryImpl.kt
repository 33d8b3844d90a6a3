/*
 * Wraps the parameter, passes the wrapped request and its sign to ApiService's recognize at
 * BackendConfig.apiBaseUrl, and returns the call through applyResult.
 */
package unnamed

import com.wellatra.ke.bindcard.request.OcrParam
import com.wellatra.ke.bindcard.vo.OcrVo
import io.reactivex.Observable

class OcrRepositoryImpl : OcrDataSource() {
    override fun recognize(param: OcrParam): Observable<OcrVo>? {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).recognize(request.sign, request))
    }
}
