/*
 * A selectable list of provinces, each row labelled with its province name. The click listener is
 * typed for province entries.
 */
package unnamed;

import com.wellatra.ke.bindcard.vo.ProvinceVo;

public class ProvinceAdapter extends SelectListAdapter<ProvinceVo.DataList> {

    public interface OnItemClickListener extends ItemClick<ProvinceVo.DataList> {
    }

    @Override
    protected String label(ProvinceVo.DataList item) {
        return item.getProvinceName();
    }
}
