/*
 * Opens LoginFailDialog through Robolectric with a "message" extra and checks what it shows: a
 * fixed title, the given message, a hidden cancel button and a relogin button. It then checks that
 * pressing back leaves the dialog open while the relogin click finishes it, and that an empty
 * message leaves the text blank.
 */
package com.wellatra.ke.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginFailDialogTest {

    /**
     * Puts the message in the "message" extra and runs setup(), which takes the activity through
     * create, start and resume, so its views are filled before the checks read them.
     */
    private static LoginFailDialog start(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginFailDialog.class)
                .putExtra("message", message);
        ActivityController<LoginFailDialog> controller =
                Robolectric.buildActivity(LoginFailDialog.class, intent);
        return controller.setup().get();
    }

    @Test
    public void showsMessageAndOnlyReloginWhichFinishes() {
        LoginFailDialog dialog = start("登录已失效");

        assertEquals("提示", dialog.titleView.getText().toString());
        assertEquals("登录已失效", dialog.messageView.getText().toString());
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        assertEquals("重新登录", dialog.reloginButton.getText().toString());

        // Back is pressed before relogin on purpose: if the order were swapped, the dialog would
        // already be finishing and this check would prove nothing.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        dialog.reloginButton.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void emptyMessageLeavesTextBlank() {
        assertEquals("", start("").messageView.getText().toString());
    }
}
