/*
 * A selectable list adapter whose rows show bank names; the nested listener type fixes ItemClick
 * to bank items.
 */
package unnamed;

import com.wellatra.ke.bindcard.vo.BankVo;

public class BankAdapter extends SelectListAdapter<BankVo.DataList> {

    public interface OnItemClickListener extends ItemClick<BankVo.DataList> {
    }

    @Override
    protected String label(BankVo.DataList item) {
        return item.getBankName();
    }
}
