package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        ApiConfig2.apiBaseUrl = backend.url() + "api/";
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        AreaPresenter.create(activity).fetchAreas(33, areas -> {
            for (AddressVO area : areas) names.add(area.areaName);
        });
        for (int i = 0; i < 250 && names.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        backend.stop();
        assertEquals(List.of("杭州市", "宁波市"), names);
    }
}
