/*
 * The mini-app JS API named "scan" starts the QR capture screen for a result and reports it to the
 * page's callback. On success it sends a map that holds the scanned text under "result"; otherwise
 * it reports a failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.qrcode.zxing.CaptureActivity;
import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.util.Collections;

/**
 * "scan": opens the QR capture screen and answers {"result":text}; a failure when it is cancelled.
 */
public class ScanApi implements SdkApi {

    @Override
    public String getApiName() {
        return "scan";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startForResult(intent, (resultCode, data) -> {
            String text = data == null ? null : data.getStringExtra(CaptureActivity.SCAN_RESULT);
            // A non-OK result code, a null intent and an intent without the SCAN_RESULT extra all
            // end in the same "no scan result" failure.
            if (resultCode != Activity.RESULT_OK || text == null) {
                CallbackReporter.reportFailure(webView, callbackId, "no scan result");
                return;
            }
            CallbackReporter.reportSuccess(webView, callbackId, Collections.singletonMap("result", text));
        });
    }
}
