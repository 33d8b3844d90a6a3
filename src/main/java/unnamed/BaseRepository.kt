/*
 * Gives repositories their three steps, run in this order: wrap the param into a request envelope,
 * make a Retrofit service, then unwrap its answer. Every service shares one OkHttpClient held in
 * the companion. Session values are read from UserHelper on each wrap, so a new token applies to
 * the next request.
 */
package unnamed

import android.os.Build
import com.wellatra.base.BaseApplication
import com.wellatra.base.mvp.v2.model.BaseParam
import com.wellatra.base.mvp.v2.model.BaseRequest
import com.wellatra.base.mvp.v2.model.BaseResponse
import com.wellatra.library.groups.rxnetwork.interceptor.BaseHttpLoggingInterceptor
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the repositories: wraps a param into the signed request, makes the Retrofit service and
 * unwraps the answer.
 */
open class BaseRepository {

    /**
     * Fills the envelope with the session, the current time in milliseconds, the Android SDK
     * level, the device model and this app's versionName, read from its own package info.
     */
    fun <P : BaseParam> wrapParam(param: P): BaseRequest<P> {
        val request = BaseRequest<P>()
        request.param = param
        val session = BaseRequest.Session()
        session.token = UserHelper.getInstance().token
        session.userId = UserHelper.getInstance().userId
        request.session = session
        request.timestamp = System.currentTimeMillis()
        request.osType = "android"
        request.osVersion = Build.VERSION.SDK_INT
        request.deviceType = Build.MODEL
        val app = BaseApplication.getInstance()
        request.appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        return request
    }

    /**
     * A new Retrofit is built on each call, but all share the client below. The Gson converter and
     * the RxJava2 adapter let service methods return Observables.
     */
    fun <S> createService(baseUrl: String, service: Class<S>): S {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }

    /**
     * errcode "0" gives the data, any other code an ApiResultException (ResponseConsumer).
     */
    fun <T> applyResult(response: Observable<BaseResponse<T>>): Observable<T> {
        // The backend Observable is subscribed only when the result is, once per subscriber. Each
        // answer goes to ResponseConsumer, while errors and completion pass straight through.
        return Observable.create { emitter ->
            response.subscribe(ResponseConsumer(emitter), { emitter.onError(it) }, { emitter.onComplete() })
        }
    }

    companion object {
        /**
         * AuthInterceptor is added first, so the logger sees the request after any change it
         * makes.
         */
        private val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor.getInstance()).addInterceptor(BaseHttpLoggingInterceptor()).build()
    }
}
