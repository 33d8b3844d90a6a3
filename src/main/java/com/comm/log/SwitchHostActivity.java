package com.comm.log;

import android.app.Activity;
import android.content.Context;

/**
 * Host environment switch (qa, dev, pl, online) for debug builds.
 */
public class SwitchHostActivity extends Activity {

    /**
     * The chosen environment, "online" until one is chosen.
     */
    public static String getHostEnv(Context context) {
        return context.getSharedPreferences("host", Context.MODE_PRIVATE).getString("env", "online");
    }
}
