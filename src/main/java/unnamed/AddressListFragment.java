/*
 * Shows one level of the address picker as a RecyclerView list. The presenter fetches the
 * addresses and calls back onAddressChanged, which fills the adapter. A tap on a row marks that
 * row and hands the item to the listener. The base class creates the presenter in onCreate, so
 * setParentValue works only after that and only once the arguments are set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.base.mvp.v2.PresenterInject;
import com.wellatra.ke.widget.addressmanager.http.AddressVo;
import com.wellatra.ke.widget.addressmanager.http.DataDictionaryInfo;

/**
 * One page of AddressPickerDialog, level by the "registerType" argument (0 province, 1 city,
 * 2 area): provinces load at once, the others when setParentValue names the level above.
 */
@PresenterInject(AddressListPresenter.class)
public class AddressListFragment extends BasePresenterFragment<AddressListPresenter> implements AddressSelectCallback {

    public interface OnSelectListener {
        void onSelect(DataDictionaryInfo info);
    }

    /**
     * Each row shows the item's own label text.
     */
    private final SelectListAdapter<DataDictionaryInfo> adapter = new SelectListAdapter<DataDictionaryInfo>() {
        @Override
        protected String label(DataDictionaryInfo item) {
            return item.getLabel();
        }
    };
    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The level comes from the fragment's arguments, not from the caller. Only the parent code is
     * supplied here, so a city page asks for cities of the chosen province.
     */
    public void setParentValue(String parentValue) {
        presenter.loadAddresses(getArguments().getInt("registerType"), parentValue);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_ke_fragment_bank_select;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = findView(R.id.rv_bank_select);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // The row is marked selected before the listener hears of it, so the page shows the choice
        // even with no listener set.
        adapter.setOnItemClickListener(info -> {
            adapter.setSelected(info);
            if (listener != null) {
                listener.onSelect(info);
            }
        });
        // Other levels wait for setParentValue, since they cannot load without a parent code.
        if (getArguments().getInt("registerType") == 0) {
            presenter.loadAddresses(0, null);
        }
    }

    @Override
    public void onAddressChanged(AddressVo data) {
        // Null data, or data with a null list, keeps the rows already shown.
        if (data != null && data.getList() != null) {
            adapter.setData(data.getList());
        }
    }
}
