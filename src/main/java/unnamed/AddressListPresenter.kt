/*
 * Puts the level and parent code into an AddressParam, queries the repository, and passes the
 * answer to the attached view.
 */
package unnamed

import com.wellatra.base.mvp.v2.AbstractPresenter
import com.wellatra.ke.widget.addressmanager.http.AddressParam
import com.wellatra.ke.widget.addressmanager.http.AddressVo

/** Loads one level of the address picker (0 provinces, 1 cities, 2 areas of parentCode). */
class AddressListPresenter : AbstractPresenter<AddressSelectCallback, AddressDataSource>() {
    /**
     * The repository is set at construction, so loadAddresses can be called right after the
     * presenter is created.
     */
    init {
        mService = AddressRepository()
    }

    fun loadAddresses(level: Int, parentCode: String?) {
        val param = AddressParam()
        param.level = level
        param.parentCode = parentCode
        subscribe(mService?.queryAddresses(param), object : ResultCallback<AddressVo?> {
            override fun onSuccess(data: AddressVo?) {
                // If the view has been detached, the result is dropped.
                view?.onAddressChanged(data)
            }
        }, false)
    }
}
