/*
 * A SubMenu that forwards every call to the given SupportSubMenu and also holds a Context.
 */
package unnamed

import android.content.Context
import android.view.SubMenu
import androidx.core.internal.view.SupportSubMenu

class SubMenuWrapper(@JvmField val context: Context, subMenu: SupportSubMenu) : SubMenu by subMenu
