/*
 * Calls AuthInterceptor.signRequest before and after a token is written to the "user" preferences
 * of Robolectric's application.
 */
package com.wellatra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AuthInterceptor;
import unnamed.SignUtil;

/** Requests are signed only for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    @Test
    public void signsOnlyWhenLoggedIn() {
        AuthInterceptor auth = AuthInterceptor.getInstance();
        assertNull(auth.signRequest("{}", "tk", "salt", 5L));

        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("token", "tk").commit();
        // The expected value is built as follows: "{}" + "tk" + 5 makes "{}tk5", which is
        // digested, then "salt" is appended and the result is digested again.
        assertEquals(SignUtil.digest(SignUtil.digest("{}tk5") + "salt"), auth.signRequest("{}", "tk", "salt", 5L));
    }
}
