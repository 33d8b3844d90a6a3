package com.wellatra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.wellatra.base.example.SampleRouterActivity;
import com.wellatra.ke.R;
import com.wellatra.ke.dialog.LoginFailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DialogUtils;
import unnamed.IntentRouter;

/** Jobs 13 and 30: routes to the relogin dialog with path and query values; unknown routes open nothing. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void loginFailureOpensDialogWithMessage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.showLoginFailure(caller, "登录已失效");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginFailDialog.class.getName(), intent.getComponent().getClassName());
        LoginFailDialog dialog = Robolectric.buildActivity(LoginFailDialog.class, intent).setup().get();
        assertEquals("登录已失效", ((TextView) dialog.findViewById(R.id.tv_confirm_dialog_message)).getText().toString());

        Intent routed = IntentRouter.buildIntent(caller, "wellatra://LoginFailDialog/one/two?a=1&b=2");
        assertEquals("one", routed.getStringExtra("path0"));
        assertEquals("two", routed.getStringExtra("path1"));
        assertEquals("2", routed.getStringExtra("b"));
    }

    @Test
    public void sampleRoutesThatAreNotRegisteredOpenNothing() {
        SampleRouterActivity sample = Robolectric.buildActivity(SampleRouterActivity.class).setup().get();
        assertNull(shadowOf(sample).getNextStartedActivity());
    }
}
