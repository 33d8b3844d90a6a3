package unnamed

import com.comm.log.SwitchHostActivity
import com.wellatra.base.BaseApplication

/**
 * Must run before any request reads ApiConfig2. The base URLs are assigned here and read by each
 * request at call time.
 */
object ApiUrlConfig {
    fun configure() {
        // The build type is consulted only when logging is enabled. Otherwise the production hosts
        // are always used.
        if (AppLog.isEnabled()) {
            val bt: String? = SwitchHostActivity.getHostEnv(BaseApplication.getInstance())
            AppLog.debug("openLog = true buildType = ", bt)
            System.out.println("buildType:" + bt);
            when (bt) {
                "qa" -> {
                    ApiConfig2.apiBaseUrl = "http://shop-qa.example/api/"
                    ApiConfig2.baseUrl = "http://shop-qa.example/"
                }

                "dev" -> {
                    ApiConfig2.apiBaseUrl = "http://shop-dev.example/api/"
                    ApiConfig2.baseUrl = "http://shop-qa.example/"
                }

                "pl" -> {
                    ApiConfig2.apiBaseUrl = "http://shop-pl.example/api/"
                    ApiConfig2.baseUrl = "http://shop-qa.example/"
                }

                else -> {
                    ApiConfig2.apiBaseUrl = "https://shop.example/api/"
                    ApiConfig2.baseUrl = "https://shop.example/"
                }
            }
        } else {
            ApiConfig2.apiBaseUrl = "https://shop.example/api/"
            ApiConfig2.baseUrl = "https://shop.example/"
        }
    }
}
