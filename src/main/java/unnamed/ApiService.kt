/*
 * Declares the backend's HTTP calls for Retrofit. Each method POSTs a JSON body to a path under
 * the base URL and returns an Observable of BaseResponse, which repositories pass to
 * BaseRepository.applyResult to get the data. Repositories build the body with wrapParam and
 * usually pass its sign as the sign header. Nothing is sent until the Observable is subscribed.
 */
package unnamed

import com.wellatra.base.mvp.token.RefreshTokenParam
import com.wellatra.base.mvp.token.RefreshTokenRes
import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.base.mvp.v2.model.BaseResponse
import com.wellatra.ke.bindcard.request.BankListParam
import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.bindcard.request.OcrParam
import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.BindCardVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.OcrVo
import com.wellatra.ke.bindcard.vo.ProfessionVo
import com.wellatra.ke.bindcard.vo.ProvinceVo
import com.wellatra.ke.widget.addressmanager.http.AddressParam
import com.wellatra.ke.widget.addressmanager.http.AddressVo
import com.wellatra.ke.bindcard.vo.WeChatVo
import com.wellatra.ke.login.request.BindPhoneParam
import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.request.ForgetParam
import com.wellatra.ke.login.request.LoginParam
import com.wellatra.ke.login.request.RegisterParam
import com.wellatra.ke.login.request.VerifyCodeParam
import com.wellatra.ke.login.request.WeChatParam
import com.wellatra.ke.login.vo.BindPhoneVo
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo
import com.wellatra.ke.login.vo.RegisterVo
import com.wellatra.base.user.model.res.PrivacyVersionResp
import com.wellatra.base.user.vo.BusinessPermissionVO
import com.wellatra.ke.login.vo.UpdateVo
import com.wellatra.ke.login.vo.VerifyCodeVo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import com.google.gson.JsonElement

/**
 * The backend's endpoints, relative to BackendConfig.apiBaseUrl.
 */
interface ApiService {

    @POST("app/checkUpdate")
    fun checkUpdate(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<UpdateVo>>

    @POST("login/checkUser")
    fun checkUser(@Header("sign") sign: String?, @Body request: BaseRequest<CodeParam>): Observable<BaseResponse<CheckUserVo>>

    @POST("login/sendCode")
    fun sendCode(@Header("sign") sign: String?, @Body request: BaseRequest<CodeParam>): Observable<BaseResponse<CodeVo>>

    @POST("login/login")
    fun login(@Header("sign") sign: String?, @Body request: BaseRequest<LoginParam>): Observable<BaseResponse<LoginVo>>

    /**
     * Unlike the other login calls, WeChat login also sends a clientType header chosen by the
     * caller.
     */
    @POST("login/wechatLogin")
    fun wechatLogin(@Header("sign") sign: String?, @Header("clientType") clientType: String, @Body request: BaseRequest<WeChatParam>): Observable<BaseResponse<WeChatVo>>

    @POST("login/verifyCode")
    fun verifyCode(@Header("sign") sign: String?, @Body request: BaseRequest<VerifyCodeParam>): Observable<BaseResponse<VerifyCodeVo>>

    @POST("login/register")
    fun register(@Header("sign") sign: String?, @Body request: BaseRequest<RegisterParam>): Observable<BaseResponse<RegisterVo>>

    @POST("login/resetPassword")
    fun resetPassword(@Header("sign") sign: String?, @Body request: BaseRequest<ForgetParam>): Observable<BaseResponse<Boolean>>

    @POST("login/bindPhone")
    fun bindPhone(@Header("sign") sign: String?, @Body request: BaseRequest<BindPhoneParam>): Observable<BaseResponse<BindPhoneVo>>
    @POST("user/getBusinessPermission")
    fun getBusinessPermission(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<BusinessPermissionVO>>

    /**
     * The data is a bare list of strings, so applyResult yields List<String> with no wrapping
     * object.
     */
    @POST("user/getBasicBusiness")
    fun getBasicBusiness(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<List<String>>>

    @POST("user/getPrivacyVersion")
    fun getPrivacyVersion(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<PrivacyVersionResp>>
    @POST("manage/token/refreshSecurity")
    fun refreshToken(@Header("sign") sign: String?, @Body request: BaseRequest<RefreshTokenParam>): Observable<BaseResponse<RefreshTokenRes>>

    /**
     * The bank lookups and the address list add clientType and token headers to the sign, so the
     * token can travel in a header as well as in the body's session.
     */
    @POST("bank/provinces")
    fun getProvinceList(@Header("sign") sign: String?, @Header("clientType") clientType: String, @Header("token") token: String?, @Body request: BaseRequest<BankListParam>): Observable<BaseResponse<ProvinceVo>>

    @POST("bank/cities")
    fun getCityList(@Header("sign") sign: String?, @Header("clientType") clientType: String, @Header("token") token: String?, @Body request: BaseRequest<BankListParam>): Observable<BaseResponse<CityVo>>

    @POST("bank/banks")
    fun getBankList(@Header("sign") sign: String?, @Header("clientType") clientType: String, @Header("token") token: String?, @Body request: BaseRequest<BankListParam>): Observable<BaseResponse<BankVo>>

    @POST("bank/branches")
    fun getBankBranchList(@Header("sign") sign: String?, @Header("clientType") clientType: String, @Header("token") token: String?, @Body request: BaseRequest<BankListParam>): Observable<BaseResponse<BankBranchVo>>

    /**
     * This is the only endpoint whose data type is declared nullable. AddressRepository calls it
     * with an empty sign and clientType "2".
     */
    @POST("address/list")
    fun getAddressList(@Header("sign") sign: String?, @Header("clientType") clientType: String, @Header("token") token: String?, @Body request: BaseRequest<AddressParam>): Observable<BaseResponse<AddressVo?>>

    @POST("person/professions")
    fun getProfessions(@Header("sign") sign: String?, @Body request: BaseRequest<BaseParam>): Observable<BaseResponse<List<ProfessionVo>>>

    @POST("ocr/recognize")
    fun recognize(@Header("sign") sign: String?, @Body request: BaseRequest<OcrParam>): Observable<BaseResponse<OcrVo>>

    @POST("bindcard/bind")
    fun bindCard(@Header("sign") sign: String?, @Body request: BaseRequest<BindCardParam>): Observable<BaseResponse<BindCardVo>>

    @POST("gateway/{api}")
    fun gateway(@Path("api") api: String, @Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<JsonElement>>
}
