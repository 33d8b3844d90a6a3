/*
 * Runs a step-by-step card-binding form for three customer types, with every step shown as a
 * fragment in one shared container. The personal type has two steps: bank card, then personal
 * info. The enterprise and individual-business types have three: bank card, legal-person info,
 * then business license. onCreate registers the fragments, restores a draft BindCardParam that is
 * kept as Gson JSON in SharedPreferences, and opens the card step. Each back or next click changes
 * currentStep, shows that step's fragment, saves the fragment being left into the draft, and calls
 * refreshStep to redraw the buttons and step indicator. On the last step, a fresh parameter object
 * is built from the validated fragments and sent to the presenter.
 */
package com.wellatra.ke.bindcard.activity

import android.app.Fragment
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.hybrid.WMiniAppSdk
import com.wellatra.ke.base.MvpKeBaseActivity
import com.wellatra.ke.bindcard.presenter.BindCardPresenter
import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.R
import com.wellatra.ke.bindcard.vo.BindCardVo

import unnamed.BackendConfig
import unnamed.BankCardBindFragment
import unnamed.BindCardView
import unnamed.BindPersonalFragment
import unnamed.BusinessLicenseOcrFragment
import unnamed.CallbackReporter
import unnamed.FragmentFactory
import unnamed.FragmentSwitcher
import unnamed.ResultDialog
import unnamed.WebViewLauncher

/**
 * 绑定对公/对私
 */
@PresenterInject(BindCardPresenter::class)
class BindPersonalActivity : MvpKeBaseActivity<BindCardPresenter>(), BindCardView {

    /**
     * Number, name and icon views for the three-step progress indicator; updateStepViews recolors
     * them according to currentStep and bindType.
     */
    private var stepOneNumber: TextView? = null
    private var stepOneName: TextView? = null
    private var stepOneIcon: ImageView? = null
    private var stepTwoNumber: TextView? = null
    private var stepTwoName: TextView? = null
    private var stepTwoIcon: ImageView? = null
    private var stepThreeNumber: TextView? = null
    private var stepThreeName: TextView? = null
    private var stepThreeIcon: ImageView? = null

    /**
     * Navigation buttons and the agreement line; updateButtons sets their visibility and label for
     * each step.
     */
    private var backButton: Button? = null
    private var nextButton: Button? = null
    private var agreementText: TextView? = null

    /**
     * Background panels behind the indicator; legalPersonPanel is shown only for the two
     * three-step types.
     */
    private var personalPanel: FrameLayout? = null
    private var companyPanel: FrameLayout? = null
    private var legalPersonPanel: FrameLayout? = null

    /**
     * callId comes from the launching intent and is handed back through CallbackReporter in
     * onDestroy; bindParam is the persisted draft that every fragment fills in.
     */
    private var callId: String? = null
    private var bindParam: BindCardParam? = null


    /**
     * currentStep runs from STEP_FIRST to STEP_SECOND for the personal type and up to STEP_THIRD
     * for the other two; bindType holds one of the TYPE_ constants read from the intent.
     */
    private var currentStep: Int = STEP_FIRST
    private var bindType: Int = TYPE_PERSONAL

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_center_activity_bind_personal)

        // A missing "type" extra defaults to personal; a value matching no constant leaves the
        // title unset and makes updateButtons and updateStepViews change nothing.
        bindType = intent.getIntExtra("type", TYPE_PERSONAL)
        callId = intent.getStringExtra("callId")

        // Logs the text "null" when the caller passed no callId.
        Log.i("===callId", callId.toString())
        bindViews()
        if (bindType == TYPE_PERSONAL) {
            mNaviBarHelper.setTitle("个人类型")
        } else if (bindType == TYPE_ENTERPRISE) {
            mNaviBarHelper.setTitle("企业类型")
        } else if (bindType == TYPE_INDIVIDUAL_BUSINESS) {
            mNaviBarHelper.setTitle("个体工商户类型")
        }
        // All three fragments are registered before loadSavedParams runs, so that method can look
        // them up through findFragment and hand them the draft.
        fragmentSwitcher.add(R.id.fragmet_container, CARD_TAG)
        fragmentSwitcher.add(R.id.fragmet_container, PERSONAL_TAG)
        fragmentSwitcher.add(R.id.fragmet_container, COMPANY_TAG)

        // The draft is restored first and custType is set on it afterwards, so the current type
        // always overrides any type saved from an earlier session.
        loadSavedParams()

        // After loadSavedParams, bindParam is never null, so this block always runs; for example,
        // type 0x03 is stored as the string "3".
        bindParam?.let {
            it.custType = bindType.toString()
        }

        // Every flow starts on the bank card fragment at STEP_FIRST, whatever the type.
        showFragment(CARD_TAG)
        refreshStep()
    }

    override fun onDestroy() {
        // Reports back to the SDK with an empty payload each time this activity is destroyed,
        // including after the result dialog finishes it.
        Log.i("=====回调函数", "==callId$callId")
        CallbackReporter.report(WMiniAppSdk.getInstance(), callId, "")
        super.onDestroy()
    }

    public companion object KEYS {
        /**
         * One string serves as both the SharedPreferences file name and the key the draft JSON is
         * stored under.
         */
        private val PREFS_NAME = "bindcard"
        /**
         * Type codes 1 to 3; the chosen code is also sent to the backend as custType, via
         * toString.
         */
        private val TYPE_ENTERPRISE: Int = 0x01
        private val TYPE_INDIVIDUAL_BUSINESS: Int = 0x02
        private val TYPE_PERSONAL: Int = 0x03

        /**
         * Public read-only getters expose the private tags and type codes, and the fragment
         * factory below compares keys through them.
         */
        public val personalTag: String
            get() {
                return PERSONAL_TAG
            }
        public val cardTag: String
            get() {
                return CARD_TAG
            }
        public val companyTag: String
            get() {
                return COMPANY_TAG
            }
        public val enterpriseType: Int
            get() {
                return TYPE_ENTERPRISE
            }
        public val personalType: Int
            get() {
                return TYPE_PERSONAL
            }
        public val individualBusinessType: Int
            get() {
                return TYPE_INDIVIDUAL_BUSINESS
            }


        private val PERSONAL_TAG = "personal"
        private val CARD_TAG = "card"
        private val COMPANY_TAG = "company"
        /**
         * Step numbers that currentStep moves through; the personal flow never reaches STEP_THIRD.
         */
        private val STEP_FIRST = 1
        private val STEP_SECOND = 2
        private val STEP_THIRD = 3
    }

    /**
     * The factory reads bindType when createFragment runs, not when the switcher is built. A
     * fragment created after onCreate has read the intent therefore gets the intent's type.
     */
    private val fragmentSwitcher = FragmentSwitcher(fragmentManager, object : FragmentFactory<String, Fragment> {
        // Maps each tag to a new fragment; an unknown key yields null. The card and personal
        // fragments are told the account or identity type; the license fragment is not.
        override fun createFragment(key: String?): Fragment? {
            if (cardTag == key) {
                val result = BankCardBindFragment()
                result.setAccountType(bindType)
                return result
            } else if (personalTag == key) {
                val result = BindPersonalFragment()
                result.setIdentityType(bindType)
                return result
            } else if (companyTag == key) {
                return BusinessLicenseOcrFragment()

            }
            return null
        }
    })

    private fun bindViews() {

        stepOneNumber = findViewById(R.id.step1_number)
        stepOneName = findViewById(R.id.step1_name)
        stepOneIcon = findViewById(R.id.step1_icon)
        stepTwoNumber = findViewById(R.id.step2_number)
        stepTwoName = findViewById(R.id.step2_name)
        stepTwoIcon = findViewById(R.id.step2_icon)
        stepThreeNumber = findViewById(R.id.step3_number)
        stepThreeName = findViewById(R.id.step3_name)
        stepThreeIcon = findViewById(R.id.step3_icon)

        backButton = findViewById(R.id.back_button)
        nextButton = findViewById(R.id.next_button)
        agreementText = findViewById(R.id.agreement_text)

        personalPanel = findViewById(R.id.personal_panel)
        companyPanel = findViewById(R.id.companay_panel)
        legalPersonPanel = findViewById(R.id.leagl_person_panel)

        // The activity itself is the click listener; onBtnClick dispatches on these two view ids.
        backButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)

        agreementText?.text = buildAgreementText()
        // LinkMovementMethod is required for the ClickableSpan in the agreement text to receive
        // taps.
        agreementText?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Parse errors are swallowed, and a missing or unreadable draft falls back to an empty
     * BindCardParam. The same instance is then passed to each fragment that findFragment returns,
     * so all of them write into one shared object.
     */
    private fun loadSavedParams() {
        val sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        try {
            bindParam = Gson().fromJson(sharedPreferences.getString(PREFS_NAME, ""), BindCardParam::class.java)
        } catch (e: Exception) {

        }
        // Gson returns null for an empty stored string, and the catch block also leaves null; both
        // cases end up with a new empty parameter object.
        bindParam = bindParam ?: BindCardParam()
        (fragmentSwitcher.findFragment(CARD_TAG) as? BankCardBindFragment)?.setBindCardParam(bindParam)
        (fragmentSwitcher.findFragment(PERSONAL_TAG) as? BindPersonalFragment)?.setBindCardParam(bindParam)
        (fragmentSwitcher.findFragment(COMPANY_TAG) as? BusinessLicenseOcrFragment)?.setBindCardParam(bindParam)
    }

    /**
     * Builds a grey lead-in sentence followed by the agreement title in the main color; tapping
     * the title opens the agreement web page under BackendConfig.baseUrl.
     */
    private fun buildAgreementText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val tipText = SpannableString("保存或者提交代表您阅读并接受")
        tipText.setSpan(ForegroundColorSpan(resources.getColor(R.color.grey_500)), 0, tipText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(tipText)


        val agreement = SpannableString("《富民银行结算服务协议》")

        agreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewLauncher.open(this@BindPersonalActivity, BackendConfig.baseUrl + "financial-agreement", "富民银行结算协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the underline that ClickableSpan draws by default, so the link looks
                // like colored text only.
                ds.isUnderlineText = false
            }
        }, 0, agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreement.setSpan(ForegroundColorSpan(resources.getColor(R.color.main_color)), 0, agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(agreement)
        return builder
    }

    /**
     * Copies one fragment's fields into the shared draft and then writes the whole draft back as
     * JSON. An unknown tag still rewrites the unchanged draft. commit writes synchronously, so the
     * draft is on disk before the click handler continues.
     */
    private fun saveFragmentData(type: String) {
        if (CARD_TAG == type) {
            (fragmentSwitcher.findFragment(CARD_TAG) as? BankCardBindFragment)?.fillParam(bindParam)
        } else if (PERSONAL_TAG == type) {
            (fragmentSwitcher.findFragment(PERSONAL_TAG) as? BindPersonalFragment)?.fillParam(bindParam)
        } else if (COMPANY_TAG == type) {
            (fragmentSwitcher.findFragment(COMPANY_TAG) as? BusinessLicenseOcrFragment)?.fillParam(bindParam)
        }
        val sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        editor.putString(PREFS_NAME, Gson().toJson(bindParam))

        editor.commit()
    }

    /**
     * Must be called after each change to currentStep, because neither the buttons nor the
     * indicator observe that field.
     */
    private fun refreshStep() {
        updateButtons(bindType, currentStep)
        updateStepViews(currentStep, bindType)
    }

    /**
     * Personal type: step 1 shows only "下一步"; step 2 adds back, relabels next as "提交" and shows
     * the agreement. Three-step types keep "下一步" on step 2 and submit on step 3. Any other step
     * hides the buttons without hiding the view, and for the three-step types it leaves the
     * agreement's visibility as it was.
     */
    private fun updateButtons(type: Int, step: Int) {
        if (type == TYPE_PERSONAL) {
            if (step == STEP_FIRST) {

                backButton?.visibility = View.GONE
                nextButton?.visibility = View.VISIBLE
                nextButton?.text = "下一步"
                agreementText?.visibility = View.GONE
            } else if (step == STEP_SECOND) {
                backButton?.visibility = View.VISIBLE
                nextButton?.visibility = View.VISIBLE
                nextButton?.text = "提交"
                agreementText?.visibility = View.VISIBLE
            } else {
                backButton?.visibility = View.INVISIBLE
                nextButton?.visibility = View.INVISIBLE
                agreementText?.visibility = View.INVISIBLE
            }
        } else if (type == TYPE_ENTERPRISE || type == TYPE_INDIVIDUAL_BUSINESS) {
            if (step == STEP_FIRST) {

                backButton?.visibility = View.GONE
                nextButton?.visibility = View.VISIBLE
                nextButton?.text = "下一步"
                agreementText?.visibility = View.GONE
            } else if (step == STEP_SECOND) {
                backButton?.visibility = View.VISIBLE
                nextButton?.visibility = View.VISIBLE
                nextButton?.text = "下一步"
                agreementText?.visibility = View.GONE
            } else if (step == STEP_THIRD) {
                backButton?.visibility = View.VISIBLE
                nextButton?.visibility = View.VISIBLE
                nextButton?.text = "提交"
                agreementText?.visibility = View.VISIBLE
            } else {
                backButton?.visibility = View.INVISIBLE
                nextButton?.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Only the three known tags are shown; any other string is ignored and leaves the current
     * fragment visible.
     */
    private fun showFragment(type: String) {
        if (CARD_TAG == type) {
            fragmentSwitcher.show(CARD_TAG)
        } else if (PERSONAL_TAG == type) {
            fragmentSwitcher.show(PERSONAL_TAG)
        } else if (COMPANY_TAG == type) {
            fragmentSwitcher.show(COMPANY_TAG)
        }
    }

    /**
     * Steps up to and including the current one get the main color and the "on" icon; later steps
     * get grey and the "off" icon. The panel backgrounds switch to match. For the personal type,
     * step 3 has no branch, so the indicator keeps its previous look.
     */
    private fun updateStepViews(step: Int, type: Int) {
        if (type == TYPE_PERSONAL) {
            personalPanel?.visibility = View.VISIBLE
            companyPanel?.visibility = View.VISIBLE
            legalPersonPanel?.visibility = View.GONE
            stepTwoName?.text = "个人信息"
            if (step == STEP_FIRST) {
                stepOneNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepOneName?.setTextColor(resources.getColor(R.color.main_color))
                stepOneIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                personalPanel?.setBackgroundResource(R.mipmap.step_panel_bg_on)


                stepTwoNumber?.setTextColor(resources.getColor(R.color.grey_200))
                stepTwoName?.setTextColor(resources.getColor(R.color.grey_200))
                stepTwoIcon?.setBackgroundResource(R.mipmap.ic_step_off)

                companyPanel?.setBackgroundResource(R.mipmap.step_panel_bg_off)


            } else if (step == STEP_SECOND) {
                stepOneNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepOneName?.setTextColor(resources.getColor(R.color.main_color))
                stepOneIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                personalPanel?.setBackgroundResource(R.mipmap.step_panel_bg_on)
                stepTwoNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepTwoName?.setTextColor(resources.getColor(R.color.main_color))
                stepTwoIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                companyPanel?.setBackgroundResource(R.mipmap.step_panel_bg_third)
            }

        } else if (type == TYPE_ENTERPRISE || type == TYPE_INDIVIDUAL_BUSINESS) {
            personalPanel?.visibility = View.VISIBLE
            companyPanel?.visibility = View.VISIBLE
            legalPersonPanel?.visibility = View.VISIBLE
            stepTwoName?.text = "法人信息"
            if (step == STEP_FIRST) {


                stepOneNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepOneName?.setTextColor(resources.getColor(R.color.main_color))
                stepOneIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                personalPanel?.setBackgroundResource(R.mipmap.step_panel_bg_on)


                stepTwoNumber?.setTextColor(resources.getColor(R.color.grey_200))
                stepTwoName?.setTextColor(resources.getColor(R.color.grey_200))
                stepTwoIcon?.setBackgroundResource(R.mipmap.ic_step_off)

                companyPanel?.setBackgroundResource(R.mipmap.step_panel_bg_second)


                stepThreeNumber?.setTextColor(resources.getColor(R.color.grey_200))
                stepThreeName?.setTextColor(resources.getColor(R.color.grey_200))
                stepThreeIcon?.setBackgroundResource(R.mipmap.ic_step_off)
                legalPersonPanel?.setBackgroundResource(R.mipmap.step_panel_bg_off)

            } else if (step == STEP_SECOND) {

                stepOneNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepOneName?.setTextColor(resources.getColor(R.color.main_color))
                stepOneIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                personalPanel?.setBackgroundResource(R.mipmap.step_panel_bg_on)
                stepTwoNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepTwoName?.setTextColor(resources.getColor(R.color.main_color))
                stepTwoIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                companyPanel?.setBackgroundResource(R.mipmap.step_panel_bg_middle)

                stepThreeNumber?.setTextColor(resources.getColor(R.color.grey_200))
                stepThreeName?.setTextColor(resources.getColor(R.color.grey_200))
                stepThreeIcon?.setBackgroundResource(R.mipmap.ic_step_off)
                legalPersonPanel?.setBackgroundResource(R.mipmap.step_panel_bg_off)


            } else if (step == STEP_THIRD) {

                stepOneNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepOneName?.setTextColor(resources.getColor(R.color.main_color))
                stepOneIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                personalPanel?.setBackgroundResource(R.mipmap.step_panel_bg_on)
                stepTwoNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepTwoName?.setTextColor(resources.getColor(R.color.main_color))
                stepTwoIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                companyPanel?.setBackgroundResource(R.mipmap.step_panel_bg_middle)

                stepThreeNumber?.setTextColor(resources.getColor(R.color.main_color))
                stepThreeName?.setTextColor(resources.getColor(R.color.main_color))
                stepThreeIcon?.setBackgroundResource(R.mipmap.ic_step_on)
                legalPersonPanel?.setBackgroundResource(R.mipmap.step_panel_bg_third)


            }

        }
    }

    /**
     * Results are routed by currentStep, not by requestCode. A result that arrives after the step
     * has changed therefore goes to the fragment of the new step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (currentStep == STEP_FIRST) {
            val fragment = fragmentSwitcher.findFragment(CARD_TAG)
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (currentStep == STEP_SECOND) {
            val fragment = fragmentSwitcher.findFragment(PERSONAL_TAG)
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (currentStep == STEP_THIRD) {
            val fragment = fragmentSwitcher.findFragment(COMPANY_TAG)
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Back on step 1 does nothing, and the back button is hidden there anyway. Every step change
     * shows the new fragment, saves the fragment being left, and then calls refreshStep.
     */
    override fun onBtnClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                if (bindType == TYPE_PERSONAL) {
                    if (currentStep == STEP_SECOND) {
                        currentStep = STEP_FIRST
                        showFragment(CARD_TAG)
                        saveFragmentData(PERSONAL_TAG)
                        refreshStep()
                    }
                } else if (bindType == TYPE_ENTERPRISE || bindType == TYPE_INDIVIDUAL_BUSINESS) {
                    if (currentStep == STEP_SECOND) {
                        currentStep = STEP_FIRST
                        showFragment(CARD_TAG)
                        saveFragmentData(PERSONAL_TAG)
                        refreshStep()
                    } else if (currentStep == STEP_THIRD) {
                        currentStep = STEP_SECOND
                        showFragment(PERSONAL_TAG)
                        saveFragmentData(COMPANY_TAG)
                        refreshStep()
                    }
                }
            }
            R.id.next_button -> {
                if (bindType == TYPE_PERSONAL) {
                    if (currentStep == STEP_FIRST) {
                        currentStep = STEP_SECOND
                        showFragment(PERSONAL_TAG)
                        saveFragmentData(CARD_TAG)
                        refreshStep()
                    } else if (currentStep == STEP_SECOND) {
                        saveFragmentData(PERSONAL_TAG)
                        // This local variable shadows the bindParam field, so the submitted object
                        // is filled only from the fragments' current input, not from the stored
                        // draft.
                        val bindParam = BindCardParam()
                        bindParam.custType = bindType.toString()
                        val bankCardBindFragment = (fragmentSwitcher.findFragment(CARD_TAG) as? BankCardBindFragment)
                        if (bankCardBindFragment != null && bankCardBindFragment.checkInput()) {
                            bankCardBindFragment.fillParam(bindParam)
                            val binPersonFragment = fragmentSwitcher.findFragment(PERSONAL_TAG) as? BindPersonalFragment
                            if (binPersonFragment != null && binPersonFragment.checkInput()) {
                                binPersonFragment.fillParam(bindParam)
                                presenter.bindCard(bindParam)
                            }

                        }
                    }
                } else if (bindType == TYPE_ENTERPRISE || bindType == TYPE_INDIVIDUAL_BUSINESS) {

                    if (currentStep == STEP_FIRST) {
                        currentStep = STEP_SECOND
                        showFragment(PERSONAL_TAG)
                        saveFragmentData(CARD_TAG)
                        refreshStep()
                    } else if (currentStep == STEP_SECOND) {
                        currentStep = STEP_THIRD
                        showFragment(COMPANY_TAG)
                        saveFragmentData(PERSONAL_TAG)
                        refreshStep()
                    } else if (currentStep == STEP_THIRD) {
                        saveFragmentData(COMPANY_TAG)

                        val bindParam = BindCardParam()
                        bindParam.custType = bindType.toString()

                        val bankCardBindFragment = (fragmentSwitcher.findFragment(CARD_TAG) as? BankCardBindFragment)
                        if (bankCardBindFragment != null && bankCardBindFragment.checkInput()) {
                            bankCardBindFragment.fillParam(bindParam)
                            val binPersonFragment = fragmentSwitcher.findFragment(PERSONAL_TAG) as? BindPersonalFragment
                            if (binPersonFragment != null && binPersonFragment.checkInput()) {
                                binPersonFragment.fillParam(bindParam)
                                val companyLicenseOcrFragment = fragmentSwitcher.findFragment(COMPANY_TAG) as? BusinessLicenseOcrFragment
                                if (companyLicenseOcrFragment != null && companyLicenseOcrFragment.validateInput()) {
                                    companyLicenseOcrFragment.fillParam(bindParam)
                                    presenter.bindCard(bindParam)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The result content is not shown to the user here; dismissing the dialog finishes the
     * activity, which then triggers the callback report in onDestroy.
     */
    override fun showResultDialog(result: BindCardVo?) {
        val dialog = ResultDialog(this)
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                this@BindPersonalActivity.finish()
            }

        })
        dialog.show()
    }
}
