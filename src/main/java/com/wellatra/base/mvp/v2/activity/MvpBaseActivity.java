/*
 * An activity base with an opaque status bar that pairs itself with a presenter from
 * PresenterFactory and passes create, pause, resume and destroy on to it. It also implements
 * BaseView's loading dialog and message display. The presenter is made and attached in onCreate,
 * and every later forward skips a null presenter. One ProgressDialog is built lazily by
 * initProgressDialog and shown by showLoading. hideLoading dismisses it on the UI thread, and
 * onDestroy dismisses it directly. Loading calls made while the activity is finishing do nothing.
 */
package com.wellatra.base.mvp.v2.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatra.base.R;
import com.wellatra.base.activity.BaseActivity;
import com.wellatra.base.mvp.v2.AbstractPresenter;

import unnamed.BaseView;
import unnamed.PresenterFactory;

/**
 * MVP设计模式的基础基类（1,在onCreate、onDestroy、onResume、onPause的方法中分别调用了P对象的相应方法；2,已重写BaseView的一些方法，可用于弹窗）
 * 相比MvpBaseTransStatusBarActivity，该类为状态栏不透明类
 * @param <P> 泛型为P，代表和该Activity有关联的presenter可以调用
 *
 */
public class MvpBaseActivity<P extends AbstractPresenter> extends BaseActivity implements BaseView {
    /**
     * 控制是否可取消
     */
    public boolean cancelable = true;
    /**
     * Stays null until initProgressDialog first runs, then is reused for every later showLoading.
     */
    public ProgressDialog progressDialog;
    /**
     * 方便Activity调用Presenter的方法
     *
     */
    public P presenter;

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, so whatever the factory builds for this activity must suit the P
        // that the subclass declares.
        presenter = (P) PresenterFactory.createPresenter(this);
        //presenter有可能为空，故需要判断
        if (presenter != null) {
            //将当前页面绑定到presenter
            presenter.attachView(this);
            // attachView comes first so the presenter already holds its view when its own onCreate
            // runs.
            presenter.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        // A progress dialog still showing goes with the screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The dialog is dismissed before super.onDestroy, while the window it belongs to still
        // exists.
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
            // Cancelability is read only here, at creation, so changing cancelable after the first
            // showLoading has no effect on the existing dialog.
            progressDialog = new ProgressDialog(this, R.style.dialogStyle);

            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(isCancelable());
        }
    }

    private void dismissProgressDialog() {
        // Nothing is dismissed here once the activity is finishing; onDestroy dismisses the
        // dialog.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        // Posting to the UI thread lets presenters call this from any thread;
        // dismissProgressDialog checks isFinishing again because the activity may begin finishing
        // before the posted call runs.
        runOnUiThread(this::dismissProgressDialog);
    }

    @Override
    public void showMessage(CharSequence message) {
        // TextUtils.isEmpty is true for both null and "", so neither produces a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message);
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        initProgressDialog();
        if (progressDialog == null) {
            return;
        }
        // Checking isShowing means repeated showLoading calls show the dialog once, and
        // isFinishing is checked again after the dialog may have just been created.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
