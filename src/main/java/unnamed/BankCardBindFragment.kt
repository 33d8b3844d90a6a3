/*
 * Collects bank card binding input: card number, account name and phone, plus, for enterprise or
 * individual-business accounts, a personal/business radio choice and a province, city, bank and
 * branch picked from BankSelectDialog. accountType and bindCardParam are read in onViewCreated,
 * where initViews sets visibility and prefills the form through showParam before the OCR helper is
 * built. Tapping the OCR icon opens the helper, and an uploaded image goes to
 * presenter.recognizeCard. checkInput validates and fillParam copies the inputs back, both using
 * the four selection fields that the picker and showParam also write.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.ke.bindcard.activity.BindPersonalActivity
import com.wellatra.ke.bindcard.presenter.OcrPresenter
import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.OcrVo
import com.wellatra.ke.bindcard.vo.ProvinceVo

/**
 * 银行卡绑定
 */
@PresenterInject(OcrPresenter::class)
class BankCardBindFragment : BasePresenterFragment<OcrPresenter>(),
    OcrView,
    OcrCameraHelper.OcrListener {
    private var cardNoEdit: EditText? = null
    private var accountNameEdit: EditText? = null
    private var bankInfoView: TextView? = null
    private var accountTypeLayout //开户账户类型
            : LinearLayout? = null
    private var businessLayout: LinearLayout? = null
    private var personalRadio: RadioButton? = null
    private var businessRadio: RadioButton? = null
    private var phoneEdit: EditText? = null
    private var ocrButton: ImageView? = null

    /**
     * Starts as the personal type. Visibility, validation, prefill and filling all branch on it,
     * and any value other than the three known types passes checkInput after the text checks.
     */
    private var accountType = BindPersonalActivity.KEYS.personalType
    /**
     * Null until onViewCreated builds it; onViewClick and onActivityResult test for null, so OCR
     * clicks and results do nothing before that.
     */
    private var ocrHelper: OcrCameraHelper? = null
    private var bindCardParam: BindCardParam? = null
    private val imageMaxSize = 1024 * 2L
    /**
     * The four selection fields start as empty objects so showParam can write codes into them. The
     * picker may replace them with null, after which showParam's writes are skipped.
     */
    private var province: ProvinceVo.DataList? = ProvinceVo.DataList()
    private var city: CityVo.DataList? = CityVo.DataList()
    private var bank: BankVo.DataList? = BankVo.DataList()
    private var bankBranch: BankBranchVo.DataList? = BankBranchVo.DataList()
    /**
     * Dispatches the clicks registered in initViews: the OCR icon opens the helper if it exists,
     * and the bank label opens the picker.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.iv_ocr -> if (ocrHelper != null) ocrHelper!!.show()
            R.id.tv_bank_info -> showBankPicker()
            else -> {}
        }
    }

    /**
     * Checks the three text fields in order, trimming each, and stops at the first empty one with
     * a toast, so only one message shows at a time.
     */
    fun checkInput(): Boolean {
        val cardNo = cardNoEdit?.text.toString()
        if (TextUtils.isEmpty(cardNo.trim())) {
            showToast("请输入银行卡号")
            return false
        }
        val accountName = accountNameEdit?.text.toString()
        if (TextUtils.isEmpty(accountName.trim())) {
            showToast("请输入开户名称")
            return false
        }
        val mobile = phoneEdit?.text.toString()
        if (TextUtils.isEmpty(mobile.trim())) {
            showToast("请输入手机号")
            return false
        }
        if (accountType == BindPersonalActivity.KEYS.personalType) {
            return true
        }
        if (accountType == BindPersonalActivity.KEYS.enterpriseType || accountType == BindPersonalActivity.KEYS.individualBusinessType) {
            // Only the codes are checked, so a selection with codes but null names still passes.
            if (province?.provinceCode == null || city?.cityCode == null || bank?.bankCode == null || bankBranch?.branchCode == null) {
                showToast("请选择开户行名")
                return false
            }
        }
        return true
    }

    /**
     * Must run after the view exists, since every findView result is used at once; it ends by
     * prefilling the form from bindCardParam.
     */
    private fun initViews() {
        cardNoEdit = findView(R.id.et_card_no)
        accountNameEdit = findView(R.id.et_account_name)
        bankInfoView = findView(R.id.tv_bank_info)
        accountTypeLayout = findView(R.id.ll_account_type)
        personalRadio = findView(R.id.rb_personal)
        businessRadio = findView(R.id.rb_business)
        phoneEdit = findView(R.id.et_phone)
        val typeGroup = findView(R.id.rg_account_type) as RadioGroup?
        businessLayout = findView(R.id.ll_business)
        ocrButton = findView(R.id.iv_ocr)
        ocrButton?.setOnClickListener(this)
        bankInfoView?.setOnClickListener(this)
        // The personal type hides both layouts; enterprise and individual business show both.
        if (accountType == BindPersonalActivity.KEYS.personalType) {
            accountTypeLayout?.visibility = View.GONE
            businessLayout?.visibility = View.GONE
        } else if (accountType == BindPersonalActivity.KEYS.enterpriseType || accountType == BindPersonalActivity.KEYS.individualBusinessType) {
            accountTypeLayout?.visibility = View.VISIBLE
            businessLayout?.visibility = View.VISIBLE
            // Enterprise locks the radios on the personal choice by disabling the business radio,
            // which fillParam then reports as type "1".
            if (accountType == BindPersonalActivity.KEYS.enterpriseType) {
                businessRadio?.isEnabled = false
                personalRadio?.isChecked = true
            }
        }

        showParam(bindCardParam)
    }

    override fun onUploadProgress(progress: Int) {}
    /**
     * Only the card number is used and type is ignored; a null result or null number clears the
     * field.
     */
    override fun onOcrResult(bankCardVo: OcrVo?, type: String) {
        cardNoEdit?.setText(bankCardVo?.cardNo ?: "")
    }

    override fun onImageUploaded(imagePath: String?) {
        // A null or empty path is dropped; otherwise it is passed to the presenter with the type
        // "BankCard".
        if (!TextUtils.isEmpty(imagePath)) {
            presenter.recognizeCard(imagePath, "BankCard", null, false)
        }
    }

    override fun onUploadStart() {}
    override fun onUploadFinish() {}
    /**
     * Copies inputs into param, trimming the text. A null param makes every write a no-op, and the
     * personal type writes only card number, name and phone.
     */
    fun fillParam(param: BindCardParam?) {
        if (accountType == BindPersonalActivity.KEYS.personalType) {
            param?.accountCardno = cardNoEdit?.text.toString().trim()
            param?.accountName = accountNameEdit?.text.toString().trim()
            param?.accountPhone = phoneEdit?.text.toString().trim()
        } else if (accountType == BindPersonalActivity.KEYS.enterpriseType || accountType == BindPersonalActivity.KEYS.individualBusinessType) {
            // A checked business radio gives "2" and a checked personal radio gives "1"; if
            // neither is checked, param.accountType keeps its previous value.
            if (businessRadio != null && businessRadio!!.isChecked) {
                param?.accountType = "2"
            } else if (personalRadio != null && personalRadio!!.isChecked) {
                param?.accountType = "1"
            }
            param?.accountCardno = cardNoEdit?.text.toString().trim()
            param?.accountName = accountNameEdit?.text.toString().trim()
            param?.accountPhone = phoneEdit?.text.toString().trim()
            // Copied from the current selection objects, so a null object writes null for both its
            // code and its name.
            param?.provinceCode = province?.provinceCode
            param?.provinceName = province?.provinceName
            param?.cityCode = city?.cityCode
            param?.cityName = city?.cityName
            param?.bankCode = bank?.bankCode
            param?.bankName = bank?.bankName
            param?.branchCode = bankBranch?.branchCode
            param?.bankBranchName = if (bankBranch != null) bankBranch!!.branchName else null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped here, so the helper only ever sees RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (ocrHelper != null) {
            ocrHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Built after initViews, so the OCR click is a no-op until this assignment; cropping is
        // off and compression is capped at imageMaxSize.
        ocrHelper = OcrCameraHelper.with(activity).apply {
            enableOcr(true, 100111544)
            setCrop(false)
            setCompress(true, imageMaxSize)
            // Uploads come back through onImageUploaded, OCR results through onOcrResult.
            setListener(this@BankCardBindFragment)
        }
    }

    /**
     * 设置绑定银行卡参数
     */
    fun setBindCardParam(param: BindCardParam?) {
        // Only stored here. initViews reads it through showParam, so it must be set before
        // onViewCreated to prefill the form.
        bindCardParam = param
    }

    fun setAccountType(accountType: Int) {
        this.accountType = accountType
    }

    /**
     * Opens a new dialog each time. A selection replaces all four fields, even with nulls, and
     * rewrites the label as the names separated by spaces.
     */
    private fun showBankPicker() {
        val bankdialog = BankSelectDialog()
        bankdialog.listener = (object : BankSelectDialog.OnBankSelectedListener {
            override fun onBankSelected(
                province: ProvinceVo.DataList?,
                city: CityVo.DataList?,
                bank: BankVo.DataList?,
                bankBranch: BankBranchVo.DataList?
            ) {
                this@BankCardBindFragment.province = province
                this@BankCardBindFragment.city = city
                this@BankCardBindFragment.bank = bank
                this@BankCardBindFragment.bankBranch = bankBranch
                if (bankInfoView != null) {
                    val provinceName: String?
                    val cityName: String?
                    val bankName: String?
                    val bankBranchName: String?
                    provinceName = this@BankCardBindFragment.province?.provinceName
                    cityName = this@BankCardBindFragment.city?.cityName
                    bankName = this@BankCardBindFragment.bank?.bankName
                    bankBranchName = this@BankCardBindFragment.bankBranch?.branchName
                    bankInfoView!!.text =
                        "$provinceName $cityName $bankName $bankBranchName"
                }
                bankdialog.dismissAllowingStateLoss()
            }
        })
        bankdialog.show(fragmentManager, "ChooseBankListDialog")
    }

    /**
     * Prefills the form from param. For business types it also loads codes and names into the
     * existing selection objects instead of creating new ones.
     */
    private fun showParam(param: BindCardParam?) {
        if (accountType == BindPersonalActivity.KEYS.personalType) {
            cardNoEdit?.setText(param?.accountCardno)
            accountNameEdit?.setText(param?.accountName)
            phoneEdit?.setText(param?.accountPhone)
        } else if (accountType == BindPersonalActivity.KEYS.enterpriseType || accountType == BindPersonalActivity.KEYS.individualBusinessType) {
            if (accountType == BindPersonalActivity.KEYS.enterpriseType) { //对公账户，只有对公账户类型
                personalRadio?.isChecked = true
            } else if ((param?.accountType).equals("1")) {
                personalRadio?.isChecked = true
            } else if ((param?.accountType).equals("2")) {
                businessRadio?.isChecked = true
            }
            cardNoEdit?.setText(param?.accountCardno ?: "")
            accountNameEdit?.setText(param?.accountName ?: "")
            phoneEdit?.setText(param?.accountPhone ?: "")
            province?.provinceCode = param?.provinceCode
            province?.provinceName = param?.provinceName
            city?.cityCode = param?.cityCode
            city?.cityName = param?.cityName
            bank?.bankCode = param?.bankCode
            bank?.bankName = param?.bankName
            bankBranch?.branchCode = param?.branchCode
            bankBranch?.branchName = param?.bankBranchName
            // The label is written only when all four names are present, so a partial param leaves
            // the label's layout text unchanged.
            if (province?.provinceName != null && city?.cityName != null && bank?.bankName != null && bankBranch?.branchName != null) {
                bankInfoView?.text = (province?.provinceName + " "
                        + city?.cityName + " "
                        + bank?.bankName + " "
                        + bankBranch?.branchName)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bank_card_bind
    }
}
