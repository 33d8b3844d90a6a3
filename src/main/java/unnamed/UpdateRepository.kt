/*
 * The version check wraps the parameter with wrapParam, sends the request and its sign through
 * ApiService.checkUpdate, and returns the result through applyResult.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.ke.login.vo.UpdateVo
import io.reactivex.Observable

class UpdateRepository : CheckUpdateService() {
    override fun checkUpdate(param: BaseParam): Observable<UpdateVo> {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).checkUpdate(request.sign, request))
    }
}
