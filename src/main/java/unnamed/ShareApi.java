/*
 * The mini-app JS API named "share" first checks that WeChat is available. It then parses the
 * params JSON into WechatShareParamsVo, decodes the base64 image into a bitmap and sends it to
 * WeChat as an image message in the requested scene. Success means only that sendReq accepted the
 * request, not what happened in WeChat afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.wellatra.base.hybrid.vo.WechatShareParamsVo;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.AppApplication;

/**
 * "share": shares the image of WechatShareParamsVo (imgBase64, optionally "data:...;base64,"
 * prefixed) to WeChat in the given scene. Answers whether the request was sent.
 */
public class ShareApi implements SdkApi {

    @Override
    public String getApiName() {
        return "share";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        IWXAPI api = AppApplication.api;
        // A null API object and an uninstalled WeChat give the same failure.
        if (api == null || !api.isWXAppInstalled()) {
            CallbackReporter.reportFailure(webView, callbackId, "WeChat is not installed");
            return;
        }
        WechatShareParamsVo vo = new Gson().fromJson(params, WechatShareParamsVo.class);
        String base64 = vo.getImgBase64();
        // Everything after the first comma is decoded, so "data:image/png;base64,AAAA" decodes
        // "AAAA". Without a comma, indexOf gives -1 and the whole string is used.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "share" followed by the current time in milliseconds, so requests
        // sent in different milliseconds get different tags.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = new WXMediaMessage(new WXImageObject(bitmap));
        req.scene = vo.getScene();
        if (api.sendReq(req)) {
            CallbackReporter.reportSuccess(webView, callbackId, null);
        } else {
            CallbackReporter.reportFailure(webView, callbackId, "share failed");
        }
    }
}
