/*
 * Shows one list screen (province, city, bank or branch), chosen by the registerType argument, in
 * a RecyclerView backed by the matching adapter. onViewCreated reads the argument, asks the
 * presenter for provinces when the type is 0, and then builds the adapter. The presenter answers
 * through the show callbacks, which hand a list to an adapter only when that adapter was created,
 * so results for other types are dropped. A tap stores the item as the current selection, marks it
 * in the adapter and forwards it to the Listener, and each request method clears the stored
 * selection before a new load.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.base.mvp.v2.PresenterInject;
import com.wellatra.ke.bindcard.presenter.BankListPresenter;
import com.wellatra.ke.bindcard.vo.BankBranchVo;
import com.wellatra.ke.bindcard.vo.BankVo;
import com.wellatra.ke.bindcard.vo.CityVo;
import com.wellatra.ke.bindcard.vo.ProvinceVo;

@PresenterInject(BankListPresenter.class)
public class BankSelectFragment extends BasePresenterFragment<BankListPresenter> implements BankListView {


    /**
     * 0：省份
     * 1：地级市
     * 2：银行，
     * 3：支行
     */
    public Integer registerType;

    public ProvinceAdapter provinceAdapter;

    public CityAdapter cityAdapter;

    public BankAdapter bankAdapter;

    public BankBranchAdapter branchAdapter;

    public ProvinceVo.DataList selectedProvince;

    public CityVo.DataList selectedCity;

    public BankVo.DataList selectedBank;

    public BankBranchVo.DataList selectedBranch;

    public RecyclerView recyclerView;

    /**
     * Receives each tapped item; while it is null, taps are ignored and no selection is stored.
     */
    public Listener listener;

    public interface Listener {
        void onProvinceSelected(ProvinceVo.DataList province);

        void onCitySelected(CityVo.DataList city);

        void onBankSelected(BankVo.DataList bank);

        void onBranchSelected(BankBranchVo.DataList branch);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_ke_fragment_bank_select;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Must be set before setupAdapter runs below, because setupAdapter branches on this
            // value.
            registerType = bundle.getInt("registerType", -1);
            // Only the province list is requested here; the other lists are loaded through
            // requestCity, clearBanks or requestBankBranch.
            if (registerType == 0) {
                requestProvince();
            }
        }
        setupAdapter();
    }

    public void requestProvince() {
        selectedProvince = null;
        presenter.loadProvinces();
    }

    public void requestCity(String provinceCode) {
        selectedCity = null;
        presenter.loadCities(provinceCode);
    }

    public void clearBanks() {
        selectedBank = null;
        // Both presenter arguments are null here; the result arrives through showBanks.
        presenter.loadBank(null, null);
    }

    public void requestBankBranch(String inputText, String city, String bankCode) {
        selectedBranch = null;
        // The argument order differs from this method's: the presenter takes the bank code first,
        // then the input text, then the city.
        presenter.loadBankBranches(bankCode, inputText, city);
    }

    @Override
    public void showProvinces(ProvinceVo provinces) {
        // A null response, a null list or a missing adapter (a different registerType) leaves the
        // current list as it is.
        if (provinces != null && provinces.getList() != null && provinceAdapter != null) {
            provinceAdapter.setData(provinces.getList());
        }
    }

    @Override
    public void showCities(CityVo cities) {
        if (cities != null && cities.getList() != null && cityAdapter != null) {
            cityAdapter.setData(cities.getList());
        }
    }

    @Override
    public void showBanks(BankVo banks) {
        if (banks != null && banks.getList() != null && bankAdapter != null) {
            bankAdapter.setData(banks.getList());
        }


    }

    @Override
    public void showBranches(BankBranchVo branches) {
        // Branches come from getBankBranchInfoList rather than getList; the same null and adapter
        // checks apply.
        if (branches != null && branches.getBankBranchInfoList() != null && branchAdapter != null) {
            branchAdapter.setData(branches.getBankBranchInfoList());
        }

    }


    /**
     * Needs the fragment's view, so it is called from onViewCreated. It creates the one adapter
     * that matches registerType and leaves the other three null.
     */
    public final void setupAdapter() {
        recyclerView = getView().findViewById(R.id.rv_bank_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (registerType == 0) {
            provinceAdapter = new ProvinceAdapter();
            provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ProvinceVo.DataList data) {
                    // Selection state and the adapter highlight change only when a listener is
                    // set. For example, with registerType 2 a tap on bank X sets selectedBank to
                    // X, highlights X and calls onBankSelected(X).
                    if (listener != null && data != null) {
                        selectedProvince = data;
                        provinceAdapter.setSelected(selectedProvince);
                        listener.onProvinceSelected(data);
                    }
                }
            });
            recyclerView.setAdapter(provinceAdapter);
        } else if (registerType == 1) {
            cityAdapter = new CityAdapter();
            cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CityVo.DataList data) {
                    if (listener != null && data != null) {
                        selectedCity = data;
                        cityAdapter.setSelected(selectedCity);
                        listener.onCitySelected(data);
                    }
                }
            });
            recyclerView.setAdapter(cityAdapter);
        } else if (registerType == 2) {
            bankAdapter = new BankAdapter();
            bankAdapter.setOnItemClickListener(new BankAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BankVo.DataList dataList) {
                    if (listener != null && dataList != null) {
                        selectedBank = dataList;
                        bankAdapter.setSelected(selectedBank);
                        listener.onBankSelected(dataList);
                    }
                }
            });
            recyclerView.setAdapter(bankAdapter);
        } else if (registerType == 3) {
            branchAdapter = new BankBranchAdapter();
            branchAdapter.setOnItemClickListener(new BankBranchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BankBranchVo.DataList dataList) {
                    if (listener != null && dataList != null) {
                        selectedBranch = dataList;
                        branchAdapter.setSelected(selectedBranch);
                        listener.onBranchSelected(dataList);
                    }
                }
            });
            recyclerView.setAdapter(branchAdapter);
        }
    }

}
