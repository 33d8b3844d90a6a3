/*
 * Adds the MVP view contract to the zxing-based CaptureActivity scanner: a presenter from
 * PresenterFactory, when non-null, is attached in onCreate and receives pause, resume and destroy
 * events. Loading uses a LoadingHelper made on first use, messages go straight to short toasts,
 * and the scan-result and camera-permission hooks have empty callbacks here, so a result or a
 * permission outcome does nothing unless a subclass overrides them.
 */
package com.wellatra.base.mvp;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.qrcode.zxing.CaptureActivity;

import unnamed.BaseView;
import unnamed.LoadingHelper;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import unnamed.PresenterFactory;

public class MvpScanQRCodeActivity<P extends AbsBasePresenter> extends CaptureActivity implements BaseView {
    public P presenter;

    public LoadingHelper loadingHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result from the factory leaves presenter unset, and each lifecycle forward checks
        // for it.
        this.presenter = (P)PresenterFactory.createPresenter(this);
        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null)
            this.presenter.onDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null)
            this.presenter.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null)
            this.presenter.onResume(this);
    }

    @Override
    public void hideLoading() {
        // Dismisses directly on the calling thread, with no isFinishing check.
        if (this.loadingHelper != null)
            this.loadingHelper.dismiss();
    }

    @Override
    public void onResult(String result) {}

    @Override
    public void requestCameraPermission() {
        // Asks for CAMERA through PermissionHelper; both callbacks are empty, so neither outcome
        // has any effect here.
        PermissionHelper.request(this, new PermissionCallback() {
            @Override
            public void requestFailed(PermissionRequest request) {}

            @Override
            public void requestSuccess(PermissionRequest request) {}
        }, new String[] { Manifest.permission.CAMERA });
    }

    @Override
    public void showInfo(CharSequence message) {
        if (TextUtils.isEmpty(message))
            return;
        // Calls Toast directly with LENGTH_SHORT; empty or null messages never reach it.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Created on the first call and reused for later ones.
        if (this.loadingHelper == null)
            this.loadingHelper = LoadingHelper.create();
        this.loadingHelper.show(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
