/*
 * Handles errors from RxJava streams for an MVP view. It logs the throwable, hides the loading
 * indicator when showLoading is set, and turns the error into a message for the callback, a dialog
 * or a new screen. ApiResultException errors are routed by error code. Other errors are passed on
 * when their message is short, replaced by a generic service message when it is long, and replaced
 * by a network message when it is empty or the error is null.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.wellatra.base.BaseApplication
import com.wellatra.base.activity.StopServiceActivity
import com.wellatra.mvp.exception.ApiResultException
import io.reactivex.functions.Consumer

import java.net.SocketException
import java.net.UnknownHostException

class MvpErrorSubscriber(
    private var listener: ErrorCallback?,
    private var host: BaseView?,
    private var showLoading: Boolean
) : Consumer<Throwable?> {

    companion object {
        private const val TAG = "MvpSubscriber"
    }

    override fun accept(e: Throwable?) {
        e?.let { Log.e(TAG, "$it\r\n${e.message}") }
        // Stops after logging when the host has no context or its activity is finishing, so a
        // closing view is never touched.
        if (isHostFinishing()) return
        if(showLoading) {
            host?.hideLoading()
        }
        if (e is UnknownHostException) {
            listener?.onError(Throwable("网络异常，请稍后重试~"))
        } else if (e is ApiResultException) {
            if (e.errorCode == null) {
                e.errorCode = ""
            }
            when (e.errorCode) {
                "1010920100003",
                "1010920200006",
                "1010920200010",
                "1010920200013",
                "1010920200017" -> {
                    // These codes show a login-failure dialog with the server message, and the
                    // callback is not called.
                    host?.context ?: return
                    DialogUtils.showLoginFailure(
                        host?.context,
                        e.message.toString()
                    )
                }
                "1010920200018" -> return

                "1010920200020" -> {
                    val context = host?.context ?: return
                    val activity = context as? Activity ?: return

                    // Opens the class set on BaseApplication, or StopServiceActivity when none is
                    // set, with the server message as the "message" extra. The callback then gets
                    // a throwable with an empty message.
                    val clazz = (BaseApplication.TEMPORARILY_ACTIVITY_CLASS
                        ?: StopServiceActivity::class.java)
                    val intent = Intent(activity, clazz)
                    intent.putExtra("message", e.message)
                    activity.startActivity(intent)
                    listener?.onError(Throwable(""))
                }
                "1010920200005" -> {
                    host?.context ?: return
                    DialogUtils.showLoginFailureDialog(
                        host?.context,
                        e.message.toString(),
                        true
                    )
                }
                else -> {
                    Log.e(TAG, "MvpSubscriber错误信息：====$e")
                    if (StringUtil.isNotEmpty(e.message)) {
                        // Messages of up to 100 characters reach the callback unchanged. For
                        // example, a 101-character message becomes the generic service-error text.
                        if (e.message!!.length <= 100) {
                            listener?.onError(e)
                        } else {
                            listener?.onError(Throwable("服务出错，请稍后重试"))
                        }
                    } else {
                        listener?.onError(Throwable("网络异常，请稍后重试~"))
                    }
                }
            }
        } else if (e != null && StringUtil.isNotEmpty(e.message)) {
            if (e.message!!.length <= 100) {
                // A socket connection abort is reported as a throwable with no message instead of
                // the original error.
                if (e is SocketException && e.message!!.contains("Software caused connection abort")) {
                    listener?.onError(Throwable())
                } else {
                    listener?.onError(e)
                }
            } else {
                listener?.onError(Throwable("服务出错，请稍后重试"))
            }
        } else {
            listener?.onError(Throwable("网络异常，请稍后重试~"))
        }
    }

    private fun isHostFinishing(): Boolean {
        val context = host?.context ?: return true
        return context is Activity && context.isFinishing
    }
}
