/*
 * Chooses the API and site base URLs and writes them into the shared BackendConfig fields. The
 * stored host environment is read only when AppLog is enabled. In that case the qa, dev and pl
 * values each pick a test host. Any other value, null included, and the logging-off path both
 * assign the production pair.
 */
package unnamed

import com.comm.log.SwitchHostActivity
import com.wellatra.base.BaseApplication

/**
 * Must run before any request reads BackendConfig. The base URLs are assigned here and read by each
 * request at call time.
 */
object ApiUrlConfig {
    fun configure() {
        // With logging off, the stored environment is never read, so switching hosts has no
        // effect.
        if (AppLog.isEnabled()) {
            val bt: String? = SwitchHostActivity.getHostEnv(BaseApplication.getInstance())
            AppLog.debug("openLog = true buildType = ", bt)
            System.out.println("buildType:" + bt);
            // A when over a String? matches by equality, so a null environment falls through to
            // else rather than throwing.
            when (bt) {
                "qa" -> {
                    BackendConfig.apiBaseUrl = "http://shop-qa.example/api/"
                    BackendConfig.baseUrl = "http://shop-qa.example/"
                }

                "dev" -> {
                    BackendConfig.apiBaseUrl = "http://shop-dev.example/api/"
                    BackendConfig.baseUrl = "http://shop-qa.example/"
                }

                "pl" -> {
                    BackendConfig.apiBaseUrl = "http://shop-pl.example/api/"
                    BackendConfig.baseUrl = "http://shop-qa.example/"
                }

                else -> {
                    BackendConfig.apiBaseUrl = "https://shop.example/api/"
                    BackendConfig.baseUrl = "https://shop.example/"
                }
            }
        } else {
            BackendConfig.apiBaseUrl = "https://shop.example/api/"
            BackendConfig.baseUrl = "https://shop.example/"
        }
    }
}
