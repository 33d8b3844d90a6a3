/*
 * Gives the pages of TabFragmentAdapter titles: titles[position] names the page at position, so
 * titles needs an entry for every page shown.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * TabFragmentAdapter whose pages have titles.
 */
public class LoginPagerAdapter extends TabFragmentAdapter {

    private final String[] titles;

    public LoginPagerAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
        super(fragmentManager, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
