package unnamed

import com.wellatra.base.mvp.token.RefreshTokenParam
import com.wellatra.base.mvp.token.RefreshTokenRes

/**
 * The token refresh, answered synchronously (it runs inside AuthInterceptor on the request's thread).
 */
class TokenApi : BaseRepository() {
    fun refreshToken(param: RefreshTokenParam): RefreshTokenRes {
        val request = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).refreshToken(request.sign, request)).blockingFirst()
    }
}
