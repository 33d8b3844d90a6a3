/*
 * An abstract repository whose subclasses supply the request that turns a WeChatParam into an
 * Observable of WeChatVo.
 */
package unnamed

import com.wellatra.ke.bindcard.vo.WeChatVo
import com.wellatra.ke.login.request.WeChatParam
import io.reactivex.Observable

abstract class WeChatInfoRequester : BaseRepository() {
    /**
     * The observable may be null.
     */
    abstract fun requestWeChatVo(param: WeChatParam): Observable<WeChatVo>?
}
