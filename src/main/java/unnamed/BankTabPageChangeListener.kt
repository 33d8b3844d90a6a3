/*
 * Implements the tab page-change callbacks with empty bodies, so tab events trigger nothing.
 */
package unnamed

import com.wellatra.ke.widget.ScrollViewChangeTextTab

class BankTabPageChangeListener : ScrollViewChangeTextTab.TabPageChangeListener {
    override fun onTabScrollStateChanged(state: Int) {
    }

    override fun onTabScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onTabSelected(position: Int) {
    }
}
