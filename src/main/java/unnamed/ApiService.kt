package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.base.mvp.v2.model.BaseResponse
import com.wellatra.base.user.model.res.PrivacyVersionResp
import com.wellatra.base.user.vo.BusinessPermissionVO
import com.wellatra.ke.login.vo.UpdateVo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The backend's endpoints, relative to ApiConfig2.apiBaseUrl.
 */
interface ApiService {

    @POST("app/checkUpdate")
    fun checkUpdate(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<UpdateVo>>

    @POST("user/getBusinessPermission")
    fun getBusinessPermission(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<BusinessPermissionVO>>

    @POST("user/getBasicBusiness")
    fun getBasicBusiness(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<List<String>>>

    @POST("user/getPrivacyVersion")
    fun getPrivacyVersion(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<PrivacyVersionResp>>
}
