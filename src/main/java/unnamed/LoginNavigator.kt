/*
 * openMain stores the token and user id from a login, then starts WMiniKeActivity with fixed
 * extras: an empty title, the app id, the module "dist" and the page "index".
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.wellatra.hybrid.activity.WMiniAppActivity
import com.wellatra.ke.home.WMiniKeActivity
import com.wellatra.ke.login.vo.LoginVo

/**
 * After a login: keeps the token and user id and opens the home mini-app screen.
 */
object LoginNavigator {

    @JvmStatic
    fun openMain(activity: Activity?, vo: LoginVo?) {
        // With no activity, nothing happens, and the user is not stored either.
        if (activity == null) return
        // A null vo stores a null token and a null user id.
        UserHelper.getInstance().setUser(vo?.token, vo?.userId)
        val intent = Intent(activity, WMiniKeActivity::class.java)
        intent.putExtra(WMiniAppActivity.EXTRA_TITLE, "")
        intent.putExtra(WMiniAppActivity.EXTRA_APP_ID, "WMKWeimobke")
        intent.putExtra(WMiniAppActivity.EXTRA_MODULE, "dist")
        intent.putExtra(WMiniAppActivity.EXTRA_PAGE, "index")
        activity.startActivity(intent)
    }
}
