/*
 * Takes a photo from the picker's sheet to an uploaded file and back, against an HTTP server
 * started for the test. UploadService's static client is swapped for one that sends every request
 * to that server, and is put back at the end. The test taps a sheet entry and checks that a
 * GET_CONTENT request started. It answers that request with a PNG from the cache dir, waits for
 * the callback, and compares the downloaded bytes with the file.
 */
package unnamed;

import static com.wellatra.base.common.upload.UploadTest.png;
import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.wellatra.hybrid.WMiniAppSdk;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The picker sheet's album entry, the album's answer, the upload, the uploaded URL. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoTest {

    @Test
    public void albumPhotoIsUploadedAndItsUrlHandedBack() throws Exception {
        Backend backend = new Backend();
        // The helper picks the media host from the SDK env before each upload; the network routes it here.
        HttpUrl stand = HttpUrl.get(backend.url());
        // The client is a static field and would outlast this test, so the original is kept here
        // and restored in the finally block.
        OkHttpClient client = UploadService.client;
        // Each request keeps its path and query but goes over plain http to this server's host and
        // port, whatever host the helper chose.
        UploadService.client = UploadService.client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(stand.host()).port(stand.port()).build()).build())).build();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WMiniAppSdk.getInstance().setBaseUrl(backend.url() + "mini/");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WMiniAppActivity.class)
                .putExtra(WMiniAppActivity.EXTRA_APP_ID, "WMKWeimobke").putExtra(WMiniAppActivity.EXTRA_MODULE, "dist")
                .putExtra(WMiniAppActivity.EXTRA_PAGE, "index");
        WMiniAppActivity activity = Robolectric.buildActivity(WMiniAppActivity.class, start).setup().get();
        String[] uploaded = new String[2];
        ChoosePhotoHelper helper = ChoosePhotoHelper.create(activity).setDirectUpload(true).setCallback(new ChoosePhotoHelper.Callback() {
            @Override public void onUploaded(String path, String serverPath) { uploaded[0] = path; uploaded[1] = serverPath; }
            @Override public void onFailure() { uploaded[0] = "failed"; }
        });

        helper.openCamera();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).findViewWithTag(1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());

        File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        // The request code is read from the recorded intent, so the helper gets back exactly the
        // code it started with.
        helper.onActivityResult(album.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The condition also holds after a failure. Then slot 0 is "failed" and the next assertion
        // reports it.
        waitFor(() -> uploaded[1] != null || "failed".equals(uploaded[0]));
        assertEquals(photo.getAbsolutePath(), uploaded[0]);
        // java.net.URL bypasses UploadService.client and its interceptor, so the returned URL must
        // itself reach the server that kept the bytes.
        try (InputStream in = new URL(uploaded[1]).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        } finally {
            UploadService.client = client;
            backend.stop();
        }
    }
}
