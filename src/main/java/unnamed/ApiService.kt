package unnamed

import com.wellatra.base.mvp.token.RefreshTokenParam
import com.wellatra.base.mvp.token.RefreshTokenRes
import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.base.mvp.v2.model.BaseResponse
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

    @POST("manage/token/refreshSecurity")
    fun refreshToken(@Header("sign") sign: String?, @Body request: BaseRequest<RefreshTokenParam>): Observable<BaseResponse<RefreshTokenRes>>
}
