package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellatra.hybrid.WMiniAppSdk;
import com.wellatra.hybrid.activity.WMiniAppActivity;

import org.json.JSONObject;

/**
 * Answers a JS API call: runs WMiniApp.onCallback(callbackId, result) on the page. Call it on the
 * UI thread.
 */
public class CallbackReporter {

    /**
     * json is the result as JSON text; an empty one is sent as {}. A null callbackId sends nothing.
     */
    public static void report(WebView webView, String callbackId, String json) {
        if (webView == null || callbackId == null) return;
        String result = TextUtils.isEmpty(json) ? "{}" : json;
        webView.evaluateJavascript("window.WMiniApp && WMiniApp.onCallback && WMiniApp.onCallback("
                + JSONObject.quote(callbackId) + "," + result + ");", null);
    }

    /**
     * Answers on the mini-app page now shown; nothing happens when there is none.
     */
    public static void report(WMiniAppSdk sdk, String callbackId, String data) {
        WMiniAppActivity activity = sdk == null ? null : sdk.getCurrentActivity();
        if (activity != null) report(activity.getWebView(), callbackId, data);
    }

    /**
     * Sends {"success":true,"data":data}, data as Gson writes it (left out when null).
     */
    public static void reportSuccess(WebView webView, String callbackId, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        if (data != null) result.add("data", new Gson().toJsonTree(data));
        report(webView, callbackId, result.toString());
    }

    /**
     * Sends {"success":false,"message":message}.
     */
    public static void reportFailure(WebView webView, String callbackId, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("success", false);
        result.addProperty("message", message);
        report(webView, callbackId, result.toString());
    }
}
