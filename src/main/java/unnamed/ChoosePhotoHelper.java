/*
 * Picks a photo from the gallery or the camera, optionally crops it, and then either reports the
 * local path or uploads the file and reports both the local and server paths through Callback. The
 * host activity must forward its results to onActivityResult, which treats 101 as a chosen image
 * URI, 102 as a picture written to cameraFile and 103 as a crop result. Crop output goes to
 * cropOutputFile, which is created just before startCrop launches the crop with request code 103.
 * Builder-style setters configure cropping, upload and the callback before use.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellatra.base.common.photo.CropParam;
import com.wellatra.hybrid.WMiniAppSdk;
import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.media.resp.FileInfoResp;
import com.wellatra.media.upload.MCEnvType;

import java.io.File;

/**
 * 选取图片（默认不裁剪）
 */
public class ChoosePhotoHelper {

    public interface Callback {

        /**
         * serverPath is null when directUpload is off; when upload is on, it carries the URL
         * returned for the uploaded file.
         */
        void onUploaded(String path, String serverPath);

        void onFailure();
    }

    //Activity
    public WMiniAppActivity activity;

    // 控制裁剪
    public boolean crop;
    // 截图文件
    public File cropOutputFile;
    // 拍照文件
    public File cameraFile;
    // 回调
    public Callback callback;

    /**
     * Null until set; startCrop then fills in a default of four sixths of the screen width with
     * ratio 1.
     */
    public CropParam cropParam;

    /**
     * 当前Heper是否直接完成上传操作
     */
    public boolean directUpload;

    /**
     * 文件上传标志
     */
    public String uploadKey;

    /**
     * 业务类型
     */
    public int bizType;


    public ChoosePhotoHelper(WMiniAppActivity activity) {
        this.activity = activity;
    }

    public static ChoosePhotoHelper create(WMiniAppActivity activity) {
        return new ChoosePhotoHelper(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored without calling onFailure.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                if (data == null) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }

                Uri chooseUri = data.getData();
                // Cropping takes priority over upload: the crop result comes back later as request
                // 103 and is uploaded or reported there.
                if (crop) {
                    File cropSave = PhotoFileUtils.getPhotoDir(WMiniAppSdk.getInstance().getApplication());
                    // A millisecond timestamp names the file, so each crop gets its own file under
                    // the photo directory.
                    cropOutputFile = new File(cropSave, System.currentTimeMillis() + ".jpg");
                    startCrop(chooseUri, cropOutputFile.getAbsolutePath());
                } else if (callback != null) {
                    if (directUpload) {
                        uploadFile(new File(PhotoFileUtils.getPathFromUri(WMiniAppSdk.getInstance().getApplication(), chooseUri)));
                    } else {
                        callback.onUploaded(PhotoFileUtils.getPathFromUri(WMiniAppSdk.getInstance().getApplication(), chooseUri), null);
                    }
                }
                break;
            case 102:
                // Relies on cameraFile having been set by openCamera in this same helper instance
                // before the camera was launched.
                if (callback != null) {
                    if (crop) {
                        File cropSave = PhotoFileUtils.getPhotoDir(WMiniAppSdk.getInstance().getApplication());
                        cropOutputFile = new File(cropSave, System.currentTimeMillis() + ".jpg");
                        startCrop(Uri.fromFile(cameraFile), cropOutputFile.getAbsolutePath());
                    } else if (directUpload) {
                        uploadFile(cameraFile);
                    } else {
                        callback.onUploaded(cameraFile.getAbsolutePath(), null);
                    }
                }
                break;
            case 103:
                // Whether the crop wrote its output file decides between success and failure.
                // Without a callback nothing is told, as in the other branches.
                if (callback == null) {
                    break;
                }
                if (cropOutputFile.exists()) {
                    if (directUpload) {
                        uploadFile(cropOutputFile);
                    } else {
                        callback.onUploaded(cropOutputFile.getAbsolutePath(), null);
                    }
                } else {
                    callback.onFailure();
                }
                break;


        }
    }

    public ChoosePhotoHelper setTitle(String title) {
        return this;
    }

    public ChoosePhotoHelper setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public ChoosePhotoHelper setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public void startCrop(Uri imageUri, String cropPhotoSavePath) {
        // Returns silently on a null URI or path, or on a missing or finishing activity, so no
        // result with code 103 follows.
        if (imageUri == null || cropPhotoSavePath == null) {
            return;
        }

        if (activity == null || activity.isFinishing())
            return;

        if (cropParam == null) {
            // In the default crop, the width is four sixths of the screen width in integer
            // arithmetic and the ratio is 1 for a square; for example, 1080 px gives 720.
            cropParam = new CropParam(true, (WMiniAppSdk.getInstance().getScreenWidth() * 4 / 6), 1F);
        }

        //create uri
        Uri outputUri = Uri.fromFile(new File(cropPhotoSavePath));
        ImageCropRequest cropRequest = ImageCropRequest.of(imageUri, outputUri);
        // Aspect ratio and maximum size both use fixWid by fixWid*ratio, truncated to int; with
        // fixWid 720 and ratio 0.75, the result is limited to 720 by 540.
        cropRequest.withAspectRatio((int) (cropParam.fixWid), (int) (cropParam.fixWid * cropParam.ratio));
        cropRequest.withMaxResultSize((int) (cropParam.fixWid), (int) (cropParam.fixWid * cropParam.ratio));
        cropRequest.start(activity, 103);
    }


    public ChoosePhotoHelper setCropConfig(boolean isCircle, float fixWidthDP, float ratio) {
        cropParam = new CropParam(isCircle, fixWidthDP, ratio);
        return this;
    }

    public ChoosePhotoHelper setBizType(int bizType) {
        this.bizType = bizType;
        return this;
    }

    public ChoosePhotoHelper setDirectUpload(boolean directUpload) {
        this.directUpload = directUpload;
        return this;
    }

    public ChoosePhotoHelper setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
        return this;
    }

    public void openCamera() {
        if (activity != null && !activity.isFinishing()) {
            DialogFragment cameraDialog = new PhotoPickerDialog();
            Bundle b = new Bundle();

            // The dialog gets the crop settings and the output path as arguments; cameraFile is
            // kept on this helper so case 102 can find the picture.
            b.putBoolean("crop", crop);
            b.putSerializable("crop_param", cropParam);

            File cameraSave = PhotoFileUtils.getPhotoDir(WMiniAppSdk.getInstance().getApplication());

            // Named by the current time in milliseconds, so every openCamera call chooses a new
            // file path.
            cameraFile = new File(cameraSave, System.currentTimeMillis() + ".jpg");
            LogUtil.debug("ChoosePhotoHelper", cameraFile.toString());

            b.putString("camera_output_path", cameraFile.toString());
            cameraDialog.setArguments(b);

            cameraDialog.show(activity.getFragmentManager(), "");
        }

    }

    /**
     * 上传文件
     */
    public final void uploadFile(final File file) {

        String fileName = file.getName();
        // Only jpg, jpeg and png names that are all-lowercase or all-uppercase pass. A mixed-case
        // name such as photo.Jpg gets the toast and returns before any upload or callback.
        if (!fileName.endsWith(".JPG") && !fileName.endsWith(".jpg")
                && !fileName.endsWith(".jpeg") && !fileName.endsWith(".JPEG")
                && !fileName.endsWith(".png") && !fileName.endsWith(".PNG")) {
            Toast.makeText(activity, "不支持的图片类型", Toast.LENGTH_LONG).show();
            return;
        }
        // The loading indicator shown here is hidden in onResponse or onFailure, unless the
        // activity is finishing by then.
        activity.showLoading();

        // Maps the SDK's env code onto the upload environment: -1 to DEV, 0 to QA, 1 to PL, and 2
        // or any other code to ON_LINE. ON_LINE also stays when there is no SDK instance.
        MCEnvType env = MCEnvType.ON_LINE;
        if (WMiniAppSdk.getInstance() != null) {
            int envCode = WMiniAppSdk.getInstance().getEnv();
            switch (envCode) {
                case -1:
                    env = MCEnvType.DEV;
                    break;
                case 0:
                    env = MCEnvType.QA;
                    break;
                case 1:
                    env = MCEnvType.PL;
                    break;
                case 2:
                default:
                    env = MCEnvType.ON_LINE;
                    break;
            }
        }
        // Switches the shared ApiConfig base URL and test flag for the whole process before the
        // upload starts.
        ApiConfig.getInstance().setEnvironment(env);

        // Uses the uploadKey set through setUploadKey; the third argument is null.
        UploadService.uploadImageWithKey(uploadKey, file.getAbsolutePath(), null, new UploadListener() {

            @Override
            public void onProgress(long uploadTotalSize, long allByteTotalSize, int progress) {
                //上传进度
            }

            @Override
            public void onResponse(FileInfoResp fileInfo) {
                // When the activity is gone or finishing, the response is dropped and the callback
                // is not called.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                // Success needs a non-empty URL. An exception thrown by the callback's onUploaded
                // is caught and turned into a failure toast plus onFailure.
                if (fileInfo != null && !TextUtils.isEmpty(fileInfo.getUrl())) {
                    try {
                        if (callback != null) {
                            callback.onUploaded(file.getAbsolutePath(), fileInfo.getUrl());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "图片上传失败", Toast.LENGTH_LONG).show();
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                } else {
                    Toast.makeText(activity, "图片上传失败", Toast.LENGTH_LONG).show();
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                Toast.makeText(activity, "图片上传失败", Toast.LENGTH_LONG).show();
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }


}
