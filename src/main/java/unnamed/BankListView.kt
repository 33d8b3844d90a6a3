package unnamed

import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.ProvinceVo

/** One page of the bank picker: the lists BankListPresenter loads. */
interface BankListView : BaseView {
    fun showProvinces(vo: ProvinceVo?)
    fun showCities(vo: CityVo?)
    fun showBanks(vo: BankVo?)
    fun showBranches(vo: BankBranchVo?)
}
