package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Keeps one platform fragment per tag in a container, made by the factory when first added, and
 * shows one of them at a time.
 */
public class FragmentSwitcher {

    private final FragmentManager manager;
    private final FragmentFactory<String, Fragment> factory;

    public FragmentSwitcher(FragmentManager manager, FragmentFactory<String, Fragment> factory) {
        this.manager = manager;
        this.factory = factory;
    }

    /** Adds the tag's fragment unless the manager already holds it. */
    public void add(int containerId, String tag) {
        Fragment fragment = findFragment(tag);
        if (fragment == null && (fragment = factory.createFragment(tag)) != null) {
            manager.beginTransaction().add(containerId, fragment, tag).commitNow();
        }
    }

    /** Shows the tag's fragment and hides the others (run with the activity's pending transactions). */
    public void show(String tag) {
        Fragment shown = findFragment(tag);
        if (shown == null) {
            return;
        }
        android.app.FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != shown && fragment.getId() == shown.getId()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(shown).commit();
    }

    public Fragment findFragment(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
