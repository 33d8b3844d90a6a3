/*
 * Screen that binds a phone number to an account that arrives with an openId extra. The user types
 * an 11-character number and taps the countdown label to request a code through the presenter. The
 * msgId from that response is kept and sent with the later bind request. The submit button is
 * enabled only while both inputs hold text. A one-second timer counts the label down from 60 to 0
 * before it can be tapped again. A successful bind passes the returned token and userId to the
 * main screen, and the timer subscription is disposed when the activity is destroyed.
 */
package com.wellatra.ke.login.activity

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
import com.wellatra.ke.login.presenter.BindPhonePresenter
import com.wellatra.ke.login.request.BindPhoneParam
import com.wellatra.ke.login.vo.BindPhoneVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BindPhoneView
import unnamed.LoginNavigator

/**
 * 绑定手机号
 */
@PresenterInject(BindPhonePresenter::class)
class BindPhoneActivity: MvpKeBaseActivity<BindPhonePresenter>(), BindPhoneView {

    private lateinit var phoneInput:EditText
    private lateinit var codeInput:EditText

    private var countdownText:TextView? = null
    private var submitButton:Button? = null

    private var countdownDisposable: Disposable? = null
    /**
     * Set in onSendCodeSuccess. If the user submits before that response arrives, it is still null
     * and is sent that way in BindPhoneParam.
     */
    private var msgId:String? = null

    /**
     * Read from the launching intent's "openId" extra; it is null when the extra is absent.
     */
    private var openId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        openId = intent.getStringExtra("openId")
        // The !! makes a missing et_login_phone or et_login_code view throw here instead of later.
        phoneInput = findViewById(R.id.et_login_phone)!!
        codeInput = findViewById(R.id.et_login_code)!!
        countdownText = findViewById(R.id.tv_time)
        submitButton = findViewById(R.id.login_btn)
        countdownText?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)

        phoneInput.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                submitButton?.apply {
                    // Enabled only when the trimmed phone text and the code field are both
                    // non-empty; the listener at 308 applies the same rule from the other side.
                    isEnabled = s.toString().trim().isNotEmpty() && codeInput.text.isNotEmpty()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        codeInput.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                submitButton?.apply {
                    isEnabled = s.toString().trim().isNotEmpty() && phoneInput.text.isNotEmpty()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    override fun onBtnClick(v: View?) {
        when(v?.id){
            R.id.tv_time ->{
                val phoneNumber = phoneInput.text.toString().trim()
                // Only emptiness and length are checked, so any 11-character string passes, for
                // example "12345678901".
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length != 11){
                    showToast("请输入正确的手机号")
                    return
                }
                // The label is disabled before the request so repeated taps cannot start a second
                // timer. startCountdown re-enables it when the count reaches zero.
                countdownText?.isEnabled = false
                startCountdown()
                // The same "0086" zone value is sent again with the bind request; the response
                // lands in onSendCodeSuccess.
                presenter.sendCode(phoneNumber,"0086")
            }
            R.id.login_btn->{
                if(TextUtils.isEmpty(phoneInput.text.toString().trim())
                    || phoneInput.text.toString().trim().length != 11){
                    showToast("请输入正确的手机号")
                    return
                }
                if(TextUtils.isEmpty(codeInput.text.toString().trim())){
                    showToast("请输入验证码")
                    return
                }
                
                val param = BindPhoneParam()
                param.apply {
                    checkCode = codeInput.text.toString().trim()
                    // this@BindPhoneActivity is required because inside apply the bare names msgId
                    // and openId resolve to the param's own properties.
                    msgId = this@BindPhoneActivity.msgId
                    phone = phoneInput.text.toString().trim()
                    zone = "0086"
                    openId = this@BindPhoneActivity.openId
                }
                presenter.bindPhone(param)
            }
        }
    }

    private fun startCountdown(){
        // interval emits 0, 1, 2… starting at once, so tick 0 shows time 60 immediately. At tick
        // 60, time is 0 and the label is reset.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Long> { countdown ->
                    val time = 60 - countdown
                    // A throw in the onNext consumer would end the stream, so catching here keeps
                    // later ticks coming.
                    try {
                        if (time.toInt() == 0) {
                            // Disposing from inside the tick stops any further emissions after the
                            // reset.
                            countdownDisposable?.dispose()
                            countdownDisposable = null
                            countdownText?.isEnabled = true
                            countdownText?.setTextColor(resources.getColor(com.wellatra.ke.common.R.color.colorPrimary))
                            countdownText?.text = "获取验证码"
                        } else {
                            countdownText?.isEnabled = false
                            countdownText?.setTextColor(resources.getColor(com.wellatra.ke.common.R.color.common_text_999))
                            countdownText?.text = "重新发送（$time）"
                        }
                    }catch (e:Exception){

                    }
                }, IgnoreErrorConsumer)
    }

    /**
     * Stores the msgId that the bind request echoes back; a null response leaves it null.
     */
    override fun onSendCodeSuccess(codeVo: CodeVo?) {
        msgId = codeVo?.msgId
    }

    /**
     * Only token and userId are copied into a fresh LoginVo before the main screen opens.
     */
    override fun onBindPhoneSuccess(bindPhoneVo: BindPhoneVo?) {
        val vo = LoginVo()
        vo.token = bindPhoneVo?.token
        vo.userId = bindPhoneVo?.userId
        LoginNavigator.openMain(this,vo)
    }

    /**
     * Disposing before super stops ticks that would otherwise update views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Error handler for the timer. Supplying it means stream errors are dropped here instead of
     * going to RxJava's global error handler.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}
