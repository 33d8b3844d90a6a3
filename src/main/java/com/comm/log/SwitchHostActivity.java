package com.comm.log;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.ApiUrlConfig;

/**
 * Host environment switch (qa, dev, pl, online) for debug builds.
 */
public class SwitchHostActivity extends Activity {

    private static final String[] ENVS = {"qa", "dev", "pl", "online"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        String current = getHostEnv(this);
        for (String env : ENVS) {
            Button button = new Button(this);
            button.setText(env.equals(current) ? env + " ✓" : env);
            // The chosen hosts apply to the next request; the mini-app environment on the next start.
            button.setOnClickListener(v -> {
                getSharedPreferences("host", Context.MODE_PRIVATE).edit().putString("env", env).commit();
                ApiUrlConfig.INSTANCE.configure();
                finish();
            });
            list.addView(button);
        }
        setContentView(list);
    }

    /**
     * The chosen environment, "online" until one is chosen.
     */
    public static String getHostEnv(Context context) {
        return context.getSharedPreferences("host", Context.MODE_PRIVATE).getString("env", "online");
    }
}
