/*
 * Checks three presenter stacks and a QR scan screen under Robolectric against a local Backend.
 * Each screen is a nested subclass whose PresenterInject annotation names the presenter to create.
 * The tests read back the injected presenter, its view link, and the lifecycle events the
 * recording subclasses log. They also drive real requests through presenter.subscribe, waiting on
 * the main looper for answers. ScanScreen is fed generated camera frames through decodeFrame.
 */
package com.wellatra.base.mvp;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wellatra.base.mvp.v2.PresenterInject;
import com.wellatra.base.mvp.v2.model.BaseParam;
import com.wellatra.base.user.model.res.PrivacyVersionResp;
import com.wellatra.base.user.presenter.BasicBusinessPresenter;
import com.wellatra.base.user.presenter.BusinessPermissionPresenter;
import com.wellatra.base.user.presenter.PrivacyVersionPresenter;
import com.wellatra.base.user.vo.BusinessPermissionVO;
import com.wellatra.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackendConfig;
import unnamed.PrivacyVersionView;

/** Both MVP stacks' screens, the scan screen and the user presenters. */
@RunWith(RobolectricTestRunner.class)
public class MvpStacksTest {

    /**
     * These overrides do not call super, so events lists exactly the lifecycle calls forwarded to
     * this presenter, and none of the parent's own work runs.
     */
    public static class Permission extends BusinessPermissionPresenter {
        final List<String> events = new ArrayList<>();
        @Override public void onResume(Object owner) { events.add("resume"); }
        @Override public void onPause(Object owner) { events.add("pause"); }
    }

    /**
     * The annotation names the presenter the base activity creates, so the screen body stays
     * empty.
     */
    @PresenterInject(Permission.class)
    public static class V1Screen extends MvpBaseActivity<Permission> {
    }

    @PresenterInject(PrivacyVersionPresenter.class)
    public static class V2Screen extends com.wellatra.base.mvp.v2.activity.MvpBaseActivity<PrivacyVersionPresenter>
            implements PrivacyVersionView {
    }

    @PresenterInject(BasicBusinessPresenter.class)
    public static class ScanScreen extends MvpScanQRCodeActivity<BasicBusinessPresenter> {
        /**
         * Each text handed to onResult is kept in arrival order.
         */
        final List<String> results = new ArrayList<>();
        @Override public void onResult(String text) { results.add(text); }
    }

    /**
     * Presenter for the third stack, which comes from another package. onCreate logs whether view
     * is already the owning screen, and onDestroy runs super before logging.
     */
    public static class Counter extends unnamed.MvpPresenter<unnamed.MvpView, unnamed.MvpModel> {
        final List<String> events = new ArrayList<>();
        @Override public void onCreate(Object owner) { events.add(view == owner ? "create" : "no view"); }
        @Override public void onPause(Object owner) { events.add("pause"); }
        @Override public void onDestroy(Object owner) { super.onDestroy(owner); events.add("destroy"); }
    }

    @com.wellatra.mvp.annotation.PresenterInject(Counter.class)
    public static class MvpScreen extends com.wellatra.mvp.activity.MvpBaseActivity<Counter> {
    }

    private Backend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        backend = new Backend();
        // Each test points the app's API base at its own backend.
        BackendConfig.apiBaseUrl = backend.url() + "api/";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }


    /**
     * The store id picks the backend's answer: 1001 returns permissions, 9 returns a failure
     * message, and 1002 returns business names.
     */
    private static BaseParam store(long wid) {
        BaseParam param = new BaseParam();
        param.setWid(wid);
        return param;
    }

    @Test
    public void v1ScreenRequestsPermissionsWithLoadingAndShowsFailures() throws Exception {
        ActivityController<V1Screen> controller = Robolectric.buildActivity(V1Screen.class).setup();
        V1Screen screen = controller.get();
        Permission presenter = screen.presenter;
        // setup creates the presenter, attaches the screen as its view, and forwards resume.
        // Resume and pause are the only hooks Permission logs.
        assertSame(screen, presenter.view);
        assertEquals(List.of("resume"), presenter.events);

        List<BusinessPermissionVO> answers = new ArrayList<>();
        // Passing true shows a loading dialog at once, and it is dismissed when the answer
        // arrives.
        presenter.subscribe(presenter.mService.getBusinessPermission(store(1001)), answers::add, true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> answers.size() == 1);
        // Permission keys arrive as one comma-separated string.
        assertEquals("order#list,order#verify,member", answers.get(0).keys);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With loading off, store 9's failure message is shown as a toast.
        presenter.subscribe(presenter.mService.getBusinessPermission(store(9)), answers::add, false);
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Tearing the screen down forwards pause once and detaches the view.
        controller.pause().stop().destroy();
        assertEquals(List.of("resume", "pause"), presenter.events);
        assertNull(presenter.view);
    }

    @Test
    public void v2ScreenGetsThePrivacyVersion() throws Exception {
        V2Screen screen = Robolectric.buildActivity(V2Screen.class).setup().get();
        // The v2 stack links screen and presenter the same way.
        assertSame(screen, screen.presenter.view);
        List<PrivacyVersionResp> answers = new ArrayList<>();
        screen.presenter.subscribe(screen.presenter.mService.getPrivacyVersion(new BaseParam()), answers::add, false);
        waitFor(() -> answers.size() == 1);
        assertEquals("3", answers.get(0).getSecretVersion());
        // The privacy URL is built on the backend's own address.
        assertEquals(backend.url() + "privacy/v3.html", answers.get(0).getUrl());
        // The v2 screen shows messages as toasts.
        screen.showMessage("已是最新");
        assertEquals("已是最新", ShadowToast.getTextOfLatestToast());
    }

    /** A camera frame showing a QR code of text. */
    public static Bitmap qrFrame(String text) throws Exception {
        // zxing encodes the text into a 200x200 bit matrix. Set bits become black pixels and the
        // rest white, so the frame holds a readable code at full size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    @Test
    public void scanScreenHandsTheDecodedTextAndItsPresenterGetsBusinesses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanScreen screen = Robolectric.buildActivity(ScanScreen.class).setup().get();
        // The QR frame yields its text, and the freshly created empty frame yields nothing, so
        // exactly one result is recorded.
        screen.decodeFrame(qrFrame("wellatra://order/42"));
        screen.decodeFrame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals(List.of("wellatra://order/42"), screen.results);

        List<List<String>> answers = new ArrayList<>();
        screen.presenter.subscribe(screen.presenter.mService.getBasicBusiness(store(1002)), answers::add, false);
        waitFor(() -> answers.size() == 1);
        // The scan presenter's business list for store 1002 comes back as names.
        assertEquals(List.of("XYMainApp"), answers.get(0));
    }

    @Test
    public void mvpStackScreenForwardsItsLifecycle() {
        // setup runs create, start and resume, then pause, stop and destroy follow. Only Counter's
        // three overridden hooks log.
        Counter presenter = Robolectric.buildActivity(MvpScreen.class).setup().pause().stop().destroy().get().presenter;
        // The log reads create rather than no view, because the screen is attached as view before
        // onCreate reaches the presenter.
        assertEquals(List.of("create", "pause", "destroy"), presenter.events);
        assertNull(presenter.view);
    }
}
