/*
 * The contract for the bind-card call, returning the bind result as an Observable; the param may
 * be null.
 */
package unnamed

import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.bindcard.vo.BindCardVo
import io.reactivex.Observable

abstract class BindCardDataSource : BaseRepository() {
    abstract fun bindCard(param: BindCardParam?): Observable<BindCardVo>?
}
