package com.wellatra.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shown when the service is stopped: the "message" extra tells why.
 */
public class StopServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("message"));
        setContentView(message);
    }
}
