/*
 * Checks three routing paths with Robolectric. DialogUtils.showLoginFailure starts the relogin
 * dialog, which renders the passed message. On setup, SampleRouterActivity starts five
 * SampleTabActivity intents carrying path and query values as extras. IntentRouter.buildIntent
 * returns null for an unknown route.
 */
package com.wellatra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.wellatra.base.example.SampleRouterActivity;
import com.wellatra.base.example.SampleTabActivity;
import com.wellatra.base.vo.BaseVO;
import com.wellatra.ke.R;
import com.wellatra.ke.dialog.LoginFailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DialogUtils;
import unnamed.IntentRouter;

/** The relogin dialog's route; the sample's routes with path and query values; unknown routes open nothing. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void loginFailureOpensDialogWithMessage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.showLoginFailure(caller, "登录已失效");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginFailDialog.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real LoginFailDialog so its rendered message can
        // be read.
        LoginFailDialog dialog = Robolectric.buildActivity(LoginFailDialog.class, intent).setup().get();
        assertEquals("登录已失效", ((TextView) dialog.findViewById(R.id.tv_confirm_dialog_message)).getText().toString());
    }

    @Test
    public void sampleRoutesOpenTheSampleScreenWithPathAndQueryValues() {
        SampleRouterActivity sample = Robolectric.buildActivity(SampleRouterActivity.class).setup().get();
        Intent[] started = new Intent[5];
        for (int i = 0; i < 5; i++) {
            // The array is filled from the end, so started[4] holds the intent taken first and
            // started[0] the last.
            started[4 - i] = shadowOf(sample).getNextStartedActivity();
            assertEquals(SampleTabActivity.class.getName(), started[4 - i].getComponent().getClassName());
        }
        // There is no sixth intent, so the sample starts exactly five.
        assertNull(shadowOf(sample).getNextStartedActivity());
        assertEquals("3", started[1].getStringExtra("c"));
        // Path segments arrive as the extras path0 and path1, while query values such as a and c
        // keep their own names.
        assertEquals("paramValue2", started[2].getStringExtra("path1"));
        assertEquals("paramValue1", started[3].getStringExtra("path0"));
        assertEquals("1", started[3].getStringExtra("a"));
        // An object passed along the route arrives as a Serializable BaseVO.
        assertTrue(started[4].getSerializableExtra("obj") instanceof BaseVO);
        assertNull(IntentRouter.buildIntent(sample, "wellatra://unknown"));
    }
}
