/*
 * Runs on a thread started by ImageLoadListener for each bitmap loaded during a batch share. It
 * writes the bitmap to the photo cache without gallery notification. It then records either a
 * shareable Uri in the shared successes list or a failure marker. Finally it always posts
 * CheckAndNotifyRunnable so the UI thread can check whether the batch is done.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class SaveToGalleryTask implements Runnable {

    public SaveToGalleryTask(ImageLoadListener listener, Bitmap bitmap) {
        super();
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File photo = ImageShareUtils.saveBitmapToFile(listener.activity, bitmap, System.currentTimeMillis() + "temp.jpg", "", false);
        if (null == photo || !photo.exists()) {
            ImageShareUtils.addToList("fail", listener.failures);
        } else {
            try {
                if (listener.activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ContentResolver cr = listener.activity.getContentResolver();
                    String url = MediaStore.Images.Media.insertImage(cr, photo.getPath(), photo.getName(), null);
                    // A refused insert (storage full, no access) gives null: a failure like the others.
                    if (url == null) {
                        throw new FileNotFoundException("media store refused " + photo.getName());
                    }
                    Uri uri = Uri.parse(url);
                    ImageShareUtils.addUriToList(uri, listener.successes);
                } else {
                    ImageShareUtils.addUriToList(Uri.fromFile(photo), listener.successes);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ImageShareUtils.addToList("fail", listener.failures);
            }
        }
        // Posted after both outcomes, so each image leads to exactly one completion check.
        listener.activity.runOnUiThread(new CheckAndNotifyRunnable(this));
    }

    public final ImageLoadListener listener;

    public final Bitmap bitmap;
}
