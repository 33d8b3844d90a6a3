/*
 * Implements the BankDataSource lookups for provinces, cities in a province, banks, and a bank's
 * branches. Every method follows the same steps. It fills a BankListParam with only the codes it
 * filters on and wraps it with wrapParam. It attaches a session carrying the current token and
 * user id from UserHelper. It then builds ApiService against BackendConfig.apiBaseUrl and passes
 * the endpoint's Observable through applyResult. A change to any of these steps usually has to be
 * repeated in all four methods.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.ke.bindcard.request.BankListParam
import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.ProvinceVo
import io.reactivex.Observable

class BankRepositoryImpl : BankDataSource() {
    override fun fetchBanks(provinceCode: String?, cityCode: String?): Observable<BankVo>? {
        val param = BankListParam()
        param.provinceCode = provinceCode
        param.cityCode = cityCode
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        // The token is read from UserHelper here for the session and again below for the separate
        // header argument.
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        // The service is built on each call from the current apiBaseUrl and is not cached, so an
        // updated base URL applies to the next request.
        val apiService = createService(BackendConfig.apiBaseUrl, ApiService::class.java)
        return applyResult(apiService.getBankList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }

    override fun fetchBankBranches(
        bankCode: String?,
        provinceCode: String?,
        cityCode: String?
    ): Observable<BankBranchVo>? {
        // Same steps as fetchBanks, with bankCode added so the results are narrowed to one bank's
        // branches.
        val param = BankListParam()
        param.provinceCode = provinceCode
        param.cityCode = cityCode
        param.bankCode = bankCode
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        val apiService = createService(BackendConfig.apiBaseUrl, ApiService::class.java)
        return applyResult(apiService.getBankBranchList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }

    override fun fetchCities(provinceCode: String?): Observable<CityVo>? {
        val param = BankListParam()
        // Only provinceCode is set here; the city and bank codes are left unset.
        param.provinceCode = provinceCode
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        val apiService = createService(BackendConfig.apiBaseUrl, ApiService::class.java)
        return applyResult(apiService.getCityList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }

    override fun fetchProvinces(): Observable<ProvinceVo>? {
        // No filter fields are set, so this request carries only the session.
        val param = BankListParam()
        val baseRequest = wrapParam<BankListParam>(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        baseRequest.setSession(session)
        val apiService = createService(BackendConfig.apiBaseUrl, ApiService::class.java)
        return applyResult(apiService.getProvinceList(baseRequest.getSign(), "2", UserHelper.getInstance().getToken(), baseRequest))
    }
}
