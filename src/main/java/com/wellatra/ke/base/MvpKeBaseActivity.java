/*
 * Base for presenter-driven screens that paints the navigation bar and status bar white once the
 * parent setup has run.
 */
package com.wellatra.ke.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wellatra.base.mvp.v2.AbstractPresenter;
import com.wellatra.base.mvp.v2.activity.MvpBaseActivity;
import com.wellatra.ke.R;

import unnamed.StatusBarHelper;
import unnamed.StatusBarTint;

public class MvpKeBaseActivity<P extends AbstractPresenter> extends MvpBaseActivity<P> {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Uses mNaviBarHelper from the parent class after super.onCreate returns, giving a white
        // background with dark 333333 foreground color.
        mNaviBarHelper.setColors(getResources().getColor(R.color.weimobke_white),
                getResources().getColor(R.color.color_333333), false);
        // API 21 and up set the window status bar color directly. API 19–20 make the status bar
        // translucent and draw a white tint with dark mode on. Older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper.setTranslucentStatus(this);
            StatusBarTint statusBarTint = new StatusBarTint(this);
            statusBarTint.setDarkMode(true);
            statusBarTint.setStatusBarColor(Color.parseColor("#ffffff"));
        }
    }
}
