package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * "login": the login state, {"isLogin":bool,"token":..,"userId":..}, from the "user" preferences
 * that UserHelper keeps.
 */
public class LoginApi implements SdkApi {

    @Override
    public String getApiName() {
        return "login";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        Map<String, Object> data = new HashMap<>();
        data.put("isLogin", !TextUtils.isEmpty(token));
        data.put("token", token);
        data.put("userId", prefs.getString("userId", ""));
        CallbackReporter.reportSuccess(webView, callbackId, data);
    }
}
