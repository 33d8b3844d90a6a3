/*
 * Stand-in for the maker's mini-app SDK (com.wellatra.hybrid, not served): the process-wide
 * settings the app calls, with the page host as a setting.
 */
package com.wellatra.hybrid;

import android.app.Application;

import com.wellatra.hybrid.activity.WMiniAppActivity;

import unnamed.DimensionUtils;

/**
 * Process-wide mini-app settings: the application, the page host and the mini-app screen now shown.
 */
public class WMiniAppSdk {

    /**
     * Where the mini-app pages are served from.
     */
    public enum Env {
        ENV_ONLINE("https://mini.example/"),
        ENV_QA("https://mini-qa.example/"),
        ENV_PL("https://mini-pl.example/"),
        ENV_DEV("https://mini-dev.example/");

        public final String host;

        Env(String host) {
            this.host = host;
        }
    }

    private static WMiniAppSdk instance;

    private final Application application;
    private final Env env;
    private String baseUrl;
    private WMiniAppActivity currentActivity;

    private WMiniAppSdk(Application application, Env env) {
        this.application = application;
        this.env = env;
        this.baseUrl = env.host;
    }

    /**
     * A second call replaces the first; the base URL goes back to the env's host. appId is not
     * kept: each page is opened with its own (WMiniAppActivity.EXTRA_APP_ID).
     */
    public static void init(Application application, String appId, Env env) {
        instance = new WMiniAppSdk(application, env);
    }

    /**
     * Null before init.
     */
    public static WMiniAppSdk getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The env as a code: -1 dev, 0 qa, 1 pl, 2 online.
     */
    public int getEnv() {
        switch (env) {
            case ENV_DEV:
                return -1;
            case ENV_QA:
                return 0;
            case ENV_PL:
                return 1;
            default:
                return 2;
        }
    }

    public int getScreenWidth() {
        return DimensionUtils.getScreenWidth(application);
    }

    /**
     * Pages load from baseUrl + appId/module/page.html; it ends with "/".
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The mini-app screen last resumed and not yet destroyed, or null.
     */
    public WMiniAppActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(WMiniAppActivity activity) {
        this.currentActivity = activity;
    }
}
