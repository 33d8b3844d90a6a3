/*
 * Home screen of the mini-app container. On create it hides the title bar, marks the app as home
 * and asks UpdatePresenter for a version check. Either outcome of the check, onVersionChecked or
 * onUpdateFinished, then leads to the privacy dialog unless the stored accepted flag is set, and
 * declining the policy opens an exit dialog whose confirm finishes this activity. While at home,
 * back works as press-twice-to-leave and sends the user to the launcher instead of finishing.
 * Announced update versions are recorded in the "update" preferences so that a recorded version
 * does not prompt again.
 */
package com.wellatra.ke.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import com.wellatra.hybrid.activity.WMiniAppActivity;
import com.wellatra.ke.AppApplication;
import com.wellatra.ke.R;
import com.wellatra.ke.login.presenter.UpdatePresenter;
import com.wellatra.ke.login.vo.UpdateVo;

import org.jetbrains.annotations.Nullable;

import unnamed.ExitDialog;
import unnamed.PrivacyDialog;
import unnamed.PopupDialog;
import unnamed.PreferenceUtils;
import unnamed.UpdateDialog;
import unnamed.UpdateView;
import unnamed.DimensionUtils;

public class WMiniKeActivity extends WMiniAppActivity implements UpdateView {
    /**
     * Name of the SharedPreferences file that records the update versions already announced.
     */
    private static final String KEY_UPDATE = "update";
    //上次按返回键的时间，用于再按一次退出
    public long lastBackPressTime;


    public UpdatePresenter updatePresenter;
    //获取存储信息桥梁
    public SharedPreferences updatePrefs;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        AppApplication.isHome = true;

        // 检测ke版本更新
        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(this);
        updatePresenter.checkUpdate();
        updatePrefs = getSharedPreferences(KEY_UPDATE, Context.MODE_PRIVATE);
    }

    /**
     * Builds the dialog lazily on first use. Cancelability is taken from isCancelable() at
     * creation and is not refreshed afterwards.
     */
    public void ensureProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.progress_dialog_theme);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(isCancelable());
        }
    }

    /**
     * Can be called off the UI thread because the dismissal is posted to it. dismissProgressDialog
     * checks isFinishing again, since the activity may finish before the posted task runs.
     */
    public void hideLoading() {
        if (isFinishing()) return;
        runOnUiThread(this::dismissProgressDialog);
    }

    private void dismissProgressDialog() {
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(CharSequence text) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while AppApplication.isHome is true; other keys, and back when not
        // at home, fall through to the parent.
        if (AppApplication.isHome && keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack(2000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A second press within duration ms of the last one opens the launcher; otherwise a hint is
     * shown and the window restarts. With duration 2000 and a press at t=10000, a press at 11500
     * leaves (1500 < 2000), while a press at 12500 only shows the hint again. Because
     * lastBackPressTime starts at 0, the first press always shows the hint.
     */
    public final void exitOnDoubleBack(long duration) {
        if (System.currentTimeMillis() - lastBackPressTime < duration) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            // Starts the home screen rather than finishing, so this activity stays in its task.
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } else {
            showToast("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Does not switch threads, unlike hideLoading, so it has to be called on the UI thread for
     * Dialog.show to work.
     */
    public void showLoading() {
        if (isFinishing()) return;
        ensureProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onVersionChecked(@Nullable UpdateVo data) {
        if (data != null) {
            // 获取存储实例
            String savedVersions = updatePrefs.getString("updatename", "");

            // Prompts only when this version is not yet recorded and hasLastVersion is exactly
            // true; a null Boolean counts as false.
            if (!savedVersions.contains(data.getLastVersion()) && data.getHasLastVersion() != null && data.getHasLastVersion()) {
                UpdateDialog dialog = new UpdateDialog(this, data.getTip());
                dialog.show();
                SharedPreferences.Editor editor = updatePrefs.edit();
                // Appends this version, so "" becomes "-3.2.0" and the next check for 3.2.0 skips
                // the dialog; commit writes synchronously.
                editor.putString("updatename", savedVersions + "-" + data.getLastVersion());
                editor.commit();
            }
        }
        // Runs whether or not data arrived and whether or not the update dialog appeared.
        showPrivacyPolicyDialog();
    }

    @Override
    public void onUpdateFinished() {
        showPrivacyPolicyDialog();

    }

    public final void showPrivacyPolicyDialog() {
        if (isFinishing()) return;

        // A stored true flag means the policy was already handled, so nothing is shown.
        boolean legalShowed = PreferenceUtils.getBoolean(this, "privacyPolicyLiveStatus");
        if (legalShowed) {
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(new PrivacyDialog.Listener() {
            @Override
            public void onDisagree() {
                showExitDialog();
            }

            @Override
            public void onAgree() {

            }
        });
        // Shows the privacy content in a centred popup as wide as the screen minus 30 dp. Back and
        // outside touches cannot dismiss it, so the user must agree or disagree.
        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        builder.setListener(dialog);
        int width = DimensionUtils.getScreenWidth(this) - DimensionUtils.dp(this, 30);
        builder.setWidth(width);
        builder.setGravity(Gravity.CENTER);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    public final void showExitDialog() {
        ExitDialog dialog = new ExitDialog(this, new ExitDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // 隐私弹窗拒绝 退出app
                WMiniKeActivity.this.finish();
            }
        });
        dialog.show();
    }

}
