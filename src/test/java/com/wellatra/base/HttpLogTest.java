/*
 * Records two checkUpdate calls through the logging interceptor: one ordinary, and one failing
 * with business code 2001. It then works the log list screen: the detail view's URL, the error
 * filter, and clearing storage. The second test taps an entry of the host switch list and reads
 * back the stored env and BackendConfig.apiBaseUrl.
 */
package com.wellatra.base;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.comm.log.R;
import com.comm.log.ShowLogListActivity;
import com.comm.log.SwitchHostActivity;
import com.comm.log.vo.HttpLogVO;
import com.wellatra.base.mvp.v2.model.BaseParam;
import com.wellatra.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import unnamed.BackendConfig;
import unnamed.HttpLogStorage;
import unnamed.UpdateRepository;

/** Requests recorded by the logging interceptor in the log screen (filter and clear work after a pause); the host switch. */
@RunWith(RobolectricTestRunner.class)
public class HttpLogTest {


    @Test
    public void recordedRequestsAreListedFilteredAndCleared() throws Exception {
       
        Backend backend = new Backend();
        BackendConfig.apiBaseUrl = backend.url() + "api/";
        // blockingFirst completes the first call before the route is changed for the second.
        new UpdateRepository().checkUpdate(new BaseParam()).blockingFirst();
        backend.routes.put("app/checkUpdate", r -> { throw new Backend.ApiError("2001", "fail"); });
        try {
            // The business failure reaches blockingFirst as a RuntimeException. Only its log
            // record matters here.
            new UpdateRepository().checkUpdate(new BaseParam()).blockingFirst();
        } catch (RuntimeException expected) {
        }
        // Everything below reads recorded logs, with the backend already stopped.
        backend.stop();

        ActivityController<ShowLogListActivity> controller = Robolectric.buildActivity(ShowLogListActivity.class).setup();
        ShowLogListActivity screen = controller.get();
        waitFor(() -> screen.getAdapter().getItemCount() == 2);
        HttpLogVO newest = screen.getAdapter().logs.get(0);
        // Item 0 comes from the second call: HTTP 200, but not a business success.
        assertFalse(newest.isBusinessStatus);
        assertEquals(200, newest.code);
        // Clicking item 0 opens its detail view, whose tvUrl holds the full request URL. Back
        // returns to the list.
        screen.getAdapter().getListener().onItemClick(0, newest);
        assertEquals(backend.url() + "api/app/checkUpdate", ((TextView) screen.findViewById(R.id.tvUrl)).getText().toString());
        screen.onBackPressed();
        controller.pause().resume();

        ((CheckBox) screen.findViewById(R.id.cb_error)).setChecked(true);
        // With the error box ticked only the failed call remains, identified by its response body.
        waitFor(() -> screen.getAdapter().getItemCount() == 1);
        assertEquals(newest.responseBody, screen.getAdapter().logs.get(0).responseBody);

        // Clicking tvCopyRight empties HttpLogStorage and finishes the screen.
        screen.findViewById(R.id.tvCopyRight).performClick();
        waitFor(screen::isFinishing);
        assertTrue(HttpLogStorage.queryAll(screen).isEmpty());
    }

    @Test
    public void hostSwitchChangesApiHosts() {
        // The app is marked debuggable before the host switch screen is built.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SwitchHostActivity screen = Robolectric.buildActivity(SwitchHostActivity.class).setup().get();
        // The host list is the content frame's first child, and its entry 1 selects dev.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        list.getChildAt(1).performClick();
        assertEquals("dev", SwitchHostActivity.getHostEnv(screen));
        assertEquals("http://shop-dev.example/api/", BackendConfig.apiBaseUrl);
    }
}
