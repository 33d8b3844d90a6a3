package unnamed;

import com.wellatra.saas.refresher.SmartRefreshLayout;

/**
 * The footer of a SmartRefreshLayout.
 */
public interface RefreshFooter {

    /**
     * Told that loading ended; returns how long (ms) to show the result before rebounding, or
     * Integer.MAX_VALUE to stay.
     */
    int onFinish(SmartRefreshLayout layout, boolean success);
}
