/*
 * Demo that shows a plain text view, then opens routes through IntentRouter from URI strings:
 * bare, with a query string, with path segments, and with both. It also builds an Intent for a
 * route, adds a BaseVO extra under "obj" before starting it, and calls SampleRouteInvoker with a
 * string key.
 */
package com.wellatra.base.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatra.base.vo.BaseVO;

import unnamed.IntentRouter;
import unnamed.SampleRouteInvoker;

/**
 * explain : 跳转
 */
public class SampleRouterActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv = new TextView(this);
        tv.setText("router");
        setContentView(tv);

        // View Activity with params
        IntentRouter.open(this, "wellatra://sample");
        // Uses a different scheme from the other three routes.
        IntentRouter.open(this, "weimob://sample?a=1&b=2&c=3");
        IntentRouter.open(this, "wellatra://sample/paramValue1/paramValue2");
        IntentRouter.open(this, "wellatra://sample/paramValue1/paramValue2?a=1&b=2&c=3");

        // Get Intent with params
        Intent intent = IntentRouter.buildIntent(this, "wellatra://sample");
        intent.putExtra("obj", new BaseVO());
        startActivity(intent);

        // Invoke static function
        SampleRouteInvoker.invoke("bean");
    }
}
