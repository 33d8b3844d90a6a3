/*
 * Forwards each fragment lifecycle event to the registered LifecycleCallbacks of one fragment
 * manager. Every dispatch method first passes the event up to the dispatcher of the parent
 * fragment's manager with onlyRecursive set to true, so ancestors are notified before this
 * manager's own callbacks and only their recursive registrations fire. It then walks this
 * manager's callbacks, firing every registration when onlyRecursive is false and only those marked
 * recursive when it is true. The callback list is copy-on-write, so registrations added or removed
 * during a dispatch do not affect the iteration already under way.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleDispatcher {
    /**
     * The manager whose fragments' events this dispatcher reports; it is passed as the first
     * argument to every callback and used to find the parent fragment.
     */
    @NonNull
    public final FragmentHostManager
            fragmentManager;
    /**
     * Read through a snapshot iterator, so a callback may register or unregister others while it
     * is being called without a ConcurrentModificationException; the change takes effect from the
     * next dispatch.
     */
    @NonNull
    public final CopyOnWriteArrayList<CallbackRegistration> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Each manager holds its own dispatcher; ancestors' dispatchers are reached through
     * getParentFragmentManager on the parent fragment.
     */
    public FragmentLifecycleDispatcher(@NonNull FragmentHostManager
                                               fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Example: with fragment manager M nested in parent fragment P, attaching f in M first calls
     * the dispatcher of P's manager with onlyRecursive true, which repeats the climb for P's own
     * parent, and then runs M's callbacks according to the caller's flag.
     */
    public void dispatchOnFragmentAttached(@NonNull Fragment f, @NonNull Context context, boolean onlyRecursive) {
        // A null parent means this manager is at the top, so the upward chain stops here.
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            // Passing true makes ancestors skip non-recursive registrations, which then fire only
            // for events raised in their own manager.
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().dispatchOnFragmentAttached(f, context, true);
        }

        // Iterates a snapshot taken at this point, in list order.
        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            // Example: with registrations A (recursive) and B (not recursive), a dispatch raised
            // for this manager's own fragment calls both, while one arriving from a child manager
            // calls only A.
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentAttached(this.fragmentManager, f, context);
            }
        }

    }

    /**
     * Same upward-then-local order as dispatchOnFragmentAttached, for the pre-attach event; the
     * context is passed unchanged to every level.
     */
    public void dispatchOnFragmentPreAttached(@NonNull Fragment f, @NonNull Context context, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            // The parent's dispatcher is looked up through the parent fragment on each call, so no
            // link between dispatchers is stored.
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().dispatchOnFragmentPreAttached(f, context, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentPreAttached(this.fragmentManager, f, context);
            }
        }

    }

    /**
     * Created event; savedInstanceState may be null and is forwarded as is to ancestors and
     * callbacks.
     */
    public void dispatchOnFragmentCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentCreated(f, savedInstanceState, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentCreated(this.fragmentManager, f, savedInstanceState);
            }
        }

    }

    /**
     * Pre-created event, forwarding the same nullable saved state; the order of the pre-created
     * and created calls is set by whoever calls these methods, not here.
     */
    public void dispatchOnFragmentPreCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentPreCreated(f, savedInstanceState, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentPreCreated(this.fragmentManager, f, savedInstanceState);
            }
        }

    }

    /**
     * Activity-created event with the nullable saved state, passed up the parent chain first.
     */
    public void dispatchOnFragmentActivityCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentActivityCreated(f, savedInstanceState, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentActivityCreated(this.fragmentManager, f, savedInstanceState);
            }
        }

    }

    /**
     * Carries the created view v as well as the saved state; ancestors receive the same view
     * object.
     */
    public void dispatchOnFragmentViewCreated(@NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentViewCreated(this.fragmentManager, f, v, savedInstanceState);
            }
        }

    }

    /**
     * Started event; the chain and filter are identical, and the callback gets only the manager
     * and the fragment.
     */
    public void dispatchOnFragmentStarted(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentStarted(f, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentStarted(this.fragmentManager, f);
            }
        }

    }

    /**
     * Resumed event, with no payload beyond the manager and the fragment.
     */
    public void dispatchOnFragmentResumed(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentResumed(f, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentResumed(this.fragmentManager, f);
            }
        }

    }

    /**
     * Paused event; ancestors still hear it before this manager's own callbacks.
     */
    public void dispatchOnFragmentPaused(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentPaused(f, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentPaused(this.fragmentManager, f);
            }
        }

    }

    /**
     * Stopped event, with the same parent-first order.
     */
    public void dispatchOnFragmentStopped(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentStopped(f, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentStopped(this.fragmentManager, f);
            }
        }

    }

    /**
     * Passes the non-null outState to every level, so each callback at every level works on the
     * same Bundle.
     */
    public void dispatchOnFragmentSaveInstanceState(@NonNull Fragment f, @NonNull Bundle outState, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentSaveInstanceState(f, outState, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentSaveInstanceState(this.fragmentManager, f, outState);
            }
        }

    }

    /**
     * View-destroyed event; no view argument is passed.
     */
    public void dispatchOnFragmentViewDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentViewDestroyed(f, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentViewDestroyed(this.fragmentManager, f);
            }
        }

    }

    /**
     * Destroyed event, dispatched to the parent chain first and then to local registrations.
     */
    public void dispatchOnFragmentDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentDestroyed(f, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentDestroyed(this.fragmentManager, f);
            }
        }

    }

    /**
     * Detached event, with the same order and filter as the others.
     */
    public void dispatchOnFragmentDetached(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parentFragment = this.fragmentManager.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().getLifecycleCallbacksDispatcher().
                    dispatchOnFragmentDetached(f, true);
        }

        Iterator<CallbackRegistration> iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            CallbackRegistration callbackRegistration = iterator.next();
            if (!onlyRecursive || callbackRegistration.recursive) {
                callbackRegistration.callback.
                        onFragmentDetached(this.fragmentManager, f);
            }
        }

    }

    /**
     * Pairs one callback with its recursive flag; recursive registrations also hear the events of
     * fragments in descendant managers.
     */
    public static final class CallbackRegistration {
        @NonNull
        public FragmentHostManager.LifecycleCallbacks callback;
        /**
         * When true, the callback also receives events from fragments held by child fragments'
         * managers at any depth; when false, it hears only this manager's fragments.
         */
        public boolean recursive;
    }
}
