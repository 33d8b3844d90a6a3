package com.wellatra.base;

import android.app.Activity;
import android.app.Application;

import com.wellatra.routerstub.RouterInit;

/**
 * Base of the app's Application: keeps the instance for code that has no context at hand.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Screen opened instead of StopServiceActivity when the service is stopped; null means the
     * default screen.
     */
    public static Class<? extends Activity> TEMPORARILY_ACTIVITY_CLASS;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RouterInit.init();
    }
}
