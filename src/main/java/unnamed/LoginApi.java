/*
 * Handles the "login" call. It reads the token and user id from UserHelper and reports them, with
 * isLogin true only when the token is not empty. When there is no token, it then opens
 * LoginSelectActivity. The report is sent before that screen opens, so the page gets isLogin false
 * at once and not after a login.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.login.activity.LoginSelectActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * "login": the login state, {"isLogin":bool,"token":..,"userId":..}, as UserHelper keeps it ("" when
 * unset). Without a token it also opens the login choice.
 */
public class LoginApi implements SdkApi {

    @Override
    public String getApiName() {
        return "login";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        // Objects.toString turns a null token into "", so both null and empty give isLogin false.
        String token = Objects.toString(UserHelper.getInstance().getToken(), "");
        Map<String, Object> data = new HashMap<>();
        data.put("isLogin", !TextUtils.isEmpty(token));
        data.put("token", token);
        data.put("userId", Objects.toString(UserHelper.getInstance().getUserId(), ""));
        CallbackReporter.reportSuccess(webView, callbackId, data);
        if (TextUtils.isEmpty(token)) {
            activity.startActivity(new Intent(activity, LoginSelectActivity.class));
        }
    }
}
