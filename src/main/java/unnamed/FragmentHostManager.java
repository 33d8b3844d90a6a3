/*
 * Models a fragment manager as a node in the fragment tree. parentFragment links to the fragment
 * that hosts this manager, and each manager owns one FragmentLifecycleDispatcher built with it.
 * Fragment.getParentFragmentManager and getParentFragment together let code walk from a nested
 * manager up to the top manager, where parentFragment is null. LifecycleCallbacks is the listener
 * type for those events; subclasses override only the hooks they need.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A fragment manager as FragmentLifecycleDispatcher sees it: its parent fragment (null at the
 * top) and its dispatcher.
 */
public class FragmentHostManager {

    private final Fragment parentFragment;
    /**
     * Built while the fields are initialised, so the dispatcher receives this before the
     * constructor has set parentFragment. Reading the parent inside the dispatcher's constructor
     * would therefore see null.
     */
    private final FragmentLifecycleDispatcher lifecycleCallbacksDispatcher = new FragmentLifecycleDispatcher(this);

    public FragmentHostManager(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public Fragment getParentFragment() {
        return parentFragment;
    }

    public FragmentLifecycleDispatcher getLifecycleCallbacksDispatcher() {
        return lifecycleCallbacksDispatcher;
    }

    /**
     * Hears fragment lifecycle events; each method does nothing unless overridden.
     */
    public abstract static class LifecycleCallbacks {
        public void onFragmentPreAttached(FragmentHostManager fm, Fragment f, Context context) {}
        public void onFragmentAttached(FragmentHostManager fm, Fragment f, Context context) {}
        public void onFragmentPreCreated(FragmentHostManager fm, Fragment f, Bundle savedInstanceState) {}
        public void onFragmentCreated(FragmentHostManager fm, Fragment f, Bundle savedInstanceState) {}
        public void onFragmentActivityCreated(FragmentHostManager fm, Fragment f, Bundle savedInstanceState) {}
        public void onFragmentViewCreated(FragmentHostManager fm, Fragment f, View v, Bundle savedInstanceState) {}
        public void onFragmentStarted(FragmentHostManager fm, Fragment f) {}
        public void onFragmentResumed(FragmentHostManager fm, Fragment f) {}
        public void onFragmentPaused(FragmentHostManager fm, Fragment f) {}
        public void onFragmentStopped(FragmentHostManager fm, Fragment f) {}
        public void onFragmentSaveInstanceState(FragmentHostManager fm, Fragment f, Bundle outState) {}
        public void onFragmentViewDestroyed(FragmentHostManager fm, Fragment f) {}
        public void onFragmentDestroyed(FragmentHostManager fm, Fragment f) {}
        public void onFragmentDetached(FragmentHostManager fm, Fragment f) {}
    }
}
