/*
 * Phone-and-password login screen backed by an injected LoginPresenter. onViewCreated binds the
 * views, starts the password masked, and keeps the login button enabled only while both fields
 * hold text. Taps reach onViewClick, which either toggles password visibility, validates the
 * fields and sends a LoginParam, or opens ForgetActivity. The presenter answers through the
 * LoginView callbacks. Success opens the main screen via LoginNavigator, and an API error code of
 * "1" sends the user to registration with the typed phone number.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.wellatra.mvp.exception.ApiResultException
import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.ke.login.activity.ForgetActivity
import com.wellatra.ke.login.activity.RegisterActivity
import com.wellatra.ke.login.presenter.LoginPresenter
import com.wellatra.ke.login.request.LoginParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo

@PresenterInject(LoginPresenter::class)
class LoginFragment : BasePresenterFragment<LoginPresenter>(), LoginView {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editPhone: EditText
    private lateinit var editPwd: EditText
    private var loginButton: Button? = null
    private var eyeIcon: ImageView? = null
    private var forgotView: TextView? = null
    /**
     * Tracks whether the password is currently shown in plain text; it starts false to match the
     * masked input type set in onViewCreated.
     */
    private var passwordVisible = false

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editPhone = findView(R.id.et_login_phone)
        editPwd = findView(R.id.et_login_pwd)
        eyeIcon = findView(R.id.imgLoginPasswordEye)
        loginButton = findView(R.id.tvLoginNext)
        forgotView = findView(R.id.tv_forgot)

        // The fragment itself is the click listener, and clicks arrive in onViewClick.
        loginButton?.setOnClickListener(this)
        eyeIcon?.setOnClickListener(this)
        forgotView?.setOnClickListener(this)

        editPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        editPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enabled only when the trimmed phone text and the untrimmed password text are
                // both non-empty.
                loginButton?.isEnabled =
                    s.toString().trim().length > 0 && editPwd.text.length > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        editPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This mirror check trims the password but reads the phone text untrimmed.
                loginButton?.isEnabled =
                    s.toString().trim().length > 0 && editPhone.text.length > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }



    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.imgLoginPasswordEye -> {
                // Each tap flips between the masked and visible password input types and swaps the
                // eye icon to match.
                if (passwordVisible) {
                    passwordVisible = false
                    editPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    eyeIcon?.setImageResource(R.drawable.ic_eye)
                } else {
                    passwordVisible = true
                    editPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    eyeIcon?.setImageResource(R.drawable.ic_eye_view)
                }
                // Changing inputType can move the caret, so it is put back at the end of the text;
                // an empty field gives 0.
                editPwd.setSelection(editPwd.text?.length ?: 0)
            }

            R.id.tvLoginNext -> {
                // The trimmed phone must be exactly 11 characters: " 12345678901 " passes, while a
                // 10-character entry shows the toast and stops. Inner spaces count toward the
                // length.
                if (TextUtils.isEmpty(editPhone.text.toString().trim()) || editPhone.text.toString().trim().length != 11) {
                    showToast("请输入手机号")
                    return
                }
                // A password of only spaces is rejected; otherwise it is sent trimmed, so leading
                // and trailing spaces are dropped.
                if (TextUtils.isEmpty(editPwd.text.toString().trim())) {
                    showToast("请输入密码")
                    return
                }

                // The zone, check type and login type are fixed values sent with every login from
                // this screen.
                val loginParam = LoginParam()
                loginParam.phone = editPhone.text.toString().trim()
                loginParam.password = editPwd.text.toString().trim()
                loginParam.zone = "0086"
                loginParam.checkType = "2"
                loginParam.loginType = "1"

                // The outcome returns asynchronously through onLoginSuccess or onError.
                presenter.login(loginParam)
            }

            R.id.tv_forgot -> {
                startActivity(Intent(activity, ForgetActivity::class.java))
            }
        }
    }

    override fun onCheckUserSuccess(vo: CheckUserVo?) {}

    override fun onCodeSuccess(vo: CodeVo?) {}

    /**
     * The activity and the possibly null vo are handed on unchanged to LoginNavigator.
     */
    override fun onLoginSuccess(vo: LoginVo?) {
        LoginNavigator.openMain(
            getActivity(),
            vo
        )
    }

    override fun onError(e: Throwable?) {
        // An ApiResultException with code "1" shows a toast and opens RegisterActivity, passing
        // the trimmed phone under the "phone" extra. Any other ApiResultException shows its
        // message.
        if (e is ApiResultException) {
            if ("1" == e.getErrorCode()) {
                //跳转注册界面
                showToast("用户暂未注册")
                startActivity(
                    Intent(activity, RegisterActivity::class.java)
                        .putExtra("phone", editPhone.text.toString().trim()))
            } else {
                showToast(e.message)
            }
        } else {
            // Any other throwable shows its message; a null e gives a null message to showToast.
            showToast(e?.message)
        }
    }
}
