/*
 * Wraps the param, posts it with its sign to the business-permission endpoint, and unwraps the
 * permission object for the store.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.base.user.vo.BusinessPermissionVO
import io.reactivex.Observable

class BusinessPermissionModelImpl : BusinessPermissionModel() {
    override fun getBusinessPermission(param: BaseParam): Observable<BusinessPermissionVO> {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).getBusinessPermission(request.sign, request))
    }
}
