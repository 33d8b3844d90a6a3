/*
 * Select-list adapter whose rows show each city's name; the listener interface only narrows
 * ItemClick to CityVo.DataList.
 */
package unnamed;

import com.wellatra.ke.bindcard.vo.CityVo;

public class CityAdapter extends SelectListAdapter<CityVo.DataList> {

    public interface OnItemClickListener extends ItemClick<CityVo.DataList> {
    }

    @Override
    protected String label(CityVo.DataList item) {
        return item.getCityName();
    }
}
