/*
 * Presents the login choice screen, where the WeChat and phone-login paths both wait on an
 * agreement checkbox whose state is saved in preferences and restored on each launch. The WeChat
 * path sends a SendAuth request through the api object shared on AppApplication. When the activity
 * resumes with AppApplication.isWechat set, onResume passes the stored code to WechatPresenter.
 * The reply comes back through onWeChatInfo, which opens either BindPhoneActivity or the main
 * screen. Below the buttons, a spannable agreement line holds two tappable segments that open web
 * pages.
 */
package com.wellatra.ke.login.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.base.mvp.v2.activity.MvpBaseActivity
import com.wellatra.ke.AppApplication
import com.wellatra.ke.R
import com.wellatra.ke.bindcard.vo.WeChatVo
import com.wellatra.ke.login.presenter.WechatPresenter
import com.wellatra.ke.login.vo.LoginVo
import unnamed.BackendConfig
import unnamed.LoginNavigator
import unnamed.PreferenceUtils
import unnamed.StatusBarHelper
import unnamed.StatusBarTint
import unnamed.ToastUtil
import unnamed.WebViewLauncher
import unnamed.WeChatCallback
import unnamed.WechatConstants

@PresenterInject(value = WechatPresenter::class)
class LoginSelectActivity : MvpBaseActivity<WechatPresenter>(), WeChatCallback {
    private var wechatButton: FrameLayout? = null
    private var phoneLoginButton: TextView? = null
    private var closeButton: ImageView? = null
    /**
     * Assigned in onCreate before any click listener is registered, so onBtnClick can read it
     * without a null check.
     */
    private lateinit var checkBox: CheckBox
    private var agreementTextView: TextView? = null

    /**
     * Filled from string resources in onCreate before buildAgreementText runs, since that method
     * wraps whatever these hold at the time.
     */
    private var agreementLinkText: String = ""
    private var privacyLinkText: String = ""

    companion object {
        /**
         * Preference key for the checkbox state: it is read once in onCreate and written on every
         * toggle.
         */
        const val CHECK_STATE = "check_state"
    }

    /**
     * Both login paths only show a toast until the checkbox is ticked; ids not listed fall through
     * the when and do nothing.
     */
    override fun onBtnClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> finish()

            R.id.layout_wechat -> {
                if (checkBox.isChecked) {
                    loginWithWechat()
                } else {
                    showToast("请先阅读并同意协议")
                }
            }

            R.id.tv_login_phone -> {
                if (checkBox.isChecked) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    showToast("请先阅读并同意协议")
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_select)
        wechatButton = findViewById(R.id.layout_wechat)
        phoneLoginButton = findViewById(R.id.tv_login_phone)
        closeButton = findViewById(R.id.iv_close)
        agreementTextView = findViewById(R.id.tv_agreement)
        checkBox = findViewById(R.id.check_box)!!

        // These must be loaded before buildAgreementText is called below, or the link segments
        // would be built from empty strings.
        agreementLinkText = resources.getString(R.string.service_agreement_text)
        privacyLinkText = resources.getString(R.string.privacy_policy_text)

        phoneLoginButton?.setOnClickListener(this)
        wechatButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)

        // Without LinkMovementMethod the ClickableSpans would render but never receive taps.
        agreementTextView?.text = buildAgreementText()
        agreementTextView?.movementMethod = LinkMovementMethod.getInstance()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0 以上用这个
            window.statusBarColor = resources.getColor(R.color.weimobke_white)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4
            StatusBarHelper.setTranslucentStatus(this)
            val tintManager = StatusBarTint(this)
            tintManager.setStatusBarTintEnabled(true)
            tintManager.setStatusBarColor(resources.getColor(R.color.weimobke_white))
        }
        // The saved state is restored before the listener is attached, so restoring it does not
        // trigger a write back to preferences.
        checkBox.isChecked = PreferenceUtils.getBoolean(this, CHECK_STATE)
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                PreferenceUtils.putBoolean(this@LoginSelectActivity, CHECK_STATE, isChecked)
            }

        })
    }

    /**
     * Both a null vo and a null goBindPhone end in the failure toast; true opens phone binding
     * with the openId, and false copies token and userId into a LoginVo for the main screen.
     */
    override fun onWeChatInfo(vo: WeChatVo?) {
        vo?.goBindPhone?.let { goBind ->
            if (goBind) {
                startActivity(
                    Intent(
                        this,
                        BindPhoneActivity::class.java
                    ).putExtra("openId", vo.openId)
                )
            } else {
                val loginVO = LoginVo()
                loginVO.token = vo.token
                loginVO.userId = vo.userId
                LoginNavigator.openMain(this, loginVO)
            }
        } ?: ToastUtil.show(this, "授权失败")
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared and the code nulled right after use, so each code is sent to the
        // presenter once; resumes without the flag do nothing.
        if(AppApplication.isWechat) {
            AppApplication.isWechat = false
            presenter.loginWithWeChat(AppApplication.code)
            AppApplication.code = null
        }
    }

    /**
     * Appends four segments in order: grey lead-in, theme-coloured agreement link, grey
     * conjunction and theme-coloured privacy link. Each span covers its segment from 0 to its own
     * length before the append, so the offsets never depend on what came earlier.
     */
    private fun buildAgreementText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val leadIn = SpannableString("登录注册代表您已同意")
        leadIn.setSpan(ForegroundColorSpan(resources.getColor(R.color.weimobke_grey)), 0, leadIn.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(leadIn)

        val agreementLink = SpannableString(agreementLinkText)
        agreementLink.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The path is appended straight onto BackendConfig.baseUrl, with no separator
                // added between them.
                WebViewLauncher.open(
                    this@LoginSelectActivity,
                    BackendConfig.baseUrl + "wellatra-agreement", "微盟客协议"
                )
            }

            // The super call applies ClickableSpan's default link styling, and the underline is
            // then turned off.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.isUnderlineText = false
            }

        }, 0, agreementLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementLink.setSpan(ForegroundColorSpan(resources.getColor(R.color.weimobke_theme)), 0, agreementLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(agreementLink)

        val conjunction = SpannableString("与")
        conjunction.setSpan(ForegroundColorSpan(resources.getColor(R.color.weimobke_grey)), 0, conjunction.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(conjunction)

        val privacyLink = SpannableString(privacyLinkText)
        privacyLink.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewLauncher.open(
                    this@LoginSelectActivity,
                    BackendConfig.baseUrl + "user-privacy", "用户信息协议"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.isUnderlineText = false
            }

        }, 0, privacyLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyLink.setSpan(ForegroundColorSpan(resources.getColor(R.color.weimobke_theme)), 0, privacyLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(privacyLink)

        return builder
    }

    /**
     * The api object is created once and reused through AppApplication, and the install check runs
     * before registerApp. Nothing here waits for a reply; onResume is where this activity picks up
     * the stored code.
     */
    private fun loginWithWechat() {
        if(AppApplication.api == null) {
            AppApplication.api = WXAPIFactory.createWXAPI(this, WechatConstants.APP_ID, true)
        }
        if(!AppApplication.api.isWXAppInstalled) {
            ToastUtil.show(this, "您手机尚未安装微信，请安装后再登录")
            return
        }
        AppApplication.api.registerApp(WechatConstants.APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_xb_live_state"
        AppApplication.api.sendReq(req)
    }

    override fun includeTitleBar(): Boolean {
        return false
    }
}
