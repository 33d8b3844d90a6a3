/*
 * Fetches the address list: it wraps the query parameter, attaches a session that carries the
 * current token and user id, and passes the service call through applyResult.
 */
package unnamed

import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.ke.widget.addressmanager.http.AddressParam
import com.wellatra.ke.widget.addressmanager.http.AddressVo
import io.reactivex.Observable

class AddressRepository :AddressDataSource() {
    override fun queryAddresses(param: AddressParam): Observable<AddressVo?>? {
        val request = wrapParam(param)
        val session = BaseRequest.Session()
        session.setToken(UserHelper.getInstance().getToken())
        session.setUserId(UserHelper.getInstance().getUserId())
        request.setSession(session)
        // The token goes into the session and is also passed to getAddressList as its own
        // argument.
        return applyResult(createService(BackendConfig.apiBaseUrl, ApiService::class.java).getAddressList("", "2", UserHelper.getInstance().getToken(), request))

    }
}
