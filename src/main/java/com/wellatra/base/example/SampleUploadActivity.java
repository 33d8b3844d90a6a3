/*
 * Demo of an image upload. It builds an UploadRequest from a file, FileType.Image and a callback
 * typed to ImageUploadResult, then starts it. On success, the returned url is loaded into the
 * ImageView set as the content view.
 */
package com.wellatra.base.example;

import android.os.Bundle;
import android.widget.ImageView;

import com.wellatra.base.activity.BaseActivity;
import com.wellatra.base.common.upload.FileType;
import com.wellatra.base.common.upload.ImageUploadResult;

import java.io.File;

import unnamed.ImageLoader;
import unnamed.UploadCallback;
import unnamed.UploadRequest;

public class SampleUploadActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // usage example

        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        File file = new File("FilePath");

        UploadRequest.Builder requestBuilder = new UploadRequest.Builder();
        requestBuilder.setFile(file);
        requestBuilder.setFileType(FileType.Image);
        // The callback's type parameter, ImageUploadResult, matches the Image file type set above.
        requestBuilder.setCallback(new UploadCallback<ImageUploadResult>() {
                    @Override
                    public void onSuccess(ImageUploadResult result) {
                        ImageLoader.Builder builder = ImageLoader.with(SampleUploadActivity.this);
                        // Reads the public url field inherited from Result.
                        builder.load(result.url);
                        builder.into(imageView);
                    }

                    @Override
                    public void onProgress(int percent) {

                    }

                    @Override
                    public void onFailure(String title, String content) {

                    }
                });
        // The upload starts only here, after the builder has its file, type and callback.
        requestBuilder.build().upload();
    }
}
