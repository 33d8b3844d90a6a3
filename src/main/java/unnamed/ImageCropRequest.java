package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Asks the system crop screen to crop source into output at a given aspect and size; the result
 * comes back to the activity's onActivityResult with the request code given to start.
 */
public class ImageCropRequest {

    private final Intent intent = new Intent("com.android.camera.action.CROP");

    public static ImageCropRequest of(Uri source, Uri output) {
        ImageCropRequest request = new ImageCropRequest();
        request.intent.setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return request;
    }

    public ImageCropRequest withAspectRatio(int x, int y) {
        intent.putExtra("aspectX", x).putExtra("aspectY", y);
        return this;
    }

    public ImageCropRequest withMaxResultSize(int width, int height) {
        intent.putExtra("outputX", width).putExtra("outputY", height);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
