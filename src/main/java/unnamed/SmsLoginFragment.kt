/*
 * A login screen that uses a phone number and an SMS code. The code button validates the phone and
 * asks the presenter to check the user. onCheckUserSuccess then either starts a 60-second
 * countdown and requests a code, or opens RegisterActivity with the phone. onCodeSuccess stores
 * msgId for the later login request, and onLoginSuccess opens the main screen. The handlers read
 * editPhone, which is assigned only in onActivityCreated.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.wellatra.mvp.exception.ApiResultException
import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.ke.login.activity.RegisterActivity
import com.wellatra.ke.login.presenter.LoginPresenter
import com.wellatra.ke.login.request.LoginParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@PresenterInject(LoginPresenter::class)
class SmsLoginFragment : BasePresenterFragment<LoginPresenter>(), LoginView {

    lateinit var editPhone: EditText
    lateinit var editCode: EditText

    var sendCodeView: TextView? = null
    var loginButton: Button? = null

    private var timer: Disposable? = null

    /**
     * This is set by onCodeSuccess and sent with the login request, and it is null until a code
     * request succeeds.
     */
    var msgId: String? = null

    override fun onError(e: Throwable?) {
        if (e is ApiResultException) {
            // Error code "1" is handled like an unregistered user in onCheckUserSuccess: a toast
            // is shown, then RegisterActivity opens with the trimmed phone as the "phone" extra.
            // Any other error only shows its message.
            if ("1" == e.errorCode) {
                showToast("用户暂未注册")
                val intent = Intent(activity, RegisterActivity::class.java)
                startActivity(intent.putExtra("phone", editPhone.text.toString().trim()))
            } else {
                showToast(e.message)
            }
        } else {
            showToast(e?.message)
        }
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.btn_login_login -> {
                // A phone passes only when its trimmed text has exactly 11 characters, and only
                // then is the code checked for being non-empty.
                if (editPhone.text.toString().trim().isEmpty() || editPhone.text.toString().trim().length != 11) {
                    showToast("请输入正确的手机号")
                } else if (editCode.text.toString().trim().isEmpty()) {
                    showToast("请输入验证码")
                } else {
                    val param = LoginParam()
                    param.phone = editPhone.text.toString().trim()
                    param.checkCode = editCode.text.toString().trim()
                    // The zone "0086" is fixed here and in both presenter calls made from the code
                    // button.
                    param.zone = "0086"
                    param.checkType = "1"
                    param.msgId = msgId
                    param.loginType = "1"
                    presenter.login(param)
                }
            }
            R.id.btn_login_code -> {
                if (editPhone.text.toString().trim().isEmpty() || editPhone.text.toString().trim().length != 11) {
                    showToast("请输入正确的手机号")
                } else {
                    // This only asks whether the user exists; the code itself is requested in
                    // onCheckUserSuccess.
                    presenter.checkUser(editPhone.text.toString().trim(), "0086")
                }
            }
        }
    }

    // Ticks once a second; the send-code button is enabled again after 60 ticks.
    fun startCountdown() {
        // Each tick t counts up from 0 and is shown as 60 - t, so the first tick reads 重新发送（60）
        // and the tick at t = 60 reaches 0. A countdown still running (two check-user answers) is
        // stopped first, so only one timer is ever held.
        timer?.dispose()
        timer = Flowable.interval(0L, 1L, TimeUnit.SECONDS).onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> { t ->
                val ts = 60 - t
                // Any exception thrown while the view is updated is dropped, so that tick changes
                // nothing.
                try {
                    if (ts.toInt() == 0) {
                        // At ts = 0 the subscription disposes itself and clears timer, so
                        // onDestroy and the next startCountdown have nothing left to stop.
                        timer?.dispose()
                        timer = null
                        sendCodeView?.isEnabled = true
                        sendCodeView?.setTextColor(resources.getColor(R.color.red))
                        sendCodeView?.text = "获取验证码"
                    } else {
                        sendCodeView?.isEnabled = false
                        sendCodeView?.setTextColor(resources.getColor(R.color.color_999))
                        sendCodeView?.text = "重新发送（${ts}）"
                    }
                } catch (e: Exception) {

                }
            }, IgnoreErrorConsumer)
    }

    /**
     * This is passed as the countdown's error handler, so an error ends the interval stream and is
     * dropped here.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {

        }
    }

    override fun onCodeSuccess(vo: CodeVo?) {
        // A null vo also clears any msgId left from an earlier code.
        msgId = vo?.msgId
    }

    override fun onCheckUserSuccess(vo: CheckUserVo?) {
        // The check registered == true also fails on null, so a missing vo or flag leads to
        // registration.
        if (vo != null && vo.registered == true) {
            // The button is disabled before the countdown's first tick, so a later tap cannot ask
            // for another code; startCountdown stops a timer that an earlier answer started.
            sendCodeView?.isEnabled = false
            startCountdown()
            // The countdown starts before sendCode is called, so it keeps running even if that
            // request ends in onError.
            presenter.sendCode(editPhone.text.toString().trim(), "0086")
        } else {
            showToast("用户暂未注册")
            val intent = Intent(activity, RegisterActivity::class.java)
            startActivity(intent.putExtra("phone", editPhone.text.toString().trim()))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_phone
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These views must be set before the watchers below run, because each watcher reads the
        // other field.
        editPhone = findView(R.id.et_login_phone)
        editCode = findView(R.id.et_login_code)
        sendCodeView = findView(R.id.btn_login_code)
        loginButton = findView(R.id.btn_login_login)
        sendCodeView?.setOnClickListener(this)
        loginButton?.setOnClickListener(this)

        editPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Login is enabled only when both fields have text. This field is trimmed and the
                // other is checked raw, so a phone made only of spaces disables the button.
                loginButton?.isEnabled =
                    (s.toString().trim().isNotEmpty() && editCode.text.isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        editCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                loginButton?.isEnabled =
                    (s.toString().trim().isNotEmpty() && editPhone.text.isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    /**
     * Any countdown still running is disposed, so no later tick reaches the views of a destroyed
     * fragment.
     */
    override fun onDestroy() {
        timer?.dispose()
        super.onDestroy()
    }

    override fun onLoginSuccess(vo: LoginVo?) {
        LoginNavigator.openMain(activity, vo)
    }
}
