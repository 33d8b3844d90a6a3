package unnamed;

import android.app.Activity;

import com.wellatra.base.activity.WebViewActivity;

public class WebViewLauncher {

    /**
     * Opens the web view on url under title.
     */
    public static void open(Activity activity, String url, String title) {
        WebViewActivity.startWebView(activity, title, url, true);
    }
}
