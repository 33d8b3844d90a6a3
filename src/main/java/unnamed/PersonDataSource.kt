/*
 * Declares two backend reads for a person's details: the profession list and card OCR, each as a
 * nullable RxJava Observable.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.ke.bindcard.request.OcrParam
import com.wellatra.ke.bindcard.vo.OcrVo
import com.wellatra.ke.bindcard.vo.ProfessionVo
import io.reactivex.Observable

abstract class PersonDataSource : BaseRepository() {
    abstract fun fetchProfessions(param: BaseParam): Observable<List<ProfessionVo>>?

    abstract fun recognize(param: OcrParam): Observable<OcrVo>?
}
