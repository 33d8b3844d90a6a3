/*
 * Lets the user enter and confirm a new password, then either resets an existing account's
 * password or registers a new one, depending on the "type" extra. onCreate stores the phone, code,
 * msgId, authCode and type extras in fields, and initView wires the two password fields, their
 * visibility toggles and the submit button. onBtnClick validates the input and builds a
 * ForgetParam or RegisterParam for the presenter. Either success callback opens
 * LoginSelectActivity.
 */
package com.wellatra.ke.login.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.ke.R
import com.wellatra.ke.base.MvpKeBaseActivity
import com.wellatra.ke.login.presenter.SetPwdPresenter
import com.wellatra.ke.login.request.ForgetParam
import com.wellatra.ke.login.request.RegisterParam
import com.wellatra.ke.login.vo.RegisterVo

import java.util.regex.Pattern

import unnamed.SetPwdView

@PresenterInject(SetPwdPresenter::class)
class SetPwdActivity : MvpKeBaseActivity<SetPwdPresenter>(),SetPwdView{
    private var titleView: TextView? = null
    private lateinit var etPwdOne: EditText
    private lateinit var etPwdTwo: EditText
    private var pwdToggle: ImageView? = null
    private var confirmToggle: ImageView? = null
    private var submitButton: Button? = null
    private var headerText: TextView? = null
    /**
     * Each flag tracks whether its field shows plain text; both start false to match the masked
     * input type set in initView.
     */
    private var pwdVisible = false
    private var confirmVisible = false
    private var phone: String? = null
    private var checkCode: String? = null
    private var msgId: String? = null
    private var authCode: String? = null
    private var type: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pwd)
        msgId = intent.getStringExtra("msgId")
        authCode = intent.getStringExtra("authCode")
        phone = intent.getStringExtra("phone")
        checkCode = intent.getStringExtra("code")
        // The default of -1 matches neither 0 nor 1, so a missing extra makes initView finish the
        // activity.
        type = intent.getIntExtra("type", -1)

        initView()
    }

    private fun initView() {
        titleView = findViewById(R.id.phone)
        etPwdOne = findViewById(R.id.et_pwd_one)!!
        etPwdTwo = findViewById(R.id.et_pwd_two)!!

        pwdToggle = findViewById(R.id.pwdToggle)
        confirmToggle = findViewById(R.id.confirmToggle)
        submitButton = findViewById<Button>(R.id.submitButton)
        headerText = findViewById<TextView>(R.id.headerText)

        pwdToggle?.setOnClickListener(this)
        confirmToggle?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
        etPwdOne.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                submitButton?.let {
                    // The button is enabled only when both fields hold text: this field is
                    // trimmed, so all spaces counts as empty, while the other field is checked by
                    // raw length; for example "abc" here and "" there leaves it disabled.
                    it.isEnabled = s.toString().trim().length>0&&etPwdTwo.text.length>0
                }
            }

        })

        etPwdTwo.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                submitButton?.let {
                    // The same check with the roles swapped, so whichever field changed last
                    // decides the button state.
                    it.isEnabled = s.toString().trim().length>0&&etPwdOne.text.length>0
                }
            }

        })
        titleView?.text = phone
        etPwdOne.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        etPwdTwo.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Switching to a password input type can give the field a monospace font, so both fields
        // are reset to the default typeface.
        etPwdOne.typeface = Typeface.DEFAULT
        etPwdTwo.typeface = Typeface.DEFAULT
        // 0 selects the change-password labels and 1 the set-password labels; the same value later
        // chooses reset or register in onBtnClick.
        when (type) {
            0 -> {
                headerText?.text = "修改密码"
                submitButton?.text = "完成修改"
            }

            1 -> {
                headerText?.text = "设置密码"
                submitButton?.text = "确定"
            }

            else -> finish()
        }

    }

    /**
     * Opens LoginSelectActivity after registration succeeds, without finishing this screen.
     */
    override fun onRegisterSuccess(result: RegisterVo?) {
        startActivity(Intent(this,LoginSelectActivity::class.java))
    }

    override fun onBtnClick(view: View?) {
        when (view?.id) {
            R.id.pwdToggle -> {
                // Switching between the password and visible-password variations masks or reveals
                // the text, and the icon is swapped to match.
                if (pwdVisible) {
                    pwdVisible = false
                    etPwdOne.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    pwdToggle?.setImageResource(R.drawable.ic_eye_off)
                } else {
                    pwdVisible = true
                    etPwdOne.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    pwdToggle?.setImageResource(R.drawable.ic_eye_on)
                }
                // 保持光标位置
                etPwdOne.setSelection(etPwdOne.text?.length ?: 0)
                etPwdOne.typeface = Typeface.DEFAULT
            }

            R.id.confirmToggle -> {
                if (confirmVisible) {
                    confirmVisible = false
                    etPwdTwo.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    confirmToggle?.setImageResource(R.drawable.ic_eye_off)
                } else {
                    confirmVisible = true
                    etPwdTwo.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    confirmToggle?.setImageResource(R.drawable.ic_eye_on)
                }
                // Changing inputType can move the cursor, so it is put back at the end of the
                // text; the font is then reset as in initView.
                etPwdTwo.setSelection(etPwdTwo.text?.length ?: 0)
                etPwdTwo.typeface = Typeface.DEFAULT
            }

            R.id.submitButton -> {

                val pwd = etPwdOne.text.toString().trim()
                val confirmPwd = etPwdTwo.text.toString().trim()
                // Equality is checked before format, so a mismatched pair gets the mismatch
                // message even if both values are also too short.
                if (pwd != confirmPwd) {
                    showToast("请确保两次密码一致")
                    return
                }
                if (!isValidPassword(pwd)) {
                    showToast("密码必须是8-20位英文字母、数字组合")
                    return
                }
                // For any type other than 0 or 1 nothing is sent, though initView has already
                // called finish in that case.
                if (type == 0) {
                    val forgetParam = ForgetParam()
                    forgetParam.checkCode = checkCode
                    forgetParam.msgId = msgId
                    forgetParam.phone = phone
                    forgetParam.zone = "0086"
                    forgetParam.checkType = "3"
                    forgetParam.authCode = authCode
                    forgetParam.password = pwd
                    presenter.resetPassword(forgetParam)
                } else if (type == 1) {
                    val registerParam = RegisterParam()
                    registerParam.checkCode = checkCode
                    registerParam.msgId = msgId
                    registerParam.isSign = "1"
                    registerParam.phone = phone
                    registerParam.zone = "0086"
                    registerParam.password = pwd
                    registerParam.authCode = authCode
                    registerParam.scene = "3"
                    presenter.register(registerParam)
                }
            }
        }
    }

    /**
     * Same navigation as onRegisterSuccess; the Boolean result is not examined.
     */
    override fun onResetPasswordSuccess(result: Boolean?) {
        startActivity(Intent(this,LoginSelectActivity::class.java))
    }

    /**
     * The lookaheads require at least one digit and one ASCII letter, and (.{8,20}) limits the
     * length, so any other characters are also accepted; "abc12345" passes, "abcdefgh" fails for
     * lacking a digit and "a1" fails on length.
     */
    fun isValidPassword(password: String): Boolean {
        return Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{8,20})$").matcher(password).matches()
    }
}
