/*
 * A ViewPager adapter over a fixed array of platform fragments that batches page changes into one
 * FragmentTransaction. instantiateItem adds a fragment into the container the first time and
 * attaches it after that; destroyItem detaches it. Both only record steps on the shared
 * transaction. finishUpdate commits the batch synchronously and clears it, so the next update
 * starts a new transaction.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of platform fragments: each page's fragment is added into the pager once and then
 * attached and detached as it comes and goes.
 */
public class TabFragmentAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final Fragment[] fragments;
    private FragmentTransaction transaction;

    public TabFragmentAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments[position];
        // Checking isAdded keeps a detached fragment from being added twice, which FragmentManager
        // rejects.
        if (fragment.isAdded()) {
            transaction().attach(fragment);
        } else {
            transaction().add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detach removes the fragment's view but keeps the fragment in the manager, so the next
        // instantiateItem attaches it instead of adding it.
        transaction().detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // The steps run immediately, so the fragments' views exist before isViewFromObject
            // compares them. No exception is thrown if state was already saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches when the given view is the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
