package com.wellatra.ke.login;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wellatra.ke.login.activity.LoginSelectActivity;
import com.wellatra.ke.wxapi.WXEntryActivity;
import com.wellatra.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import unnamed.BackendConfig;

/** Shared set-up and steps of the login tests: the backend stand-in, typing, tapping, WeChat's answer. */
public abstract class LoginTestBase {

    protected Backend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        backend = new Backend();
        BackendConfig.apiBaseUrl = backend.url() + "api/";
        BackendConfig.baseUrl = backend.url();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }


    /** The msgId a screen keeps privately once the code request has answered. */
    protected static Object msgId(Object screen) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField("msgId");
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Waits for the screen to start the next one, of the given class, and returns its intent. */
    protected static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Plays WeChat: hands WXEntryActivity the intent WeChat sends with an auth answer. */
    protected static WXEntryActivity wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        Intent intent = intent(WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000D00, pkg));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** WeChat signs in with code, then the choice screen resumes and hands the code on. */
    protected static LoginSelectActivity wechatLogin(String code) {
        wechatAnswers(BaseResp.ErrCode.ERR_OK, code);
        return open(LoginSelectActivity.class, intent(LoginSelectActivity.class));
    }
}
