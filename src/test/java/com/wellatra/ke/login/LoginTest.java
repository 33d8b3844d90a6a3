/*
 * Checks the login entry screens against Backend. On the choice screen, the agreement box blocks
 * both login ways until ticked, and the tick is kept for the next open. WeChat answers are handed
 * to WXEntryActivity. The phone number follows between the SMS and password tabs. SMS and password
 * login reach home, registration or an error toast. Under an RxJava TestScheduler, two code
 * answers leave one countdown. The test that swaps the computation scheduler resets RxJavaPlugins
 * in finally, so the other tests keep the normal schedulers.
 */
package com.wellatra.ke.login;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wellatra.base.activity.WebViewActivity;
import com.wellatra.ke.AppApplication;
import com.wellatra.ke.R;
import com.wellatra.ke.home.WMiniKeActivity;
import com.wellatra.ke.login.activity.BindPhoneActivity;
import com.wellatra.ke.login.activity.ForgetActivity;
import com.wellatra.ke.login.activity.LoginActivity;
import com.wellatra.ke.login.activity.LoginSelectActivity;
import com.wellatra.ke.login.activity.RegisterActivity;
import com.wellatra.ke.wxapi.WXEntryActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import unnamed.UserHelper;

/** Login choice, WeChat, tabs, SMS and password login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginTestBase {

    @Test
    public void agreementBoxGuardsBothWaysAndIsKept() throws Exception {
        LoginSelectActivity select = open(LoginSelectActivity.class, intent(LoginSelectActivity.class));
        View root = select.getWindow().getDecorView();
        // Both the phone way and the WeChat way are tried while the box is unticked; each must
        // show the agreement toast and start nothing.
        for (int way : new int[]{R.id.tv_login_phone, R.id.layout_wechat}) {
            tap(root, way);
            assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(select).getNextStartedActivity());
        }
        Spanned agreement = (Spanned) ((TextView) root.findViewById(R.id.tv_agreement)).getText();
        // links[1] is the second clickable span. Its text must equal privacy_policy_text, and
        // clicking it opens WebViewActivity at backend.url() + "user-privacy".
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(select.getString(R.string.privacy_policy_text),
                agreement.subSequence(agreement.getSpanStart(links[1]), agreement.getSpanEnd(links[1])).toString());
        links[1].onClick(root);
        assertEquals(backend.url() + "user-privacy",
                started(select, WebViewActivity.class).getStringExtra(WebViewActivity.LOAD_URL));

        ((CheckBox) root.findViewById(R.id.check_box)).setChecked(true);
        // Once ticked, WeChat still stops with the not-installed toast under Robolectric, while
        // the phone way opens LoginActivity.
        tap(root, R.id.layout_wechat);
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());
        tap(root, R.id.tv_login_phone);
        started(select, LoginActivity.class);
        tap(root, R.id.iv_close);
        assertTrue(select.isFinishing());

        // A new choice screen opens with the box already ticked, so the tick outlives the finished
        // screen.
        LoginSelectActivity again = open(LoginSelectActivity.class, intent(LoginSelectActivity.class));
        assertTrue(((CheckBox) again.findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void wechatAnswerLeadsToBindingOrIsTold() throws Exception {
        // A cancel answer shows a toast, finishes WXEntryActivity and leaves
        // AppApplication.isWechat false.
        WXEntryActivity cancelled = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertFalse(AppApplication.isWechat);

        // A successful answer with code wx-code-1 takes the choice screen to BindPhoneActivity,
        // carrying the openId that LoginArea derives from that code, and leaves
        // AppApplication.code null.
        LoginSelectActivity select = wechatLogin("wx-code-1");
        Intent bind = started(select, BindPhoneActivity.class);
        assertEquals(com.wellatra.stub.LoginArea.openId("wx-code-1"), bind.getStringExtra("openId"));
        assertNull(AppApplication.code);
    }

    @Test
    public void phoneFollowsBetweenTabs() {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        // The spaces around the number are dropped when it is copied to the password tab.
        login.smsFragment.editPhone.setText(" 13800000001 ");
        MagicIndicator strip = login.findViewById(R.id.tab_scrollview_longin);
        ((ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, login.getViewPager().getCurrentItem());
        assertEquals("13800000001", login.pwdLoginFragment.editPhone.getText().toString());
        login.pwdLoginFragment.editPhone.setText("13800000002");
        // Switching back through the pager, with no tab click, still copies the number the other
        // way.
        login.getViewPager().setCurrentItem(0);
        assertEquals("13800000002", login.smsFragment.editPhone.getText().toString());
    }

    @Test
    public void smsLoginRegistersUnknownAndLogsInKnown() throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        View sms = login.smsFragment.getView();
        // 13911112222 is unknown, so the send-code button opens RegisterActivity with that phone
        // and shows the not-registered toast.
        type(sms, R.id.et_login_phone, "13911112222");
        tap(sms, R.id.btn_login_code);
        assertEquals("13911112222", started(login, RegisterActivity.class).getStringExtra("phone"));
        assertEquals("用户暂未注册", ShadowToast.getTextOfLatestToast());

        type(sms, R.id.et_login_phone, "13800000001");
        tap(sms, R.id.btn_login_code);
        TextView sendCode = sms.findViewById(R.id.btn_login_code);
        // The wait needs both a set msgId and the resend label; the button stays disabled while
        // the countdown runs.
        waitFor(() -> login.smsFragment.getMsgId() != null && sendCode.getText().toString().startsWith("重新发送"));
        assertFalse(sendCode.isEnabled());
        type(sms, R.id.et_login_code, backend.login.sms.get("13800000001"));
        tap(sms, R.id.btn_login_login);
        started(login, WMiniKeActivity.class);
        assertEquals("u1", UserHelper.getInstance().getUserId());
    }

    @Test
    public void twoCodeAnswersEndInOneCountdown() throws Exception {
        // The computation scheduler is routed to a TestScheduler, so the countdown only moves when
        // the test moves the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            AtomicInteger sent = new AtomicInteger();
            Function<JsonObject, JsonElement> send = backend.routes.get("login/sendCode");
            // The sendCode route is wrapped so each call is counted while the original handler
            // still answers.
            backend.routes.put("login/sendCode", r -> { sent.incrementAndGet(); return send.apply(r); });
            View sms = open(LoginActivity.class, intent(LoginActivity.class)).smsFragment.getView();
            type(sms, R.id.et_login_phone, "13800000001");
            // Two taps in a row send two requests, and the wait below makes sure both answered
            // before the countdown is checked.
            tap(sms, R.id.btn_login_code);
            tap(sms, R.id.btn_login_code);
            waitFor(() -> sent.get() == 2);
            TextView sendCode = sms.findViewById(R.id.btn_login_code);
            // triggerActions runs any work that is due on the test clock on each poll, until the
            // resend label appears.
            waitFor(() -> { clock.triggerActions(); return sendCode.getText().toString().startsWith("重新发送"); });
            // After 61 seconds on the test clock and an idle main looper, the button is back to
            // its first label and enabled. So no second countdown is still running from the other
            // answer.
            clock.advanceTimeBy(61, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("获取验证码", sendCode.getText().toString());
            assertTrue(sendCode.isEnabled());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void passwordLoginChecksPasswordAndTogglesIt() throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        View pwd = login.pwdLoginFragment.getView();
        EditText field = pwd.findViewById(R.id.et_login_pwd);
        // The eye button switches the field between visible-password and password input types; the
        // second tap brings it back.
        tap(pwd, R.id.imgLoginPasswordEye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
        tap(pwd, R.id.imgLoginPasswordEye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());

        type(pwd, R.id.et_login_phone, "13800000002");
        type(pwd, R.id.et_login_pwd, "wrong1234");
        tap(pwd, R.id.tvLoginNext);
        // The wait is on the toast text itself, because a wrong password opens no screen.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pwd, R.id.et_login_pwd, "pass2024");
        tap(pwd, R.id.tvLoginNext);
        started(login, WMiniKeActivity.class);
        // Phone 13800000002 with pass2024 logs in as user u2.
        assertEquals("u2", UserHelper.getInstance().getUserId());
        // The forgot link on the password tab opens ForgetActivity.
        tap(pwd, R.id.tv_forgot);
        started(login, ForgetActivity.class);
    }
}
