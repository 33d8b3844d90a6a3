package unnamed;

import android.content.Context;

/**
 * Uploads files to the media host.
 */
public class UploadRequest {

    public static Context context;

    public static void init(Context context) {
        UploadRequest.context = context.getApplicationContext();
    }
}
