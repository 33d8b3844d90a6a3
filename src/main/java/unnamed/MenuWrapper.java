/*
 * Maps support-library menu items and submenus to platform wrappers, caching each wrapper so the
 * same support object always yields the same wrapper instance. Plain items pass through unchanged.
 * The caches are created only on the first wrap, and they can be cleared or pruned by group or
 * item id.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {

    public final Context context;
    /**
     * Keyed by the support item and created lazily by wrapMenuItem, so it stays null until then,
     * and both removal methods return early.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) item;
            if (menuItemCache == null) {
                menuItemCache = new SimpleArrayMap<>();
            }
            MenuItem menuItem = menuItemCache.get(item);
            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS(context, supportItem);
                menuItemCache.put(supportItem, menuItem);
            }
            return menuItem;
        }
        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new SimpleArrayMap<>();
            }
            SubMenu wrappedMenu = subMenuCache.get(supportSubMenu);
            if (wrappedMenu == null) {
                wrappedMenu = new SubMenuWrapper(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, wrappedMenu);
            }
            return wrappedMenu;
        }
        return subMenu;
    }

    public final void clearCache() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    public final void removeGroup(int groupId) {
        if (menuItemCache == null) {
            return;
        }

        for (int i = 0; i < menuItemCache.size(); i++) {
            final MenuItem item = menuItemCache.valueAt(i);
            if (item.getGroupId() == groupId) {
                menuItemCache.removeAt(i);
                // Stepping back re-checks the entry that removeAt shifted into slot i. With
                // matching items at 0 and 1, removing 0 moves the other to 0, and i returns to 0
                // to test it.
                i--;
            }
        }
    }

    public final void removeItem(int id) {
        if (menuItemCache == null) {
            return;
        }

        for (int i = 0; i < menuItemCache.size(); i++) {
            if (menuItemCache.valueAt(i).getItemId() == id) {
                menuItemCache.removeAt(i);
                // Only the first entry with this id is removed; the submenu cache is left
                // untouched by both removal methods.
                break;
            }
        }
    }
}
