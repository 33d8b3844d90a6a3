/*
 * An activity base on the translucent-status-bar parent with the same presenter wiring and
 * BaseView loading and message handling as the opaque variant. The presenter from PresenterFactory
 * is attached and created in onCreate, and then receives pause, resume and destroy when it is not
 * null. A lazily built ProgressDialog is shown by showLoading and dismissed by hideLoading on the
 * UI thread, or directly in onDestroy.
 */
package com.wellatra.base.mvp.v2.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatra.base.R;
import com.wellatra.base.activity.TransStatusBarBaseActivity;
import com.wellatra.base.mvp.v2.AbstractPresenter;

import unnamed.BaseView;
import unnamed.PresenterFactory;

/**
 * MVP设计模式的基础基类（1,在onCreate、onDestroy、onResume、onPause的方法中分别调用了P对象的相应方法；
 * 2,已重写BaseView的一些方法，可用于弹窗）
 * @param <P> 泛型为P，代表和该Activity有关联的presenter可以调用
 *
 */
public class MvpBaseTransStatusBarActivity<P extends AbstractPresenter> extends TransStatusBarBaseActivity implements BaseView {

    /**
     * Built on the first showLoading and kept for the life of the activity.
     */
    public ProgressDialog progressDialog;

    /**
     * 方便Activity调用Presenter的方法
     *
     */
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, so the factory's result must match this subclass's P, and it may
        // be null.
        presenter = (P) PresenterFactory.createPresenter(this);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy and only dismisses a dialog that is currently showing.
        dismissProgressDialog();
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

    /**
     * 初始化ProgressDialog
     */
    public void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.dialogStyle);
            // No cancelable setting is applied here, so the dialog keeps ProgressDialog's default.
            progressDialog.setIndeterminate(true);
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        // Posting to the UI thread lets presenters call this from background threads; it is
        // skipped once the activity is finishing.
        runOnUiThread(this::dismissProgressDialog);
    }

    @Override
    public void showMessage(CharSequence message) {
        // Null and empty messages are both dropped.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message);
    }

    @Override
    public void showLoading() {
        initProgressDialog();
        if (progressDialog == null) {
            return;
        }
        // Unlike the opaque variant, this shows without first checking isShowing or isFinishing.
        progressDialog.show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
