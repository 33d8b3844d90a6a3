/*
 * Tests three library pieces on their own. Creating ConnectNativeBluetoothService gives
 * BluetoothManager a platform adapter. FinishLoadTask on a SmartRefreshLayout in Loading state
 * tells the footer and then the listener, enters LoadFinish, and later rebounds to None with the
 * spinner at 0. AutoDisposeFlowableDelegate passes values through until its lifecycle reaches
 * ON_DESTROY, then cancels upstream and disposes downstream.
 */
package com.wellatra.saas.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.wellatra.base.bluetooth.ConnectNativeBluetoothService;
import com.wellatra.library.groups.autodispose.AutoDisposeFlowableDelegate;
import com.wellatra.saas.refresher.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.TestSubscriber;
import unnamed.BluetoothManager;
import unnamed.MultiPurposeFooter;

/** The Bluetooth service start, a finished load on the refresher, AutoDispose on destroy. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryPiecesTest {

    @Test
    public void bluetoothServiceTakesThePlatformAdapter() {
        // Calling create() is enough for the check; the service is never started or bound.
        Robolectric.buildService(ConnectNativeBluetoothService.class).create();
        assertNotNull(BluetoothManager.getInstance().adapter);
    }

    @Test
    public void finishedLoadReachesTheFooterAndReboundsToNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        activity.setContentView(layout);
        List<String> told = new ArrayList<>();
        // The footer and the listener each add a line to told, in call order. The footer line
        // records the layout's state at the moment it is told, and the footer returns 100.
        layout.mRefreshFooter = (MultiPurposeFooter) (l, success) -> { told.add("footer " + success + " " + l.mState); return 100; };
        layout.mOnMultiPurposeListener = (footer, success) -> told.add("listener " + success);
        layout.mRefreshContent = new SmartRefreshLayout.RefreshContent() {
            @Override public boolean canLoadMore() { return true; }
            @Override public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) { return null; }
        };
        // The starting point is Loading state with the spinner pulled up by exactly the footer
        // height of 60.
        layout.mState = RefreshState.Loading;
        layout.mFooterHeight = 60;
        layout.mSpinner = -60;

        // The task runs directly on the test thread. The expected list shows the footer is told
        // during LoadFinish, before the listener.
        new FinishLoadTask(layout, true, true).run();
        assertEquals(List.of("footer true LoadFinish", "listener true"), told);
        assertSame(RefreshState.LoadFinish, layout.mState);

        // A second of main-looper time lets the rebound finish. After it, the spinner is 0, the
        // state is None and mFooterNoMoreData is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layout.mSpinner);
        assertSame(RefreshState.None, layout.mState);
        assertTrue(layout.mFooterNoMoreData);
    }

    @Test
    public void autoDisposeCancelsTheUpstreamOnDestroy() {
        LifecycleOwner owner = new LifecycleOwner() {
            // createUnsafe skips the main-thread check, so the test can move the states directly.
            final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        PublishProcessor<Object> upstream = PublishProcessor.create();
        TestSubscriber<Object> downstream = new TestSubscriber<>();
        AutoDisposeFlowableDelegate delegate = new AutoDisposeFlowableDelegate();
        // The delegate sits between upstream and downstream and also observes the lifecycle. "a"
        // passes through while the owner is resumed, and ON_DESTROY then cuts both sides.
        delegate.setDownstream(downstream);
        upstream.subscribe(delegate);
        lifecycle.addObserver(delegate);
        upstream.onNext("a");

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertTrue(downstream.isDisposed());
        assertFalse(upstream.hasSubscribers());
        downstream.assertValues("a");
    }
}
