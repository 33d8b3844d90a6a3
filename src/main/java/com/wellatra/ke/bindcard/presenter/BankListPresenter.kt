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
     * model is set at construction. Each load still calls model?., so a null model hands execute a
     * null obs.
     */
    init {
        model = BankRepositoryImpl()
    }

    /**
     * Both arguments may be null and are forwarded unchanged to fetchBanks.
     */
    fun loadBank(bankName: String?, sourceScene: String?) {
        val obs = model?.fetchBanks(bankName, sourceScene)
        // All four loads here pass false as execute's last argument and give no error callback.
        execute(obs, object : ResultCallback<BankVo>() {
            override fun onSuccess(vo: BankVo?) {
                view?.showBanks(vo)
            }
        }, false)
    }

    /**
     * Any of the three codes may be null; they are forwarded unchanged.
     */
    fun loadBankBranches(bankCode: String?, provinceCode: String?, cityCode: String?) {
        val obs = model?.fetchBankBranches(bankCode, provinceCode, cityCode)
        execute(obs, object : ResultCallback<BankBranchVo>() {
            override fun onSuccess(vo: BankBranchVo?) {
                view?.showBankBranches(vo)
            }
        }, false)
    }

    fun loadCities(provinceCode: String?) {
        val obs = model?.fetchCities(provinceCode)
        execute(obs, object : ResultCallback<CityVo>() {
            override fun onSuccess(vo: CityVo?) {
                view?.showCities(vo)
            }
        }, false)
    }

    fun loadProvinces() {
        val obs = model?.fetchProvinces()
        execute(obs, object : ResultCallback<ProvinceVo>() {
            override fun onSuccess(vo: ProvinceVo?) {
                view?.showProvinces(vo)
            }
        }, false)
    }

}
