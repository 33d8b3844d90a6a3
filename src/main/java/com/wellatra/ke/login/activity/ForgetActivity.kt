/*
 * Drives the first step of password recovery: the user enters a phone number, asks for a code,
 * then submits the number and code for verification. Tapping the get-code view asks the presenter
 * whether the number is registered. A registered answer starts a 60-second countdown and requests
 * the code; any other answer sends the user to RegisterActivity. The message id that comes back
 * with the code is kept in msgId and sent with the verification request. A successful verification
 * opens SetPwdActivity with the number, code, msgId and auth code.
 */
package com.wellatra.ke.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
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

//找回密码
@PresenterInject(VerifyPresenter::class)
class ForgetActivity : MvpKeBaseActivity<VerifyPresenter>(),RegisterView {
    /**
     * Holds the running countdown subscription so that a new countdown can replace it, it can stop
     * itself at zero, and onDestroy can dispose it.
     */
    var countdownDisposable: Disposable? = null //倒计时
    lateinit var etPhone: EditText //手机号输入框
    lateinit var etCode: EditText //验证码输入框
    var tvGetCode: TextView? = null //获取验证码
    var btnNext: Button? = null //下一步
    /**
     * Set by onCodeSent and read both when verifying and when opening SetPwdActivity; it stays
     * null until a code answer has arrived.
     */
    var msgId: String? = null //消息id

    /**
     * Error handler for the countdown subscription: it swallows any Throwable, so a failing stream
     * just stops ticking and reports nothing.
     */
    class IgnoreErrorConsumer<T> : Consumer<Throwable> {
        override fun accept(t: Throwable) {

        }

        companion object {
            /**
             * One shared instance serves every subscription.
             */
            val instance = IgnoreErrorConsumer<Any>()
        }
    }

    fun startCountdown() {
        // A countdown still running (two check-user answers) is stopped first.
        countdownDisposable?.dispose()
        // Emits 0, 1, 2, ... once a second, starting at once, drops ticks under backpressure, and
        // delivers them on the main thread so the view can be changed.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> { t ->
                    val countdown = (60 - t).toInt()
                    // The label is 60 minus the tick: tick 0 shows 60, tick 59 shows 1, and tick
                    // 60 (one minute after the start) reaches zero and ends the countdown.
                    try {
                        if (countdown == 0) {
                            // At zero the subscription disposes itself and clears the field, so
                            // onDestroy and the next startCountdown find nothing left to stop.
                            countdownDisposable?.dispose()
                            countdownDisposable = null
                            tvGetCode?.isEnabled = true
                            tvGetCode?.setTextColor(resources.getColor(R.color.colorPrimary))
                            tvGetCode?.text = "获取验证码"
                        } else {
                            // While counting, the view stays disabled, so a second check-user
                            // request can't be started from it.
                            tvGetCode?.isEnabled = false
                            tvGetCode?.setTextColor(resources.getColor(R.color.color_999999))
                            tvGetCode?.text = "重新发送（$countdown" + "）"
                        }
                    } catch (e: Exception) {
                        // errors while updating the view are ignored
                    }
                }, IgnoreErrorConsumer.instance)
    }

    override fun onCodeSent(vo: CodeVo?) {
        // Kept for the later verify request; a null vo leaves msgId null.
        msgId = vo?.msgId
    }

    override fun onCheckUserResult(vo: CheckUserVo?) {
        // Only an explicit true counts as registered; a null vo or a false or null flag takes the
        // registration branch.
        if (vo?.registered == true) {
            // Disabled at once, before the first tick arrives, so the code request can't be sent
            // twice.
            tvGetCode?.isEnabled = false
            startCountdown()
            //发送验证码
            presenter.sendCode(etPhone.text.toString().trim(), "0086")
        } else {
            showToast("用户暂未注册")
            val intent = Intent(this, RegisterActivity::class.java)
            startActivity(intent.putExtra("phone", etPhone.text.toString().trim()))
        }
    }


    /**
     * Handles clicks for both views registered in onCreate; each branch checks its input and
     * returns early with a toast when a check fails.
     */
    override fun onBtnClick(view: View?) {
        when (view?.id) {
            R.id.tv_get_code -> {
                //获取验证码
                val phone = etPhone.text.toString().trim()
                // Accepts only a trimmed number of exactly 11 characters; a 10-character entry
                // gets a toast, and no request is sent.
                if (phone.isEmpty() || phone.length != 11) {
                    showToast("请输入正确的手机号")
                    return
                }

                //检测手机号是否被注册了
                presenter.checkUser(phone, "0086")


            }
            R.id.btn_next -> {
                //下一步  手机号，验证码
                val phone = etPhone.text.toString().trim()
                // The check is repeated here because the text watchers enable Next on any
                // non-empty text, not on the 11-character rule.
                if (phone.isEmpty() || phone.length != 11) {
                    showToast("请输入正确的手机号")
                    return
                }
                val code = etCode.text.toString().trim()
                if (code.isEmpty()) {
                    showToast("请输入验证码")
                    return
                }

                // msgId is whatever onCodeSent last stored; a successful answer arrives in
                // onVerifyCodeSuccess.
                val param = VerifyCodeParam()
                param.phone = phone
                param.zone = "0086"
                param.checkCode = code
                param.scene = "3"
                param.msgId = msgId
                presenter.verifyCode(param)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget)

        // Every later step needs both fields, so they are lateinit and asserted non-null here.
        etPhone = findViewById<EditText>(R.id.et_forget_phone)!!
        etCode = findViewById<EditText>(R.id.et_forget_code)!!
        tvGetCode = findViewById<TextView>(R.id.tv_get_code)
        btnNext = findViewById<Button>(R.id.btn_next)
        // This activity is the click listener; onBtnClick dispatches on the view id.
        tvGetCode?.setOnClickListener(this)
        btnNext?.setOnClickListener(this)
        // Next is enabled only while both fields hold text, checked again after every edit of
        // either field.
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btnNext?.isEnabled = (s.toString().trim().isNotEmpty() && etCode.text.isNotEmpty())
            }
        })

        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btnNext?.isEnabled = (etPhone.text.isNotEmpty() && s.toString().trim().isNotEmpty())
            }
        })

    }

    override fun onDestroy() {
        // Stops the interval so that its ticks no longer change the views of a destroyed activity.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun onVerifyCodeSuccess(vo: VerifyCodeVo?) {
        // authCode is null when vo is null and is passed on as it is.
        val authCode = vo?.authCode
        // 跳转设置密码
        val intent = Intent(this, SetPwdActivity::class.java)
        intent.putExtra("msgId", msgId)
        intent.putExtra("authCode", authCode)
        intent.putExtra("phone", etPhone.text.toString().trim())
        intent.putExtra("code", etCode.text.toString().trim())
        intent.putExtra("type", 0)
        startActivity(intent)
    }
}
