/*
 * Sends UpdateRepository.checkUpdate through an anonymous AbstractPresenter against a local
 * Backend, with a view that records shown messages. Each test asserts which screen an error code
 * opens, or which message is shown instead. Helper fail reprograms the route, clears messages,
 * subscribes, and waits for whichever comes first: a started activity or a message.
 */
package com.wellatra.base;

import static com.wellatra.Waiting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatra.base.activity.StopServiceActivity;
import com.wellatra.base.mvp.v2.AbstractPresenter;
import com.wellatra.base.mvp.v2.model.BaseParam;
import com.wellatra.ke.dialog.LoginFailDialog;
import com.wellatra.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackendConfig;
import unnamed.BaseView;
import unnamed.UpdateRepository;

/** A presenter's failed request is routed by MvpErrorSubscriber. */
@RunWith(RobolectricTestRunner.class)
public class ErrorRoutingTest {

    private Backend backend;
    private Activity screen;
    private final List<String> messages = new ArrayList<>();
    private AbstractPresenter<BaseView, UpdateRepository> presenter;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        BackendConfig.apiBaseUrl = backend.url() + "api/";
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // An anonymous subclass lets the abstract presenter be created, and its repository is
        // assigned by hand.
        presenter = new AbstractPresenter<BaseView, UpdateRepository>() { };
        presenter.mService = new UpdateRepository();
        presenter.attachView(new BaseView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void showMessage(CharSequence message) { messages.add(String.valueOf(message)); }
            // Returning the activity as context lets the test read screens started by the error
            // routing from the activity's shadow.
            public Context getContext() { return screen; }
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Requests the version check with the backend answering code, and waits for the outcome. */
    private Intent fail(String code) throws InterruptedException {
        // put replaces the previous handler, so every later request fails with this code and a
        // message built from it.
        backend.routes.put("app/checkUpdate", r -> { throw new Backend.ApiError(code, "失败" + code); });
        messages.clear();
        presenter.subscribe(presenter.mService.checkUpdate(new BaseParam()), data -> { }, false);
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the started Intent. A null result means only a
        // message was shown.
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null || !messages.isEmpty());
        return started[0];
    }

    @Test
    public void errorsAreRoutedByCode() throws Exception {
        assertEquals(LoginFailDialog.class.getName(), fail("1010920200006").getComponent().getClassName());

        Intent stop = fail("1010920200020");
        assertEquals(StopServiceActivity.class.getName(), stop.getComponent().getClassName());
        // The backend's message reaches the stop screen as its message extra.
        assertEquals("失败1010920200020", stop.getStringExtra("message"));

        assertEquals(null, fail("2001"));
        assertEquals("[失败2001]", messages.toString());

        // The reserved invalid host cannot resolve, so the request fails before any route runs and
        // the code passed below is never served. Only the fixed network message is shown.
        BackendConfig.apiBaseUrl = "http://no-such-host.invalid/api/";
        fail("0");
        assertEquals("[网络异常，请稍后重试~]", messages.toString());
    }
}
