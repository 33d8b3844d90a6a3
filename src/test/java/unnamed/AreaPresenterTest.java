/*
 * Points the API base at a new Backend and asks AreaPresenter, built on a BaseActivity, for the
 * child areas of area 33. It waits until the callback has collected the area names, then checks
 * both names in order.
 */
package unnamed;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;

import com.wellatra.base.activity.BaseActivity;
import com.wellatra.base.common.addressmanager.AddressVO;
import com.wellatra.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaPresenterTest {

    @Test
    public void loadsTheChildAreasOfAnArea() throws Exception {
        Backend backend = new Backend();
        BackendConfig.apiBaseUrl = backend.url() + "api/";
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        AreaPresenter.create(activity).fetchAreas(33, areas -> {
            for (AddressVO area : areas) names.add(area.areaName);
        });
        // The backend is stopped only after the callback has filled the list, and before the
        // assertion.
        waitFor(() -> !names.isEmpty());
        backend.stop();
        assertEquals(List.of("杭州市", "宁波市"), names);
    }
}
