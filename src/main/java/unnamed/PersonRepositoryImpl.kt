/*
 * Fetches professions through ApiService the same way the OCR repository calls recognize: it wraps
 * the parameter, passes the sign, and unwraps the response with applyResult.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.ke.bindcard.request.OcrParam
import com.wellatra.ke.bindcard.vo.OcrVo
import com.wellatra.ke.bindcard.vo.ProfessionVo
import io.reactivex.Observable

class PersonRepositoryImpl : PersonDataSource() {
    override fun fetchProfessions(param: BaseParam): Observable<List<ProfessionVo>>? {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).getProfessions(request.sign, request))
    }

    /**
     * Each call creates a fresh OcrRepositoryImpl, so nothing is shared between recognitions.
     */
    override fun recognize(param: OcrParam): Observable<OcrVo>? = OcrRepositoryImpl().recognize(param)
}
