/*
 * Gets a photo for card reading and uploads it, reporting progress to an optional listener.
 * Callers chain with, the setters and show. The host activity must then forward its results to
 * onActivityResult on the same instance, because show stores the camera's output file in
 * cameraFile. onActivityResult turns the album Uri or the camera file into a path and may shrink
 * the image. It then starts one image upload whose callbacks map onto OcrListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.wellatra.base.common.upload.FileType;
import com.wellatra.base.common.upload.ImageUploadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo for OCR: the camera or the album (PhotoPickerDialog, whose results, 101 album and 102
 * camera, come back through the host activity's onActivityResult), uploaded with UploadRequest;
 * the listener gets the uploaded URL and the screen has the backend read it (OcrPresenter).
 */
public class OcrCameraHelper {

    /**
     * For each upload, onUploadStart comes first, then any progress. onUploadFinish follows either
     * onImageUploaded on success or the failure toast.
     */
    public interface OcrListener {
        void onUploadStart();

        void onUploadProgress(int progress);

        void onImageUploaded(String url);

        void onUploadFinish();
    }

    private final Activity activity;
    private OcrListener listener;
    /**
     * Written by show and read by onActivityResult for request 102; each show picks a new
     * timestamped name.
     */
    private File cameraFile;
    private boolean compress;
    /**
     * Limit in kilobytes: 500 means files over 512000 bytes are re-encoded.
     */
    private long maxSizeKb;

    private OcrCameraHelper(Activity activity) {
        this.activity = activity;
    }

    public static OcrCameraHelper with(Activity activity) {
        return new OcrCameraHelper(activity);
    }

    /** The recognition is the backend's (OcrPresenter): ocr and the OCR service id are not used here. */
    public OcrCameraHelper enableOcr(boolean ocr, int ocrId) {
        return this;
    }

    /** Photos are not cropped here. */
    public OcrCameraHelper setCrop(boolean crop) {
        return this;
    }

    /** With compress, a photo over maxSizeKb is re-encoded as JPEG before the upload. */
    public OcrCameraHelper setCompress(boolean compress, long maxSizeKb) {
        this.compress = compress;
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public OcrCameraHelper setListener(OcrListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // The camera writes to this cache path. onActivityResult reads the same path back, so show
        // must run on this instance before a camera result arrives.
        cameraFile = new File(activity.getCacheDir(), "ocr_" + System.currentTimeMillis() + ".jpg");
        PhotoPickerDialog dialog = new PhotoPickerDialog();
        Bundle args = new Bundle();
        args.putString("camera_output_path", cameraFile.getAbsolutePath());
        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), "OcrPhoto");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        // An album result gives a Uri. PhotoFileUtils copies a non-file Uri into the photo folder
        // and returns null if the copy fails, which then skips the upload.
        if (requestCode == 101 && data != null && data.getData() != null) {
            path = PhotoFileUtils.getPathFromUri(activity, data.getData());
        } else if (requestCode == 102 && cameraFile != null) {
            path = cameraFile.getAbsolutePath();
        }
        // A cancelled result or a missing file, for example a camera that wrote nothing, ends here
        // without calling the listener.
        if (resultCode == Activity.RESULT_OK && path != null && new File(path).exists()) {
            upload(compressed(new File(path)));
        }
    }

    private File compressed(File file) {
        // Decoding happens only when compression is on and the file exceeds the limit. With
        // maxSizeKb 500, a 700000-byte photo is decoded because 700000 > 512000. If decoding
        // returns null, the original file is used.
        Bitmap bitmap = compress && file.length() > maxSizeKb * 1024 ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            return file;
        }
        // The smaller copy goes to a new cache file and the original stays in place. The image is
        // re-encoded once at quality 80, and its size is not checked again.
        File out = new File(activity.getCacheDir(), "ocr_small_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (IOException e) {
            // If writing the copy fails, the original, larger file is uploaded instead.
            return file;
        }
    }

    /**
     * The listener is optional, so each callback checks it. On failure the server's message is
     * still shown as a toast.
     */
    private void upload(File file) {
        if (listener != null) {
            listener.onUploadStart();
        }
        new UploadRequest.Builder().setFile(file).setFileType(FileType.Image).setCallback(new UploadCallback<ImageUploadResult>() {
            @Override
            public void onSuccess(ImageUploadResult result) {
                if (listener != null) {
                    listener.onImageUploaded(result.url);
                    listener.onUploadFinish();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    listener.onUploadProgress(progress);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(activity, msg);
                if (listener != null) {
                    listener.onUploadFinish();
                }
            }
        }).build().upload();
    }
}
