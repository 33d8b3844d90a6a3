/*
 * A selectable list adapter whose rows show branch names; the nested listener type fixes ItemClick
 * to branch items.
 */
package unnamed;

import com.wellatra.ke.bindcard.vo.BankBranchVo;

public class BankBranchAdapter extends SelectListAdapter<BankBranchVo.DataList> {

    public interface OnItemClickListener extends ItemClick<BankBranchVo.DataList> {
    }

    @Override
    protected String label(BankBranchVo.DataList item) {
        return item.getBranchName();
    }
}
