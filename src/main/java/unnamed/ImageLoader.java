/*
 * with() returns a fresh Builder, and the builder methods only set its fields. into() starts a new
 * thread that decodes the image, then posts to the main thread, where the listener and the view
 * get the result. Strings starting with "http" are fetched through one shared OkHttpClient. Any
 * other string is decoded as a file path. Each load may be scaled to an override size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image from a URL (or a local path) on a background thread and shows it in an
 * ImageView: ImageLoader.with(context).load(url).placeholder(id).into(view).
 */
public class ImageLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Builder with(Context context) {
        // The context is not used.
        return new Builder();
    }

    public static class Builder {
        private String url;
        private int placeholder;
        /**
         * Integer.MIN_VALUE marks a size that was not set.
         */
        private int width = Integer.MIN_VALUE;
        private int height = Integer.MIN_VALUE;
        private ImageLoadCallback listener;

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        /**
         * Integer.MIN_VALUE (the default) keeps the image's own size.
         */
        public Builder overrideWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder overrideHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder listener(ImageLoadCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shows the placeholder (if any) now and the loaded bitmap when it arrives.
         */
        public void into(ImageView view) {
            // A placeholder of 0 means no placeholder.
            if (placeholder != 0 && view != null) {
                view.setImageResource(placeholder);
            }
            // Each call starts a thread of its own. Only the posted part touches the view, because
            // views must be changed on the main thread.
            new Thread(() -> {
                Bitmap bitmap = decode();
                MAIN.post(() -> {
                    // The listener is asked first. The view keeps what it shows, such as the
                    // placeholder, when the listener returns true, the bitmap is null or the view
                    // is null.
                    if ((listener == null || !listener.onResult(url, bitmap)) && bitmap != null && view != null) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }).start();
        }

        private Bitmap decode() {
            if (url == null || url.trim().isEmpty()) {
                return null;
            }
            Bitmap bitmap;
            // The "http" prefix also covers "https".
            if (url.startsWith("http")) {
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    byte[] bytes = response.body().bytes();
                    // The body is read before the success check. A response that is not successful
                    // yields null, and try-with-resources closes the response.
                    bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                } catch (Exception e) {
                    LogUtil.error("ImageLoader", url + ": " + e);
                    return null;
                }
            } else {
                bitmap = BitmapFactory.decodeFile(url);
            }
            // The bitmap is scaled only when both sizes are positive. Width 200 with height left
            // at MIN_VALUE keeps the original size.
            if (bitmap != null && width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        }
    }
}
