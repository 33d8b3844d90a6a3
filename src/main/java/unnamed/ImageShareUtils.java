/*
 * Saves bitmaps to an app photo cache and into the device gallery, and drives batch save and batch
 * share of remote images. A batch starts one image load per URL into a throwaway ImageView. Each
 * result is appended to lists shared across the batch, and completion is detected when the number
 * of recorded results equals the number of URLs. With needNotify, saveBitmapToFile posts a
 * permission-checked insert to the UI thread. insertImageToGallery then adds the media-store
 * entry, triggers a media scan and shows a toast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.wellatra.ke.home.WMiniKeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageShareUtils {

    /**
     * The arguments are passed on in order: fileName becomes the gallery title and message is
     * the text shown.
     */
    public static void saveImage(final Context context, File file, String fileName, String message) {
        insertImageToGallery(context, file, fileName, message);
    }

    /**
     * Invoked by saveImages once a result has been recorded for every URL.
     */
    public interface SaveCallback {
        void onComplete();
    }

    /**
     * Synchronized on the class, so result lists filled from several loader callbacks and save
     * threads get one append at a time.
     */
    public static synchronized void addToList(String str, List<String> list) {
        list.add(str);
    }

    /**
     * Uses the same class lock as addToList, so a batch's Uri list and String list are both
     * appended under one lock.
     */
    public static synchronized void addUriToList(Uri uri, ArrayList<Uri> list) {
        list.add(uri);
    }


    /**
     * @return 获取到指定Uri对应的本地媒体文件的绝对路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A null Uri, like a query that matches anything other than exactly one row, yields null
        // rather than an exception.
        if (uri == null) {
            return null;
        }
        ContentResolver conResolver = context.getContentResolver();
        Cursor cursor = conResolver.query(uri,
                null, null, null,
                null);
        // A null cursor is the one case that throws instead of returning null.
        if (cursor == null)
            throw new IllegalArgumentException("Query on " + uri + " returns null result.");
        try {
            if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
                return null;
            }
            // Reads the DATA column, the file-system path of the media row. getColumnIndexOrThrow
            // throws if the provider has no such column.
            return cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            // Closing in finally also covers the early null return and any exception from the
            // column lookup.
            cursor.close();
        }
    }

    /**
     * Uses internal cache when removable external storage is unmounted, otherwise the external
     * cache dir if the system provides one, else internal. Either way the photo subdirectory is
     * created if missing.
     */
    public static File getPhotoCacheDir(Context context) {
        File cacheDir;
        // 外部存储不可用时退回到内部缓存目录
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.isExternalStorageRemovable()) {
            cacheDir = new File(context.getCacheDir().getPath(), "photo");
        } else if (context.getExternalCacheDir() != null) {
            cacheDir = new File(context.getExternalCacheDir().getPath(), "photo");
        } else {
            cacheDir = new File(context.getCacheDir().getPath(), "photo");
        }
        if (!cacheDir.exists()) {
            // The mkdirs result is ignored, so a directory that cannot be created only shows up
            // later as a failed FileOutputStream in saveBitmapToFile.
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Posts the gallery insert to the UI thread, where SaveImageRunnable requests storage
     * permission on Android 6+ before calling saveImage.
     */
    public static void saveImageOnUiThread(final FragmentActivity activity, final File file, final String fileName, final String message) {
        activity.runOnUiThread(new SaveImageRunnable(activity, file, fileName, message));
    }

    /**
     * 保存图片到分享图片存放文件夹
     */
    public static File saveBitmapToFile(FragmentActivity activity, Bitmap bitmap, String fileName, String message, boolean needNotify) {
        File cacheDirectory = getPhotoCacheDir(activity);
        File file = new File(cacheDirectory, fileName);
        FileOutputStream fos = null;
        if (file.exists()) {
            // An existing file with the same name is removed first, so the new bitmap fully
            // replaces it.
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output. A false return
            // means nothing usable was written, so the partial file is deleted.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                fos.close();
                // Only callers passing needNotify true get the gallery insert; SaveToGalleryTask
                // passes false and inserts the file itself.
                if (needNotify) {
                    saveImageOnUiThread(activity, file, fileName, message);
                }
            } else {
                fos.close();
                file.delete();
            }
        } catch (Exception e) {
            // The File is returned even on failure, with nothing left at its path, so callers
            // check exists().
            file.delete();
            // If the stream never opened there is nothing to close, and the file has already been
            // deleted.
            if (null == fos) {
                return file;
            }
            try {
                fos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return file;
    }

    public static void insertImageToGallery(Context context, File file, String fileName, String msg) {
        try {
            // insertImage copies the file into the media store with fileName as its title and
            // returns a content URI string, or null if the insert fails. A missing source file
            // throws FileNotFoundException.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            if (!EmptyUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String path = getPathFromUri(context, uri);
                if (!EmptyUtils.isEmpty(path)) {
                    // The toast appears only when both the insert and the path lookup succeed;
                    // otherwise the message is never shown.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    ToastUtil.show(context, msg);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 批量保存图片
     */
    public static void saveImages(final FragmentActivity activity, List<String> imageUrl, SaveCallback callback) {
        // An empty URL list or a null activity does nothing, and the callback is never called.
        if (!EmptyUtils.isEmptyList(imageUrl)) {
            if (null != activity) {
                // Gets exactly one entry per URL, success or fail, and is shared by all the
                // per-URL callbacks created below.
                List<String> results = new ArrayList<>();
                for (int i = 0; i < imageUrl.size(); ++i) {
                    ImageLoader.Builder builder = ImageLoader.with(activity);

                    builder.overrideWidth(Integer.MIN_VALUE);
                    builder.overrideHeight(Integer.MIN_VALUE);

                    builder.load(imageUrl.get(i));
                    builder.listener(new ImageLoadCallback() {
                        @Override
                        public boolean onResult(String url, Bitmap bitmap) {
                            if (null == bitmap) {
                                ImageShareUtils.addToList("fail", results);
                            } else {
                                // needNotify true queues a permission-checked gallery insert for
                                // each saved file, and exists() reports whether the write left a
                                // file.
                                File saved = ImageShareUtils.saveBitmapToFile(activity, bitmap, System.currentTimeMillis() + (".png"), "", true);
                                ImageShareUtils.addToList(saved.exists() ? "success" : "fail", results);
                            }
                            // results holds both outcomes, so completion needs exactly one entry
                            // per URL, whichever outcome comes last.
                            if (results.size() == imageUrl.size() && null != callback) {
                                callback.onComplete();
                            }
                            return true;
                        }
                    });
                    // The ImageView only serves as a load target and is not added to any layout
                    // here.
                    builder.into(new ImageView(activity));
                }
            }
        }
    }

    /**
     * Scans every installed package for one fixed package name; passing 0 requests no extra
     * package detail.
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); ++i) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 批量分享图片
     */
    public static void shareImages(FragmentActivity activity, List<String> imageUrl, ShareHelper.ShareCallback shareCallback) {
        if (!EmptyUtils.isEmptyList(imageUrl)) {
            if (null != activity) {
                // Without that package the batch stops before any load: a toast is shown, the
                // loading indicator is hidden when the activity supports it, and the share
                // callback is never called.
                if (!isWeChatInstalled(activity)) {
                    ToastUtil.show(activity, "您需要安装微信客户端");
                    if (activity instanceof WMiniKeActivity) {
                        ((WMiniKeActivity) activity).hideLoading();
                    }
                    return;
                }
                // Shared by every listener in the batch. successes collects gallery or file Uris,
                // failures collects one marker per failed image, and their combined size against
                // imageUrl.size() signals completion.
                ArrayList<Uri> successes = new ArrayList<>();
                ArrayList<String> failures = new ArrayList<>();
                for (int i = 0; i < imageUrl.size(); ++i) {
                    ImageLoader.Builder builder = ImageLoader.with(activity);
                    builder.load(imageUrl.get(i));
                    builder.overrideHeight(Integer.MIN_VALUE);
                    builder.overrideWidth(Integer.MIN_VALUE);
                    // Each URL gets its own listener, but all of them hold the same lists, so
                    // whichever result arrives last completes the batch.
                    builder.listener(new ImageLoadListener(activity, successes, failures, imageUrl, shareCallback));
                    builder.into(new ImageView(activity));
                }
            }
        }
    }
}
