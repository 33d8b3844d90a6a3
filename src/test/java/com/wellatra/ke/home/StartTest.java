/*
 * Runs the app's start path against a Backend server that each test creates in @Before and stops
 * in @After. Splash hands off to the mini-app home page. Home shows the update dialog once per
 * unseen version, alongside a privacy popup. Declining privacy twice leads to an exit dialog. Two
 * back presses go to the launcher. MainActivity opens the payment page. Dialog counts come from
 * Robolectric's list of every dialog shown during the test, so they add up across home() launches.
 */
package com.wellatra.ke.home;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.wellatra.base.R;
import com.wellatra.hybrid.WMiniAppSdk;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.AppApplication;
import com.wellatra.ke.MainActivity;
import com.wellatra.ke.login.activity.SplashActivity;
import com.wellatra.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BackendConfig;
import unnamed.ExitDialog;
import unnamed.PopupDialog;
import unnamed.UpdateDialog;

/** Start, home screen with version check and privacy consent, payment page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new Backend is made for every test, so lastVersion starts from its default each time;
     * tests set it to steer the update check.
     */
    private Backend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        backend = new Backend();
        // The API base and the mini-app SDK base both use this one server, under api/ and mini/.
        // That is why the home page URL checked later is backend.url() +
        // "mini/WMKWeimobke/dist/index.html".
        BackendConfig.apiBaseUrl = backend.url() + "api/";
        WMiniAppSdk.getInstance().setBaseUrl(backend.url() + "mini/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }


    /**
     * Launches home with app id, module and page extras. The loaded URL joins the mini base, app
     * id, module and page, with ".html" added.
     */
    private WMiniKeActivity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WMiniKeActivity.class)
                .putExtra(WMiniAppActivity.EXTRA_APP_ID, "WMKWeimobke")
                .putExtra(WMiniAppActivity.EXTRA_MODULE, "dist")
                .putExtra(WMiniAppActivity.EXTRA_PAGE, "index");
        return Robolectric.buildActivity(WMiniKeActivity.class, intent).setup().get();
    }

    /**
     * Counts the shown dialogs of the given type since the test began. The count is a running
     * total over all launches, not a number per launch.
     */
    private static long shown(Class<?> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    public void splashOpensHomeWithTheMiniAppPage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WMiniKeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WMKWeimobke", next.getStringExtra(WMiniAppActivity.EXTRA_APP_ID));

        WMiniKeActivity home = Robolectric.buildActivity(WMiniKeActivity.class, next).setup().get();
        String url = shadowOf(home.getWebView()).getLastLoadedUrl();
        assertEquals(backend.url() + "mini/WMKWeimobke/dist/index.html", url);
    }

    /**
     * Each launch adds one PopupDialog, but UpdateDialog rises only for a version not shown
     * before. It is 1 after the first launch, still 1 after the relaunch, and 2 once lastVersion
     * becomes 1.2.0.
     */
    @Test
    public void updateDialogShowsOncePerNewVersion() throws Exception {
        WMiniKeActivity first = home();
        waitFor(() -> shown(PopupDialog.class) == 1);
        assertFalse(first.progressDialog.isShowing());
        assertEquals(1, shown(UpdateDialog.class));

        home();
        waitFor(() -> shown(PopupDialog.class) == 2);
        assertEquals(1, shown(UpdateDialog.class));

        backend.lastVersion = "1.2.0";
        home();
        waitFor(() -> shown(PopupDialog.class) == 3);
        assertEquals(2, shown(UpdateDialog.class));

        // With version 1.0.0 and privacy confirmed, the next launch adds neither dialog, so the
        // totals stay at 2 and 3. Since nothing new appears to wait for, the test sleeps and idles
        // the main looper instead of calling waitFor.
        backend.lastVersion = "1.0.0";
        PopupDialog privacy = (PopupDialog) ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_confirm_dialog_action_confirm).performClick();
        home();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown(UpdateDialog.class));
        assertEquals(3, shown(PopupDialog.class));
    }

    @Test
    public void privacyDisagreeLeadsToExit() throws Exception {
        // Version 1.0.0 leaves the privacy popup as this launch's only dialog. The first cancel
        // opens a second dialog, and cancelling that returns to privacy, which is still showing. A
        // further cancel brings up the ExitDialog, whose confirm finishes home.
        backend.lastVersion = "1.0.0";
        WMiniKeActivity home = home();
        waitFor(() -> shown(PopupDialog.class) == 1);
        PopupDialog privacy = (PopupDialog) ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_confirm_dialog_action_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_action_cancel).performClick();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_confirm_dialog_action_cancel).performClick();
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        assertFalse(home.isFinishing());
        ((Button) exit.findViewById(R.id.btn_confirm_dialog_action_confirm)).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void doubleBackGoesHome() {
        WMiniKeActivity home = home();
        assertTrue(AppApplication.isHome);
        // The first back press shows the press-again toast and starts nothing. The second starts
        // an intent with CATEGORY_HOME.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertNotNull(launcher);
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void mainOpensPaymentManagement() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickon is called with a null view. The test checks only the WMiniAppActivity intent it
        // starts, with its title and page extras.
        main.clickon(null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WMiniAppActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("支付管理", page.getStringExtra(WMiniAppActivity.EXTRA_TITLE));
        assertEquals("index", page.getStringExtra(WMiniAppActivity.EXTRA_PAGE));
    }
}
