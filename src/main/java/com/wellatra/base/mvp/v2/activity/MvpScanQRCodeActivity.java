/*
 * Extends the zxing CaptureActivity scanning screen with the same MVP wiring as the other base
 * activities: a presenter from PresenterFactory is attached in onCreate and then receives the
 * lifecycle callbacks. It implements BaseView with a lazily built ProgressDialog and plain Toast
 * messages. The camera permission request is routed through PermissionHelper, and both of its
 * outcomes, like onResult, leave handling to this class's overrides.
 */
package com.wellatra.base.mvp.v2.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.qrcode.zxing.CaptureActivity;
import com.wellatra.base.R;
import com.wellatra.base.mvp.v2.AbstractPresenter;

import unnamed.BaseView;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import unnamed.PresenterFactory;

/**
 * 描述：对基础扫一扫界面的扩展
 * 1,扩展MVP模式
 */

public class MvpScanQRCodeActivity<P extends AbstractPresenter> extends CaptureActivity implements BaseView {

    /**
     * 方便Activity调用Presenter的方法
     */
    public P presenter;

    /**
     * Null until initProgressDialog runs on the first showLoading.
     */
    public ProgressDialog progressDialog;

    @Override
    public void requestCameraPermission() {
        // Requests only CAMERA, with this activity as host; the callback gets the
        // PermissionRequest on success or failure.
        PermissionHelper.request(this, new PermissionCallback() {
            @Override
            public void requestSuccess(PermissionRequest request) {

            }

            @Override
            public void requestFailed(PermissionRequest request) {

            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onResult(String result) {

    }

    /**
     * 初始化ProgressDialog
     */
    public void initProgressDialog() {
        if (progressDialog == null) {
            // Indeterminate because no progress value is ever reported.
            progressDialog = new ProgressDialog(this, R.style.dialogStyle);
            progressDialog.setIndeterminate(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked and the factory may return null, so each lifecycle forward checks
        // presenter first.
        presenter = (P) PresenterFactory.createPresenter(this);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(this);
        }
    }

    @Override
    public void showLoading() {
        initProgressDialog();
        if (progressDialog == null) {
            return;
        }
        // Shown each time without an isShowing check.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses directly on the calling thread, with no runOnUiThread and no isFinishing
        // check.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Uses Toast directly, since this class extends CaptureActivity rather than the
        // BaseActivity that supplies showToast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
