/*
 * Walks account flows end to end through real screens talking to Backend: registering a new phone,
 * resetting a forgotten password, the password rules on SetPwdActivity, and binding a phone after
 * a WeChat sign-in. SMS codes are read from backend.login.sms by phone number, once the screen's
 * code request has answered. Each flow ends with a real password login through logsIn, or with a
 * check of the user id. Opening screens, typing, tapping and waiting for the next screen come from
 * LoginTestBase.
 */
package com.wellatra.ke.login;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.ke.R;
import com.wellatra.ke.home.WMiniKeActivity;
import com.wellatra.ke.login.activity.BindPhoneActivity;
import com.wellatra.ke.login.activity.ForgetActivity;
import com.wellatra.ke.login.activity.LoginActivity;
import com.wellatra.ke.login.activity.LoginSelectActivity;
import com.wellatra.ke.login.activity.RegisterActivity;
import com.wellatra.ke.login.activity.SetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserHelper;

/** Register, forget password, set password, bind phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends LoginTestBase {

    /** Sets the password on SetPwdActivity opened by intent; it then opens the choice screen. */
    private void setPassword(Intent setPwd, String password) throws Exception {
        // Both fields get the same password, so the match check passes. started() then blocks
        // until a screen is launched and fails unless it is LoginSelectActivity.
        SetPwdActivity screen = open(SetPwdActivity.class, setPwd);
        type(screen.getWindow().getDecorView(), R.id.et_pwd_one, password);
        type(screen.getWindow().getDecorView(), R.id.et_pwd_two, password);
        tap(screen.getWindow().getDecorView(), R.id.submitButton);
        started(screen, LoginSelectActivity.class);
    }

    /** Logs in by password; true when the home screen opens, false when the backend refuses. */
    private boolean logsIn(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        View pwd = login.pwdLoginFragment.getView();
        type(pwd, R.id.et_login_phone, phone);
        type(pwd, R.id.et_login_pwd, password);
        // Toasts are cleared first, so any toast the wait below sees comes from this attempt and
        // not from an earlier flow in the same test.
        ShadowToast.reset();
        tap(pwd, R.id.tvLoginNext);
        // A one-slot array lets the lambda keep the intent it pulled, because
        // getNextStartedActivity removes it from the list. The wait ends on either a started
        // screen or a toast.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                || ShadowToast.getTextOfLatestToast() != null);
        // Returns false when only a toast appeared, and also when the started screen is some class
        // other than home.
        return next[0] != null && next[0].getComponent().getClassName().equals(WMiniKeActivity.class.getName());
    }

    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void registerNewPhoneThenLogIn() throws Exception {
        // The phone comes in as an extra and the code request starts with no tap. The wait ends
        // once msgId is set and the button shows its resend countdown.
        RegisterActivity register = open(RegisterActivity.class, intent(RegisterActivity.class).putExtra("phone", "13912345678"));
        TextView resend = register.findViewById(R.id.btn_send_code);
        waitFor(() -> msgId(register) != null && resend.getText().toString().startsWith("重新发送"));
        assertFalse(resend.isEnabled());
        // Tapping next with no code entered gives the enter-code toast and stays on this screen.
        tap(root(register), R.id.btn_next_step);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(root(register), R.id.et_register_code, backend.login.sms.get("13912345678"));
        tap(root(register), R.id.btn_next_step);
        Intent setPwd = started(register, SetPwdActivity.class);
        // Registration hands SetPwdActivity type 1; the forgotten-password flow below hands it
        // type 0.
        assertEquals(1, setPwd.getIntExtra("type", -1));
        setPassword(setPwd, "newpass123");
        assertTrue(logsIn("13912345678", "newpass123"));
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        ForgetActivity forget = open(ForgetActivity.class, intent(ForgetActivity.class));
        type(root(forget), R.id.et_forget_phone, "13922223333");
        tap(root(forget), R.id.tv_get_code);
        // 13922223333 is unknown to the backend, so ForgetActivity passes it to RegisterActivity
        // as the phone extra. 13800000002 is known, so its code request stays on this screen.
        assertEquals("13922223333", started(forget, RegisterActivity.class).getStringExtra("phone"));

        type(root(forget), R.id.et_forget_phone, "13800000002");
        tap(root(forget), R.id.tv_get_code);
        waitFor(() -> forget.getMsgId() != null);
        type(root(forget), R.id.et_forget_code, backend.login.sms.get("13800000002"));
        tap(root(forget), R.id.btn_next);
        Intent setPwd = started(forget, SetPwdActivity.class);
        assertEquals(0, setPwd.getIntExtra("type", -1));
        setPassword(setPwd, "reset2024");
        assertTrue(logsIn("13800000002", "reset2024"));
        // The old password pass2024 now fails with the wrong-password toast, which shows the reset
        // replaced it.
        assertFalse(logsIn("13800000002", "pass2024"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setPasswordRules() {
        SetPwdActivity screen = open(SetPwdActivity.class, intent(SetPwdActivity.class).putExtra("type", 1));
        assertEquals("设置密码", ((TextView) screen.findViewById(R.id.headerText)).getText().toString());
        // Each row holds first field, second field and expected toast. The rows are a mismatch,
        // seven characters that are too short, and ten letters with no digit.
        String[][] cases = {{"abc12345", "abc12346", "请确保两次密码一致"}, {"abc1234", "abc1234", "密码必须是8-20位英文字母、数字组合"},
                {"abcdefghij", "abcdefghij", "密码必须是8-20位英文字母、数字组合"}};
        for (String[] c : cases) {
            type(root(screen), R.id.et_pwd_one, c[0]);
            type(root(screen), R.id.et_pwd_two, c[1]);
            tap(root(screen), R.id.submitButton);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        tap(root(screen), R.id.pwdToggle);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) screen.findViewById(R.id.et_pwd_one)).getInputType());
        // Type 7 makes the screen finish as soon as it opens.
        assertTrue(open(SetPwdActivity.class, intent(SetPwdActivity.class).putExtra("type", 7)).isFinishing());
    }

    @Test
    public void bindPhoneAfterWechatThenWechatLogsInDirectly() throws Exception {
        // Code wx-code-2 first leads to BindPhoneActivity. After binding 13800000001 the user is
        // u1. When the user is cleared and WeChat signs in again with the same code, the app goes
        // straight home as u1.
        LoginSelectActivity select = wechatLogin("wx-code-2");
        BindPhoneActivity bind = open(BindPhoneActivity.class, started(select, BindPhoneActivity.class));
        type(root(bind), R.id.et_login_phone, "13800000001");
        tap(root(bind), R.id.tv_time);
        waitFor(() -> msgId(bind) != null);
        type(root(bind), R.id.et_login_code, backend.login.sms.get("13800000001"));
        tap(root(bind), R.id.login_btn);
        started(bind, WMiniKeActivity.class);
        assertEquals("u1", UserHelper.getInstance().getUserId());

        UserHelper.getInstance().setUser(null, null);
        started(wechatLogin("wx-code-2"), WMiniKeActivity.class);
        assertEquals("u1", UserHelper.getInstance().getUserId());
    }
}
