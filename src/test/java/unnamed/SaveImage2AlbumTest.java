/*
 * Checks image saving from two ends: the mini-app bridge call saveImage2Album, and the batch
 * helpers ImageShareUtils.saveImages and SaveToGalleryTask. The first test calls the bridge as the
 * page's script would, runs the main looper, and reads the JavaScript evaluated in answer. The
 * second test checks that a batch still finishes and hands on its result when its last image
 * fails. Native graphics mode gives real bitmap encoding and decoding, so the image checks act on
 * actual bytes.
 */
package unnamed;

import static com.wellatra.base.common.upload.UploadTest.png;
import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.wellatra.hybrid.WMiniAppSdk;
import com.wellatra.hybrid.activity.WMiniAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.util.Base64;

/** The page's saveImage2Album saves a data-URL image and answers; bad data or a non-image fails; batches finish on a failure. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImage2AlbumTest {

    @Test
    public void savesTheImageAndAnswersSuccessAndABadImageFails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The bridge is called directly, so the page the activity loads from this base URL plays
        // no part in the checks.
        WMiniAppSdk.getInstance().setBaseUrl("http://127.0.0.1:1/");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WMiniAppActivity.class)
                .putExtra(WMiniAppActivity.EXTRA_APP_ID, "WMKWeimobke").putExtra(WMiniAppActivity.EXTRA_MODULE, "dist")
                .putExtra(WMiniAppActivity.EXTRA_PAGE, "index");
        WMiniAppActivity activity = Robolectric.buildActivity(WMiniAppActivity.class, start).setup().get();
        WebView webView = activity.getWebView();
        // This is the object the activity registered under the name WMiniApp. invoke takes the
        // method name, the callback id echoed in the answer, and the JSON arguments.
        WMiniAppActivity.JsBridge bridge = (WMiniAppActivity.JsBridge) shadowOf(webView).getJavascriptInterface("WMiniApp");

        byte[] image = Files.readAllBytes(png(File.createTempFile("page", ".png")).toPath());
        bridge.invoke("saveImage2Album", "cb1", "{\"fileName\":\"poster.png\",\"base64Image\":\"data:image/png;base64,"
                + Base64.getEncoder().encodeToString(image) + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last evaluated script is kept, so each answer is checked before the next
        // invoke.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onCallback(\"cb1\",{\"success\":true})"));
        assertTrue(new File(ImageShareUtils.getPhotoCacheDir(activity), "poster.png").length() > 0);

        // There is no data:image prefix and no Base64 payload, so the call must answer failure.
        bridge.invoke("saveImage2Album", "cb2", "{\"fileName\":\"bad.png\",\"base64Image\":\"not an image\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onCallback(\"cb2\",{\"success\":false})"));

        // This is a well-formed data URL whose bytes are plain text. Decoding it as an image
        // fails, and no file may be left under its name.
        bridge.invoke("saveImage2Album", "cb3", "{\"fileName\":\"text.png\",\"base64Image\":\"data:image/png;base64,"
                + Base64.getEncoder().encodeToString("not an image".getBytes()) + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onCallback(\"cb3\",{\"success\":false})"));
        assertFalse(new File(ImageShareUtils.getPhotoCacheDir(activity), "text.png").exists());
    }

    @Test
    public void batchSaveAndShareFinishWhenTheLastImageFails() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] saved = {false};
        // This single image is also the last one and is expected to fail. The completion callback
        // must still run, and waitFor polls until it does.
        ImageShareUtils.saveImages(activity, List.of("http://127.0.0.1:1/missing.png"), () -> saved[0] = true);
        waitFor(() -> saved[0]);

        List<ArrayList<Uri>> shared = new ArrayList<>();
        ImageLoadListener listener = new ImageLoadListener(activity, new ArrayList<>(), new ArrayList<>(), List.of("poster"), shared::add);
        new SaveToGalleryTask(listener, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).run();
        shadowOf(Looper.getMainLooper()).idle();
        // One list is handed to the share callback and one failure is recorded, so the failed save
        // still ends the batch.
        assertEquals(1, shared.size());
        assertEquals(1, listener.failures.size());
    }
}
