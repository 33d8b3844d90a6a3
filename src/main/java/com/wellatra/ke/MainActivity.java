/*
 * Activity that shows activity_main and, when a view is clicked, opens the payment-management page
 * of the mini app in WMiniAppActivity.
 */
package com.wellatra.ke;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatra.base.mvp.v2.activity.MvpBaseActivity;
import com.wellatra.hybrid.activity.WMiniAppActivity;

public class MainActivity extends MvpBaseActivity {

    /**
     * Opens page "index" of module "dist" under the app id that AppApplication initialised the SDK
     * with, titled for payment management.
     */
    public void openPaymentManagement() {
        Intent intent = new Intent(this, WMiniAppActivity.class);
        intent.putExtra(WMiniAppActivity.EXTRA_TITLE, "支付管理");
        intent.putExtra(WMiniAppActivity.EXTRA_APP_ID, "WMKWeimobke");
        intent.putExtra(WMiniAppActivity.EXTRA_MODULE, "dist");
        intent.putExtra(WMiniAppActivity.EXTRA_PAGE, "index");
        startActivity(intent);
    }

    /**
     * Public and taking a View, which is the signature a layout android:onClick handler needs.
     */
    public void clickon(View view) {
        openPaymentManagement();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
    }

    @Override
    public void showToast(CharSequence text) {

    }
}
