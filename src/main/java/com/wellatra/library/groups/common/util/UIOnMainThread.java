/*
 * Posts to a Handler on the main Looper, so the work runs later even when called from the main
 * thread.
 */
package com.wellatra.library.groups.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class UIOnMainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
