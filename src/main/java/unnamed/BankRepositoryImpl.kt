package unnamed

import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.ke.bindcard.request.BankListParam
import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.ProvinceVo

/**
 * Every fetch follows the same steps. It builds a BankListParam, wraps it, and attaches a session
 * with the current token and user id. It then calls the API at the base URL current at call time.
 * The token is also passed as a separate argument.
 */
class BankRepositoryImpl : BankDataSource() {
    /**
     * Null province or city codes are passed through unchanged.
     */
    override fun fetchBanks(provinceCode: String?, cityCode: String?): Observable3<BankVo>? {
        val param = BankListParam()
        param.setProvinceCode(provinceCode)
        param.setCityCode(cityCode)
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        // The base URL is read on each call, so ApiUrlConfig.configure() must already have run.
        val apiService = createApi(ApiConfig2.apiBaseUrl, ApiService::class.java)
        return toObservable(apiService.getBankList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }

    /**
     * The branch query narrows by province, city and bank code together.
     */
    override fun fetchBankBranches(
        provinceCode: String?,
        cityCode: String?,
        bankCode: String?
    ): Observable3<BankBranchVo>? {
        val param = BankListParam()
        param.setProvinceCode(provinceCode)
        param.setCityCode(cityCode)
        param.setBankCode(bankCode)
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        val apiService = createApi(ApiConfig2.apiBaseUrl, ApiService::class.java)
        return toObservable(apiService.getBankBranchList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }

    /**
     * Only the province code is set; city and bank codes stay unset.
     */
    override fun fetchCities(provinceCode: String?): Observable3<CityVo>? {
        val param = BankListParam()
        param.setProvinceCode(provinceCode)
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        val apiService = createApi(ApiConfig2.apiBaseUrl, ApiService::class.java)
        return toObservable(apiService.getCityList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }

    /**
     * No codes are set on the parameter.
     */
    override fun fetchProvinces(): Observable3<ProvinceVo>? {
        val param = BankListParam()
        param.getProvinceCode()
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        val apiService = createApi(ApiConfig2.apiBaseUrl, ApiService::class.java)
        return toObservable(apiService.getProvinceList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }
}
