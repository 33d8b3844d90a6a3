package unnamed;

import android.graphics.Bitmap;

/**
 * Told on the main thread when an ImageLoader load ends; bitmap is null when it failed. Returning
 * true means the listener has handled the bitmap and the view is left as it is.
 */
public interface ImageLoadCallback {

    boolean onResult(String url, Bitmap bitmap);
}
