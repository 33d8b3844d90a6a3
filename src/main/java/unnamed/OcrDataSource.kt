/*
 * Declares backend reading of a card image's fields as a nullable RxJava stream of the result.
 */
package unnamed

import com.wellatra.ke.bindcard.request.OcrParam
import com.wellatra.ke.bindcard.vo.OcrVo
import io.reactivex.Observable

abstract class OcrDataSource : BaseRepository() {
    abstract fun recognize(param: OcrParam): Observable<OcrVo>?
}
