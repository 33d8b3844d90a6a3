/*
 * Application startup that sets up logging, caching, the mini-app SDK, uploads, API URLs, user
 * state and the WeChat API in a fixed order inside onCreate. The mini-app environment is always
 * online for release builds and follows the selected host environment in debug builds. A fixed set
 * of bridge APIs is registered in ApiRegistry, followed by any extra ones supplied through the
 * optional callback. That callback is only read during onCreate, so setWMiniSdkAddApiCallback has
 * to be called before then to add anything. Static fields hold the WeChat API handle and a home
 * flag that WMiniKeActivity sets and reads.
 */
package com.wellatra.ke;

import android.content.Context;
import android.os.StrictMode;

import com.comm.log.SwitchHostActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatra.base.BaseApplication;
import com.wellatra.hybrid.WMiniAppSdk;
import com.wellatra.routerannotation.Modules;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumApi;
import unnamed.ApiRegistry;
import unnamed.ApiUrlConfig;
import unnamed.AppAttachHelper;
import unnamed.BindCardApi;
import unnamed.BuildUtils;
import unnamed.CacheUtil;
import unnamed.CameraApi;
import unnamed.LocationApi;
import unnamed.LogConfig;
import unnamed.LogUtils;
import unnamed.LoginApi;
import unnamed.NetworkApi;
import unnamed.PayApi;
import unnamed.SaveImage2AlbumHandler;
import unnamed.ScanApi;
import unnamed.SdkApi;
import unnamed.SdkApiCallback;
import unnamed.ShareApi;
import unnamed.UploadRequest;
import unnamed.UserApi;
import unnamed.UserHelper;
import unnamed.WechatConstants;

@Modules
public class AppApplication extends BaseApplication {

    /**
     * Created and registered with WechatConstants.APP_ID in onCreate; null until then.
     */
    public static IWXAPI api;

    /**
     * Set to true by WMiniKeActivity.onCreate and checked in its onKeyDown to turn the back key
     * into a double-press exit.
     */
    public static boolean isHome = false;
    public static boolean isWechat=false;
    public static String code;
    public static String callbackId;
    private SdkApiCallback wMiniSdkAddApiCallback;

    /**
     * Release builds always use ENV_ONLINE. A debug build maps host env "qa", "pl" or "dev" to the
     * matching env and any other value to ENV_ONLINE; for example, a debug build set to "dev"
     * gives ENV_DEV.
     */
    private void initWMiniAppSdk() {
        WMiniAppSdk.Env env = WMiniAppSdk.Env.ENV_ONLINE;
        if (BuildUtils.isDebugBuild()) {
            switch (SwitchHostActivity.getHostEnv(BaseApplication.getInstance())) {
                case "qa":
                    env = WMiniAppSdk.Env.ENV_QA;
                    break;
                case "pl":
                    env = WMiniAppSdk.Env.ENV_PL;
                    break;
                case "dev":
                    env = WMiniAppSdk.Env.ENV_DEV;
                    break;
                default:
                    env = WMiniAppSdk.Env.ENV_ONLINE;
            }
        }
        // The app id given here is the same one MainActivity passes in EXTRA_APP_ID when it opens
        // a mini app.
        WMiniAppSdk.init(BaseApplication.getInstance(),"WMKWeimobke",env);
        ApiRegistry.getInstance().register(new LoginApi());
        ApiRegistry.getInstance().register(new UserApi());
        ApiRegistry.getInstance().register(new ShareApi());
        ApiRegistry.getInstance().register(new PayApi());
        ApiRegistry.getInstance().register(new LocationApi());
        ApiRegistry.getInstance().register(new CameraApi());
        ApiRegistry.getInstance().register(new AlbumApi());
        ApiRegistry.getInstance().register(new ScanApi());
        ApiRegistry.getInstance().register(new NetworkApi());
        ApiRegistry.getInstance().register(new BindCardApi());
        ApiRegistry.getInstance().register(new SaveImage2AlbumHandler());
        // The callback fills an empty list, and its entries are registered after the built-in
        // APIs; when no callback was set, nothing extra is added.
        if (wMiniSdkAddApiCallback != null) {
            List<SdkApi> apis = new ArrayList<>();
            wMiniSdkAddApiCallback.addApis(apis);
            if (!apis.isEmpty()) {
                for (SdkApi sdkApi : apis) {
                    ApiRegistry.getInstance().register(sdkApi);
                }
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppAttachHelper.install(this);
    }

    @Override
    public void onCreate() {
        // Logging is configured before super.onCreate so that it is ready while the base
        // application starts.
        LogUtils.init(LogConfig.DEFAULT);
        super.onCreate();
        CacheUtil.init(this);
        initWMiniAppSdk();
        UploadRequest.init(this);
        ApiUrlConfig.INSTANCE.configure();
        WechatConstants.APP_ID = "YOUR_WECHAT_APP_ID";
        UserHelper.getInstance().init(this);
        // Depends on APP_ID having been assigned on the line above, so these two steps must stay
        // in this order.
        api = WXAPIFactory.createWXAPI(this, WechatConstants.APP_ID, true);
        api.registerApp(WechatConstants.APP_ID);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public void setWMiniSdkAddApiCallback(SdkApiCallback callback) {
        this.wMiniSdkAddApiCallback = callback;
    }
}
