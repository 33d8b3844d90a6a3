package com.wellatra.ke.bindcard.presenter

import com.wellatra.ke.bindcard.contract.BankListContract
import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.ProvinceVo
import unnamed.BankRepositoryImpl
import unnamed.ResultCallback

class BankListPresenter : BankListContract.Presenter() {

    /**
     * mService is set at construction. Each load still calls mService?., so a null mService hands
     * subscribe a null observable.
     */
    init {
        mService = BankRepositoryImpl()
    }

    /**
     * Both arguments may be null and are forwarded unchanged to fetchBanks.
     */
    fun loadBank(bankName: String?, sourceScene: String?) {
        // All four loads here pass false as subscribe's last argument and give no error callback.
        subscribe(mService?.fetchBanks(bankName, sourceScene), object : ResultCallback<BankVo> {
            override fun onSuccess(vo: BankVo?) {
                view?.showBanks(vo)
            }
        }, false)
    }

    /**
     * Any of the three codes may be null; they are forwarded unchanged.
     */
    fun loadBankBranches(bankCode: String?, provinceCode: String?, cityCode: String?) {
        subscribe(mService?.fetchBankBranches(bankCode, provinceCode, cityCode), object : ResultCallback<BankBranchVo> {
            override fun onSuccess(vo: BankBranchVo?) {
                view?.showBranches(vo)
            }
        }, false)
    }

    fun loadCities(provinceCode: String?) {
        subscribe(mService?.fetchCities(provinceCode), object : ResultCallback<CityVo> {
            override fun onSuccess(vo: CityVo?) {
                view?.showCities(vo)
            }
        }, false)
    }

    fun loadProvinces() {
        subscribe(mService?.fetchProvinces(), object : ResultCallback<ProvinceVo> {
            override fun onSuccess(vo: ProvinceVo?) {
                view?.showProvinces(vo)
            }
        }, false)
    }

}
