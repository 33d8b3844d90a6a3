/*
 * Demo that sets the navigation title, then passes three SampleFragment instances with three tab
 * labels and the mFlContent container to FragmentTabHelper, and selects tab 1.
 */
package com.wellatra.base.example;

import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wellatra.base.activity.BaseActivity;

import unnamed.FragmentTabHelper;
import unnamed.SampleFragment;

public class SampleTabActivity extends BaseActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNaviBarHelper.setTitle(" 例子");
        // Both arrays hold three entries, one fragment for each label.
        Fragment[] fragments = new Fragment[3];
        fragments[0] = new SampleFragment();
        fragments[1] = new SampleFragment();
        fragments[2] = new SampleFragment();

        String[] tabs = {
                "one",
                "two",
                "three",
        };
        FragmentTabHelper.create(this, mFlContent, fragments, tabs).selectTab(1);
    }


}
