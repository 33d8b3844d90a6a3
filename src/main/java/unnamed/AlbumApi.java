/*
 * Starts the system picker limited to images and reports the outcome to the page, through
 * CallbackReporter, under the caller's callbackId.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.util.Collections;

/**
 * "album": lets the user pick an image and answers {"uri":..}.
 */
public class AlbumApi implements SdkApi {

    @Override
    public String getApiName() {
        return "album";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startForResult(intent, (resultCode, data) -> {
            // A non-OK result code, no Intent or an Intent without a URI all give the same
            // "cancelled" failure.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                CallbackReporter.reportFailure(webView, callbackId, "cancelled");
                return;
            }
            // The picked content URI is sent back as its string form.
            CallbackReporter.reportSuccess(webView, callbackId,
                    Collections.singletonMap("uri", data.getData().toString()));
        });
    }
}
