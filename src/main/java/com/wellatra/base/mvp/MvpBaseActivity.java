/*
 * Base activity that builds its own presenter in onCreate, attaches itself as that presenter's
 * view, and passes create, pause, resume and destroy on to it when one exists. It also implements
 * the view's feedback calls: non-empty messages become toasts, and a LoadingHelper, made on first
 * use, shows or dismisses a loading dialog, with both skipped once the activity is finishing.
 */
package com.wellatra.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatra.base.activity.BaseActivity;

import unnamed.BaseView;
import unnamed.LoadingHelper;
import unnamed.PresenterFactory;

public class MvpBaseActivity<P extends AbsBasePresenter> extends BaseActivity implements BaseView {
    public P presenter;
    public LoadingHelper loadingHelper;
    /**
     * Defaults to true; showLoading copies isCancelable() onto the helper on every call, so a
     * subclass can set this false or override isCancelable().
     */
    public boolean cancelable = true;

    /**
     * Static accessor that lets the anonymous Runnable in hideLoading reach the loadingHelper
     * field.
     */
    public static LoadingHelper getLoadingHelper(MvpBaseActivity<?> activity) {
        return activity.loadingHelper;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void showTip(CharSequence message) {
        if (TextUtils.isEmpty(message))
            return;
        showToast(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PresenterFactory may return null, so every lifecycle forward below checks presenter
        // first; the cast to P is unchecked.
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
        // Dismissing here keeps a loading dialog from outliving the activity.
        if (this.loadingHelper != null)
            this.loadingHelper.dismiss();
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
        // Dismissal is posted to the UI thread so hideLoading can be called from a background
        // thread; isFinishing is checked again when the Runnable runs because the activity may
        // start finishing in between.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MvpBaseActivity.this.isFinishing())
                    return;
                if (MvpBaseActivity.getLoadingHelper(MvpBaseActivity.this) != null)
                    MvpBaseActivity.getLoadingHelper(MvpBaseActivity.this).dismiss();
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
        if (isFinishing())
            return;
        // Created on first show and reused afterwards, so repeated calls act on the same helper.
        if (this.loadingHelper == null)
            this.loadingHelper = LoadingHelper.create();
        this.loadingHelper.setCancelable(isCancelable());
        this.loadingHelper.show(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
