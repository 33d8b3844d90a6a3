/*
 * Declares a view callback that receives a changed address, possibly null.
 */
package unnamed

import com.wellatra.ke.widget.addressmanager.http.AddressVo

interface AddressSelectCallback: BaseView {

    fun onAddressChanged(data: AddressVo?)
}
