/*
 * Loads a mini app page in WMiniAppActivity and calls its JavaScript bridge the way the page
 * would. Each bridge call names an API, a callback id and JSON arguments. The answer comes back as
 * a WMiniApp.onCallback script evaluated in the WebView, which is read after the main looper is
 * idled. The test covers a known API, an unknown one, login before and after a user is set, and a
 * scan that round-trips through CaptureActivity and its activity result.
 */
package com.wellatra.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.qrcode.zxing.CaptureActivity;
import com.wellatra.base.mvp.MvpStacksTest;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.login.activity.LoginSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserHelper;

@RunWith(RobolectricTestRunner.class)
public class WMiniAppActivityTest {

    @Test
    public void loadsPageAndAnswersApiCalls() throws Exception {
        WMiniAppSdk.getInstance().setBaseUrl("http://127.0.0.1:1/");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WMiniAppActivity.class)
                .putExtra(WMiniAppActivity.EXTRA_TITLE, "支付管理")
                .putExtra(WMiniAppActivity.EXTRA_APP_ID, "WMKWeimobke")
                .putExtra(WMiniAppActivity.EXTRA_MODULE, "dist")
                .putExtra(WMiniAppActivity.EXTRA_PAGE, "index");
        WMiniAppActivity activity = Robolectric.buildActivity(WMiniAppActivity.class, intent).setup().get();
        WebView webView = activity.getWebView();
        assertEquals("http://127.0.0.1:1/WMKWeimobke/dist/index.html", shadowOf(webView).getLastLoadedUrl());
        // Creating the activity registers it as the SDK's current activity.
        assertSame(activity, WMiniAppSdk.getInstance().getCurrentActivity());

        // The bridge is registered on the WebView under the name "WMiniApp", the same name its
        // callbacks use.
        WMiniAppActivity.JsBridge bridge =
                (WMiniAppActivity.JsBridge) shadowOf(webView).getJavascriptInterface("WMiniApp");
        bridge.invoke("network", "cb1", "{}");
        // Answers are posted to the main looper, so it is idled before the last evaluated script
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("WMiniApp.onCallback(\"cb1\",{\"success\":true,\"data\":{\"networkType\":\"mobile\"}})"));

        // An unknown API name fails with a message that names it.
        bridge.invoke("noSuchApi", "cb2", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("WMiniApp.onCallback(\"cb2\",{\"success\":false,\"message\":\"unknown api: noSuchApi\"})"));

        // With no user set, login answers isLogin false and opens LoginSelectActivity.
        bridge.invoke("login", "cb5", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"isLogin\":false"));
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // UserHelper is a shared singleton, so from here on the next login call sees a user,
        // answers true and starts nothing.
        UserHelper.getInstance().setUser("tk", "7");
        bridge.invoke("login", "cb6", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"isLogin\":true"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Scan starts the capture screen for a result; a QR frame encoding a URI is decoded there,
        // and the capture's result code and intent are fed back so the mini app returns the text
        // as data.result.
        bridge.invoke("scan", "cb4", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.decodeFrame(MvpStacksTest.qrFrame("wellatra://order/7"));
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("WMiniApp.onCallback(\"cb4\",{\"success\":true,\"data\":{\"result\":\"wellatra://order/7\"}})"));
    }
}
