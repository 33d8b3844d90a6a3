/*
 * Receives one load result per image URL during a batch share and routes it. A bitmap goes to a
 * new background thread that saves it, and a null bitmap is counted as a failure immediately.
 * Every listener in a batch shares the same success and failure lists and the full URL list, whose
 * size marks when the batch is done.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class ImageLoadListener implements ImageLoadCallback {
    @Override
    public boolean onResult(String url, Bitmap bitmap) {
        if (null != bitmap) {
            (new Thread(new SaveToGalleryTask(this, bitmap))).start();
        } else {
            ImageShareUtils.addToList("fail", failures);
            activity.runOnUiThread(new NotifyCompleteRunnable(this));
        }

        return true;
    }

    public ImageLoadListener(FragmentActivity activity, ArrayList successes, ArrayList failures, List images, ShareHelper.ShareCallback shareCallback) {
        this.activity = activity;
        this.successes = successes;
        this.failures = failures;
        this.images = images;
        this.shareCallback = shareCallback;
    }

    public final FragmentActivity activity;

    public final ArrayList successes;

    public final ArrayList failures;

    public final List images;

    public final ShareHelper.ShareCallback shareCallback;
}
