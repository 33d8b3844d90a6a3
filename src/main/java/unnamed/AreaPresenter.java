/*
 * Loads the child areas of a given area through a request presenter and hands the resulting
 * address list to a caller's callback. The response callback is bound to the activity passed at
 * construction.
 */
package unnamed;

import com.wellatra.base.activity.BaseActivity;
import com.wellatra.base.common.RequestPresenter;
import com.wellatra.base.common.addressmanager.AddressDataVO;
import com.wellatra.base.common.addressmanager.AddressVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaPresenter {

    public RequestPresenter presenter;
    public BaseActivity activity;

    public AreaPresenter(BaseActivity activity) {
        presenter = new RequestPresenter();
        // Every request made through this wrapper shows the loading indicator.
        presenter.setShowLoading(true);
        this.activity = activity;
    }

    public static AreaPresenter create(BaseActivity activity) {
        return new AreaPresenter(activity);
    }

    public interface AreaCallback {
        void onAreasLoaded(List<AddressVO> areas);
    }

    public void fetchAreas(int parentId, AreaCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The parent id is sent under the key areaCode, so that is the name the server receives.
        params.put("areaCode", parentId);
        presenter.request(
                "App.Area.AreaListByParentId",
                AddressDataVO.class,
                params,
                new ResponseCallback<AddressDataVO>(activity) {
                    @Override
                    public void onSuccess(AddressDataVO data) {
                        // A null callback or a null response ends the request silently; the area
                        // list is passed on as returned, without a check.
                        if (callback != null && data != null) {
                            callback.onAreasLoaded(data.getAreaInfoList());
                        }
                    }
                }
        );
    }
}
