package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where picked, shot and cropped photos are kept, and a picked photo's Uri as a file path.
 */
public class PhotoFileUtils {

    public static File getPhotoDir(Context context) {
        File dir = new File(context.getFilesDir(), "photo");
        dir.mkdirs();
        return dir;
    }

    /**
     * A file Uri's own path; any other Uri is copied into the photo folder. Null when it cannot be
     * read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getPhotoDir(context), System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.error("PhotoFileUtils", uri + ": " + e);
            return null;
        }
    }
}
