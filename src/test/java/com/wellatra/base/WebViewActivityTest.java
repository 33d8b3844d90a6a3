/*
 * Starts WebViewActivity through startWebViewWithJSApi from a plain activity and replays that
 * intent into the real screen. It then inspects the content WebView's shadow and settings. Finally
 * it feeds a tel: URL to the WebViewClient and checks the dial intent that follows.
 */
package com.wellatra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

import com.wellatra.base.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/** The web view loads an HTML string with its JS object (no plain-HTTP content, no file-URL access), and tel: links go to the dialer. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsHtmlWithJsApiAndDialsTelLinks() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Any object serves here, because only its identity under the name "app" is checked.
        Object api = new Object();
        WebViewActivity.startWebViewWithJSApi(caller, "Title", "<p>page</p>", false, Collections.singletonMap("app", api));
        Intent started = shadowOf(caller).getNextStartedActivity();
        // Building the screen with the started intent runs its setup on exactly what the launcher
        // produced.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        ShadowWebView shadow = shadowOf(web.getContentWebView());
        // The HTML string is loaded with loadDataWithBaseURL, so the shadow keeps it as the last
        // data load.
        assertEquals("<p>page</p>", shadow.getLastLoadDataWithBaseURL().data);
        assertSame(api, shadow.getJavascriptInterface("app"));
        WebSettings settings = web.getContentWebView().getSettings();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs() || settings.getAllowFileAccessFromFileURLs());

        // The boolean this returns is not checked. Only the started ACTION_DIAL intent with the
        // same URI is.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web.getContentWebView(), "tel:10086");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
    }
}
