/*
 * Second step of registration: the phone number arrives as an intent extra, and a code for it is
 * requested with zone 0086 as soon as the screen is created. A 60-second countdown gates the
 * resend button. onCodeSent stores the msgId that the verify request must carry. After the user
 * types the code and taps next, onVerifyCodeSuccess forwards msgId, authCode, phone and the typed
 * code to SetPwdActivity with type 1.
 */
package com.wellatra.ke.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.ke.R
import com.wellatra.ke.base.MvpKeBaseActivity
import com.wellatra.ke.login.presenter.VerifyPresenter
import com.wellatra.ke.login.request.VerifyCodeParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.VerifyCodeVo
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.RegisterView

@PresenterInject(value = VerifyPresenter::class)
class RegisterActivity : MvpKeBaseActivity<VerifyPresenter>(), RegisterView {
    private var phone: String? = null
    /**
     * Stays null until onCodeSent arrives; a verify request made before then carries a null msgId.
     */
    private var msgId: String? = null
    private var authCode: String? = null
    private var phoneText: TextView? = null
    private var sendCodeButton: TextView? = null
    private lateinit var etCode: EditText
    private var nextButton: Button? = null
    /**
     * Holds the running countdown; each startCountdown call overwrites it, and it is disposed when
     * the count reaches zero or in onDestroy.
     */
    private var timerDisposable: Disposable? = null

    override fun onBtnClick(v: View?) {
        when (v?.id) {
            // The countdown starts even when phone is null and no code is requested.
            R.id.btn_send_code -> {
                startCountdown()
                phone?.let {
                    presenter.sendCode(it, "0086")
                }
            }
            R.id.btn_next_step -> {
                val codeStr = etCode.text.toString()
                // Blank or whitespace-only input stops here; the value sent below is trimmed
                // again.
                if (TextUtils.isEmpty(codeStr.trim())) {
                    showToast("请输入验证码")
                    return
                }

                val verifyCodeParam = VerifyCodeParam()
                verifyCodeParam.phone = phone
                verifyCodeParam.zone = "0086"
                verifyCodeParam.checkCode = etCode.text.toString().trim()
                verifyCodeParam.scene = "3"
                verifyCodeParam.msgId = msgId

                presenter.verifyCode(verifyCodeParam)
            }
        }
    }

    override fun onCodeSent(codeVo: CodeVo?) {
        msgId = codeVo?.msgId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // If the extra is missing, phone is null: the label is cleared and no code is sent, but
        // the countdown still starts.
        phone = intent.getStringExtra("phone")
        initViews()
        phoneText?.text = phone
        phone?.let {
            presenter.sendCode(it, "0086")
        }
        startCountdown()
    }

    // 60-second countdown before the code can be requested again
    private fun startCountdown() {
        // interval(0, 1s) fires immediately with num = 0, which shows 60. When num reaches 60,
        // sixty seconds later, secondsLeft is 0 and the button is re-enabled. The button stays disabled
        // while the countdown runs, so it cannot be clicked again mid-countdown.
        timerDisposable =  Flowable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop()
            .subscribeOn(Schedulers.io()).onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(num: Long) {
                    // Example: on the fifteenth tick num is 15, so secondsLeft is 45 and the
                    // button reads 重新发送（45）.
                    val secondsLeft = (60 - num).toInt()
                    // Any exception thrown while updating the button is swallowed, so a failed
                    // tick leaves the timer running.
                    try {
                        if (secondsLeft == 0) {
                            // Disposing inside the callback stops further ticks, and clearing the
                            // reference lets onDestroy skip a second dispose.
                            timerDisposable?.dispose()
                            timerDisposable = null
                            sendCodeButton?.isEnabled = true
                            sendCodeButton?.setTextColor(resources.getColor(R.color.weimobke_theme))
                            sendCodeButton?.text = "获取验证码"
                        } else {
                            sendCodeButton?.isEnabled = false
                            sendCodeButton?.setTextColor(resources.getColor(R.color.weimobke_theme_light))
                            sendCodeButton?.text = "重新发送（" + secondsLeft.toString() + "）"
                        }
                    } catch (ignore: Exception) {
                    }
                }

            }, ErrorConsumer())
    }

    private fun initViews() {
        phoneText = findViewById(R.id.tv_phone)
        sendCodeButton = findViewById(R.id.btn_send_code)
        etCode = findViewById(R.id.et_register_code)!!
        nextButton = findViewById(R.id.btn_next_step)

        sendCodeButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)

        // The next button is enabled only while the trimmed input is non-empty; before the first
        // edit, its state comes from the layout.
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                nextButton?.let { button ->
                    button.isEnabled = s.toString().trim().isNotEmpty()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    /**
     * Disposing before super stops ticks from touching views during and after destruction.
     */
    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
    }

    override fun onVerifyCodeSuccess(verifyCodeVo: VerifyCodeVo?) {
        authCode = verifyCodeVo?.authCode


        startActivity(Intent(this, SetPwdActivity::class.java).apply{
            putExtra("msgId", msgId)
            putExtra("authCode", authCode)
            putExtra("phone", phone)
            // The code is read again from the field here, so this value is whatever the field
            // holds when the success callback runs.
            putExtra("code", etCode.text.toString().trim())
            putExtra("type", 1)
        })
    }

    /**
     * Required by RegisterView; nothing on this screen uses the result.
     */
    override fun onCheckUserResult(checkUserVo: CheckUserVo?) {
    }

    /**
     * Passed as the onError handler, so an error from the interval stream is consumed here and the
     * countdown simply stops, leaving the button as it was.
     */
    internal class ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }
}
