/*
 * Same presenter-backed base as the plain MVP activity, but built on TransStatusBarBaseActivity:
 * the presenter from PresenterFactory, if any, is attached and receives each lifecycle event,
 * non-empty messages become toasts, and a LoadingHelper made on first use handles the loading
 * dialog.
 */
package com.wellatra.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatra.base.activity.TransStatusBarBaseActivity;

import unnamed.BaseView;
import unnamed.LoadingHelper;
import unnamed.PresenterFactory;

public class MvpBaseTransStatusBarActivity<P extends AbsBasePresenter> extends TransStatusBarBaseActivity implements BaseView {
    public P presenter;

    public LoadingHelper loadingHelper;

    public static LoadingHelper getLoadingHelper(MvpBaseTransStatusBarActivity<?> activity) {
        return activity.loadingHelper;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory can yield null, so each forward below is guarded by a null check.
        this.presenter = (P)PresenterFactory.createPresenter(this);
        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        // A loading dialog still showing goes with the screen.
        if (this.loadingHelper != null)
            this.loadingHelper.dismiss();
        super.onDestroy();
        // The presenter gets onDestroy only after the dialog is dismissed and the activity's own
        // teardown has run.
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
        if (isFinishing())
            return;
        // Posted to the UI thread so callers on other threads can hide the dialog; isFinishing is
        // checked only before posting, not inside the Runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MvpBaseTransStatusBarActivity.getLoadingHelper(MvpBaseTransStatusBarActivity.this) != null)
                    MvpBaseTransStatusBarActivity.getLoadingHelper(MvpBaseTransStatusBarActivity.this).dismiss();
            }
        });
    }

    @Override
    public void showInfo(CharSequence message) {
        if (TextUtils.isEmpty(message))
            return;
        showToast(message);
    }

    @Override
    public void showLoading() {
        // Made once and reused; nothing here sets cancelable or checks isFinishing before showing.
        if (this.loadingHelper == null)
            this.loadingHelper = LoadingHelper.create();
        this.loadingHelper.show(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
