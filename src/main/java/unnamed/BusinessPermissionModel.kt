package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.base.user.vo.BusinessPermissionVO
import io.reactivex.Observable

/**
 * The permission keys of the user in a store (wid).
 */
abstract class BusinessPermissionModel : BaseRepository() {
    abstract fun getBusinessPermission(param: BaseParam): Observable<BusinessPermissionVO>
}
