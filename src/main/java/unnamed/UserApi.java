/*
 * Answers the web page's "user" bridge call by filling a JsUserVO from UserHelper's stored token,
 * this app's own versionName and the Build fields, then reports it to callbackId through
 * CallbackReporter.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import com.wellatra.base.hybrid.vo.JsUserVO;
import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.util.Objects;

/**
 * "user": the user and device as JsUserVO: token (UserHelper's, "" when unset), app version, os
 * and device.
 */
public class UserApi implements SdkApi {

    @Override
    public String getApiName() {
        return "user";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        JsUserVO user = new JsUserVO();
        // Objects.toString maps a token that was never stored to an empty string, so the page
        // never receives null for it.
        user.setToken(Objects.toString(UserHelper.getInstance().getToken(), ""));
        try {
            user.setAppVersion(activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
            // Own package: always found.
        }
        user.setOsType("android");
        user.setOsVersion(Build.VERSION.RELEASE);
        user.setDeviceType(Build.MODEL);
        CallbackReporter.reportSuccess(webView, callbackId, user);
    }
}
