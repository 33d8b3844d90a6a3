package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.util.Collections;

/**
 * "scan": asks a barcode scanner app (the common "com.google.zxing.client.android.SCAN" intent)
 * for a code and answers {"result":text}; a failure when none is installed or it is cancelled.
 */
public class ScanApi implements SdkApi {

    @Override
    public String getApiName() {
        return "scan";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        activity.startForResult(intent, (resultCode, data) -> {
            String text = data == null ? null : data.getStringExtra("SCAN_RESULT");
            if (resultCode != Activity.RESULT_OK || text == null) {
                CallbackReporter.reportFailure(webView, callbackId, "no scan result");
                return;
            }
            CallbackReporter.reportSuccess(webView, callbackId, Collections.singletonMap("result", text));
        });
    }
}
