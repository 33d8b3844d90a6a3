/*
 * Handles the "location" call from a mini-app web view. It asks each enabled provider for its last
 * known fix, keeps the fix with the latest timestamp, and reports its latitude and longitude
 * through CallbackReporter. No new fix is requested, so the reported position can be old.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * "location": the newest last known location of any provider, {"latitude":..,"longitude":..}, or
 * a failure when there is none or location permission is missing.
 */
public class LocationApi implements SdkApi {

    @Override
    public String getApiName() {
        return "location";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // A later getTime wins. On a tie, the fix found first is kept.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            CallbackReporter.reportFailure(webView, callbackId, "no location permission");
            return;
        }
        if (best == null) {
            CallbackReporter.reportFailure(webView, callbackId, "location unknown");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("latitude", best.getLatitude());
        data.put("longitude", best.getLongitude());
        CallbackReporter.reportSuccess(webView, callbackId, data);
    }
}
