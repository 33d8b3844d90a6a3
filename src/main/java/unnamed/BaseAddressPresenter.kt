package unnamed

import com.wellatra.ke.widget.addressmanager.http.AddressParam
import com.wellatra.ke.widget.addressmanager.http.AddressVo
import io.reactivex.Observable

/** Source of the address levels (AddressPresenter asks the backend). */
abstract class BaseAddressPresenter : BaseRepository() {
    abstract fun queryAddresses(param: AddressParam): Observable<AddressVo?>?
}
