package com.wellatra.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.StatusBarHelper;

/**
 * BaseActivity whose content runs under a translucent status bar.
 */
public class TransStatusBarBaseActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucentStatus(this);
    }
}
