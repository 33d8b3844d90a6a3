/*
 * Every screen is built inside base_activity: a subclass's setContentView fills only the
 * fl_content frame, leaving the title bar and progress bar in place. The title bar's left button
 * calls onNaviLeftClick, which finishes by default. includeTitleBar lets a subclass hide the bar.
 * Views that use this activity as their click listener reach onBtnClick.
 */
package com.wellatra.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.wellatra.base.R;

import unnamed.NaviBarHelper;
import unnamed.ToastUtil;

/**
 * Base screen: a title bar above the content frame, a progress bar, toasts, and clicks routed to
 * onBtnClick.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public NaviBarHelper mNaviBarHelper;
    public FrameLayout mFlContent;
    private View mProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes to the super version because mFlContent is still null here and the overrides below
        // would use it.
        super.setContentView(R.layout.base_activity);
        mFlContent = findViewById(R.id.fl_content);
        mProgressBar = findViewById(R.id.progress_bar);
        mNaviBarHelper = new NaviBarHelper(this);
        mNaviBarHelper.setListener(new NaviBarHelper.OnNaviListener() {
            @Override
            public void onNaviLeftClick() {
                BaseActivity.this.onNaviLeftClick(findViewById(R.id.navi_left));
            }
        });
        // Read inside onCreate, so an override must not rely on fields a subclass sets after
        // calling super.onCreate.
        if (!includeTitleBar()) {
            findViewById(R.id.navi_bar).setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes each call replace the earlier content instead of stacking under it.
        mFlContent.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, mFlContent, true);
    }

    @Override
    public void setContentView(View view) {
        mFlContent.removeAllViews();
        mFlContent.addView(view);
    }

    public boolean includeTitleBar() {
        return true;
    }

    public void onNaviLeftClick(View view) {
        finish();
    }

    public void onBtnClick(View view) {
    }

    @Override
    public void onClick(View view) {
        onBtnClick(view);
    }

    public void showToast(CharSequence text) {
        ToastUtil.show(this, text == null ? null : text.toString());
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }
}
