/*
 * Drives a minimal MVVM screen under Robolectric. Setting its view model's loading and error live
 * data must show and hide a dialog and open the stop-service page. A close broadcast sent within
 * the app's own package must finish the screen. A second test checks that the event bus forgets an
 * event key once its only observing screen is destroyed, so a later observer gets no replayed
 * value.
 */
package com.wellatra.base.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.wellatra.base.R;
import com.wellatra.base.activity.StopServiceActivity;
import com.wellatra.base.mvvm.exception.ApiResultException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewModel;
import unnamed.CommonVmActivityBaseNotitleBinding;
import unnamed.LiveDataBus;

/** An MVVM screen follows its view model's loading and errors, and closes on the broadcast; the event bus. */
@RunWith(RobolectricTestRunner.class)
public class MvvmTest {

    /**
     * An empty view model: the screen's second type argument makes its viewModel field this class,
     * so only the base class's own live data is exercised.
     */
    public static class Model extends BaseViewModel {
    }

    public static class Screen extends MvvmBaseActivity<CommonVmActivityBaseNotitleBinding, Model> {
        @Override public int getLayoutId() { return R.layout.common_vm_activity_base_notitle; }
        @Override public int getBindingVariable() { return 0; }
        @Override public void initView(Bundle savedInstanceState) { }
        @Override public void initData() { }
    }

    @Test
    public void screenShowsLoadingAndTheStopServicePageFromItsViewModel() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Loading true must show the latest dialog, and false must hide that same dialog.
        screen.viewModel.getLoading().setValue(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.viewModel.getLoading().setValue(false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An ApiResultException with this code is expected to open StopServiceActivity, with the
        // exception's message passed as the "message" extra.
        screen.viewModel.getError().setValue(new ApiResultException("1010920200020", "店铺已停止服务", ""));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StopServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("店铺已停止服务", next.getStringExtra("message"));

        // The main looper is idled after sending so the receiver has run before isFinishing is
        // checked.
        screen.sendBroadcast(new Intent("com.wellatra.saas.close.activity").setPackage(screen.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eventTypeIsDroppedWithItsLastOwner() {
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
        // The first screen is the only owner of the "paid" key when the value is posted.
        LiveDataBus.observe(first.get(), "paid", value -> { });
        LiveDataBus.post("paid", "order 7");
        // Destroying that owner should drop the key together with its stored value.
        first.pause().stop().destroy();

        List<Object> received = new ArrayList<>();
        // A fresh observer on a new screen must therefore receive nothing, not the earlier "order
        // 7".
        LiveDataBus.observe(Robolectric.buildActivity(Screen.class).setup().get(), "paid", received::add);
        assertTrue(received.isEmpty());
    }
}
