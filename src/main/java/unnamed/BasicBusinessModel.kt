package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import io.reactivex.Observable

/**
 * The business lines (BaseBusinessVO types) a store (wid) has opened.
 */
abstract class BasicBusinessModel : BaseRepository() {
    abstract fun getBasicBusiness(param: BaseParam): Observable<List<String>>
}
