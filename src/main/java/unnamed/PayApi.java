package unnamed;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.AppApplication;

/**
 * "pay": sends a WeChat pay request; params carry PayReq's fields by name (appId, partnerId,
 * prepayId, nonceStr, timeStamp, packageValue, sign). Answers whether WeChat took the request.
 */
public class PayApi implements SdkApi {

    @Override
    public String getApiName() {
        return "pay";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        IWXAPI api = AppApplication.api;
        if (api == null || !api.isWXAppInstalled()) {
            CallbackReporter.reportFailure(webView, callbackId, "WeChat is not installed");
            return;
        }
        PayReq req = new Gson().fromJson(params, PayReq.class);
        if (api.sendReq(req)) {
            CallbackReporter.reportSuccess(webView, callbackId, null);
        } else {
            CallbackReporter.reportFailure(webView, callbackId, "pay request failed");
        }
    }
}
