package unnamed;

import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;

/**
 * One JS API of the mini app, called by name from the page. It answers through CallbackReporter.
 */
public interface SdkApi {

    String getApiName();

    void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity);
}
