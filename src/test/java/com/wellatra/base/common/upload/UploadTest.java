/*
 * Drives UploadRequest against a local Backend, with ApiConfig's base URL redirected before each
 * test, and collects callbacks in Recorder. The tests cover four cases. An image upload must yield
 * a result with the decoded size and the name, and progress ending at 100. A ProgressRequestBody
 * is written twice. A text file is refused as not an image. SampleUploadActivity shows the file it
 * uploads from the working directory.
 */
package com.wellatra.base.common.upload;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.wellatra.base.example.SampleUploadActivity;
import com.wellatra.library.groups.rxnetwork.upload.ProgressRequestBody;
import com.wellatra.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import unnamed.ApiConfig;
import unnamed.UploadCallback;
import unnamed.UploadRequest;

/** Uploads to the media stand-in, typed results, progress, failure; the sample screen. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private Backend backend;

    @Before
    public void pointAtBackend() throws Exception {
        backend = new Backend();
        // It is set on the singleton before each test, so every upload goes to that test's
        // backend.
        ApiConfig.getInstance().baseUrl = backend.url();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }


    /** A noisy 48x32 PNG (several KiB, so the body is sent in several chunks). */
    public static File png(File file) throws Exception {
        // Seed 1 keeps the pixels, and so the file bytes, equal on every run. The random colors
        // keep the PNG from compressing small.
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Keeps the latest result, every progress percent in order, and a failure as code and message
     * joined by one space.
     */
    private static class Recorder<T extends Result> implements UploadCallback<T> {
        final List<Integer> progress = new ArrayList<>();
        T result;
        String failure;

        @Override public void onSuccess(T result) { this.result = result; }
        @Override public void onProgress(int percent) { progress.add(percent); }
        @Override public void onFailure(String code, String msg) { failure = code + " " + msg; }
    }

    @Test
    public void imageUploadReportsProgressAndImageResult() throws Exception {
        File file = png(File.createTempFile("photo", ".png"));
        Recorder<ImageUploadResult> recorder = new Recorder<>();
        new UploadRequest.Builder().setFile(file).setFileType(FileType.Image).setCallback(recorder).build().upload();
        // Answers come back on other threads, so waitFor idles the main looper until the result is
        // set.
        waitFor(() -> recorder.result != null);

        ImageUploadResult result = recorder.result;
        assertEquals(48, result.width);
        assertEquals(32, result.height);
        // fileSize and name must echo the file that was sent, while width and height come from
        // decoding it.
        assertEquals(file.length(), result.fileSize);
        assertEquals(file.getName(), result.name);
        // More than one progress report shows the body went out in steps, and the last report must
        // be exactly 100.
        assertTrue(recorder.progress.size() > 1);
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
    }

    @Test
    public void progressBodyWritesEachCallToItsOwnSink() throws Exception {
        RequestBody body = new ProgressRequestBody(RequestBody.create("abc".getBytes(), MediaType.get("text/plain")), Schedulers.trampoline(), null);
        Buffer first = new Buffer();
        Buffer second = new Buffer();
        body.writeTo(first);
        // Writing a second time must still put the whole content into the new sink.
        body.writeTo(second);
        assertEquals("abc", second.readUtf8());
    }

    @Test
    public void notAnImageIsRefused() throws Exception {
        File text = File.createTempFile("note", ".png");
        Files.writeString(text.toPath(), "plain text");
        Recorder<ImageUploadResult> recorder = new Recorder<>();
        new UploadRequest.Builder().setFile(text).setFileType(FileType.Image).setCallback(recorder).build().upload();
        waitFor(() -> recorder.failure != null);
        // Recorder joins the refusal's code 415 and the backend's message.
        assertEquals("415 not an image", recorder.failure);
    }

    @Test
    public void sampleScreenUploadsItsFileAndShowsIt() throws Exception {
        // The PNG is written to the relative path FilePath before the sample starts. The finally
        // block deletes it even if the wait fails.
        File file = png(new File("FilePath"));
        try {
            SampleUploadActivity activity = Robolectric.buildActivity(SampleUploadActivity.class).setup().get();
            // The sample's image view is the first child of mFlContent, and the wait ends when its
            // drawable becomes a BitmapDrawable.
            ImageView view = (ImageView) activity.mFlContent.getChildAt(0);
            waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
            assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
        } finally {
            file.delete();
        }
    }
}
