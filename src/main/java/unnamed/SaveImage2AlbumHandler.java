/*
 * Handles a web-page request to save a base64-encoded image. The JSON params are parsed into a
 * value object, the image data is decoded to a bitmap, and write-storage permission is requested.
 * On grant the bitmap is written to the photo cache and queued for the gallery. Every outcome
 * except empty params reports a JSON success flag back through the callback id.
 */
package unnamed;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.hybrid.vo.SaveImage2AlbumVo;

/**
 * 小程序保存图片到本地相册
 */
public class SaveImage2AlbumHandler implements SdkApi {

    /**
     * Data with no comma throws ArrayIndexOutOfBoundsException, which handle catches and reports
     * as failure. Bytes that cannot be decoded give a null Bitmap.
     */
    public final Bitmap decodeBase64Image(String base64Image) {
        // 数据形如 "data:image/png;base64,xxxx"，取逗号之后的部分解码
        byte[] decodedByte = Base64.decode(base64Image.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        try {
            // Empty params return without any report, unlike the other failure paths.
            if (TextUtils.isEmpty(params)) return;
            SaveImage2AlbumVo vo = new Gson().fromJson(params, SaveImage2AlbumVo.class);
            if (vo == null) {
                CallbackReporter.report(webView, callbackId, "{\"success\":false}");
                return;
            }
            Bitmap bitmap = decodeBase64Image(vo.getBase64Image());
            if (bitmap == null) {
                CallbackReporter.report(webView, callbackId, "{\"success\":false}");
                return;
            }
            // The callbacks run after handle has returned, outside this try, so their exceptions
            // are not turned into a failure report.
            PermissionHelper.request(activity, new PermissionCallback() {
                @Override
                public void requestSuccess(PermissionRequest request) {
                    // needNotify true also queues the gallery insert; the reported flag reflects
                    // only whether the cache file was written.
                    boolean saved = ImageShareUtils.saveBitmapToFile(activity, bitmap, vo.getFileName(), "", true).exists();
                    CallbackReporter.report(webView, callbackId, "{\"success\":" + saved + "}");
                }

                @Override
                public void requestFailed(PermissionRequest request) {
                    CallbackReporter.report(webView, callbackId, "{\"success\":false}");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
            CallbackReporter.report(webView, callbackId, "{\"success\":false}");
        }
    }

    @Override
    public String getApiName() {
        return "saveImage2Album";
    }
}
