package unnamed;

import android.content.Intent;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.bindcard.activity.BindPersonalActivity;

import org.json.JSONObject;

/**
 * "bindCard" {"type": 1 enterprise, 2 individual business, 3 personal}: opens the bind-card
 * wizard, which answers this call when it closes.
 */
public class BindCardApi implements SdkApi {

    @Override
    public String getApiName() {
        return "bindCard";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        int type = 3;
        try {
            type = new JSONObject(params).optInt("type", 3);
        } catch (Exception ignored) {
        }
        activity.startActivity(new Intent(activity, BindPersonalActivity.class).putExtra("type", type).putExtra("callId", callbackId));
    }
}
