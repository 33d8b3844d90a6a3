/*
 * Repository base declaring one abstract call that maps a BaseParam to an Observable of UpdateVo.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.ke.login.vo.UpdateVo
import io.reactivex.Observable

/**
 * 检查版本更新
 */
abstract class CheckUpdateService : BaseRepository() {
    abstract fun checkUpdate(param: BaseParam): Observable<UpdateVo>
}
