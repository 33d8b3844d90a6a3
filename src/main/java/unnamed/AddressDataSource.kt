package unnamed

import com.wellatra.ke.widget.addressmanager.http.AddressParam
import com.wellatra.ke.widget.addressmanager.http.AddressVo
import io.reactivex.Observable

/** Source of the address levels (AddressRepository asks the backend). */
abstract class AddressDataSource : BaseRepository() {
    abstract fun queryAddresses(param: AddressParam): Observable<AddressVo?>?
}
