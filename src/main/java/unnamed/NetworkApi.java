/*
 * Answers the web page's "network" call with the kind of connection that is active now. It reads
 * the active network from the system connectivity service and reports it as a single-entry map
 * through CallbackReporter.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.util.Collections;

/**
 * "network": {"networkType":"wifi"|"mobile"|"other"|"none"}.
 */
public class NetworkApi implements SdkApi {

    @Override
    public String getApiName() {
        return "network";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        String type = "none";
        // A network that exists but is not connected, such as one still connecting, stays "none".
        if (info != null && info.isConnected()) {
            // Any other connected type, such as Ethernet, is reported as "other".
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
        }
        CallbackReporter.reportSuccess(webView, callbackId, Collections.singletonMap("networkType", type));
    }
}
