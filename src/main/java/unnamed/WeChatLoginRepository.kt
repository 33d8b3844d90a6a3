/*
 * Sends a WeChat login call. The parameters are wrapped into a BaseRequest, sent through
 * ApiService at the configured base URL together with the request's sign value, and the response
 * is passed through applyResult.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.ke.bindcard.vo.WeChatVo
import com.wellatra.ke.login.request.WeChatParam
import io.reactivex.Observable

class WeChatLoginRepository : WeChatInfoRequester() {
    override fun requestWeChatVo(param: WeChatParam): Observable<WeChatVo>? {
        val request: BaseRequest<WeChatParam> = wrapParam(param)
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java)
            .wechatLogin(request.sign, "2", request)
        )
    }
}
