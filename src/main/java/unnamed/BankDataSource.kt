/*
 * Contract for a repository built on BaseRepository that supplies bank lookup data as nullable
 * RxJava Observables. Each narrower query takes the codes used by the broader ones: province, then
 * city, then bank.
 */
package unnamed

import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.ProvinceVo
import io.reactivex.Observable

abstract class BankDataSource : BaseRepository() {
    abstract fun fetchProvinces(): Observable<ProvinceVo>?

    abstract fun fetchCities(provinceCode: String?): Observable<CityVo>?

    abstract fun fetchBanks(provinceCode: String?, cityCode: String?): Observable<BankVo>?

    abstract fun fetchBankBranches(bankCode: String?, provinceCode: String?, cityCode: String?): Observable<BankBranchVo>?
}
