package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Sharing of saved images.
 */
public class ShareHelper {

    /**
     * Told once every image of a batch is saved (or failed), with the saved images' Uris.
     */
    public interface ShareCallback {
        void onShare(ArrayList<Uri> images);
    }
}
