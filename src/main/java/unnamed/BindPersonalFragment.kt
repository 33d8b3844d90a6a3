/*
 * Collects identity-card details for a bank-card binding flow, with one screen that switches
 * between a personal layout and a legal-representative layout according to identityType. The
 * caller sets identityType and the prefill BindCardParam before the view is created, because
 * onViewCreated runs initViews, which fixes field visibility and copies the param into the views.
 * Tapping a card image opens the OCR camera helper; each uploaded image is stored, shown and sent
 * to the presenter for recognition, and the recognized fields come back through onOCRResult. Date,
 * address and profession pickers write their choices into fields, and checkInput and then
 * fillParam read them back.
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
import android.widget.TextView
import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.ke.bindcard.activity.BindPersonalActivity
import com.wellatra.ke.bindcard.presenter.PersonPresenter
import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.bindcard.vo.OcrVo
import com.wellatra.ke.bindcard.vo.ProfessionVo
import com.wellatra.ke.widget.addressmanager.http.DataDictionaryInfo

@PresenterInject(PersonPresenter::class)
class BindPersonalFragment : BasePresenterFragment<PersonPresenter>(), OcrCameraHelper.OcrListener, BindPersonalView {
    private var ocrHelper: OcrCameraHelper? = null
    /**
     * Which card side the next uploaded image belongs to: onViewClick sets it and onImageUploaded
     * reads it.
     */
    private var sideIndex = 0
    private var profession: ProfessionVo? = null
    /**
     * Image strings returned by the upload, one per side; checkInput requires both and fillParam
     * copies them out.
     */
    private var idCardFront: String? = null
    private var idCardBack: String? = null
    /**
     * Validity dates as plain strings, set by OCR, the time picker or fillViews; any empty or null
     * value fails checkInput.
     */
    private var startValidDate: String? = null
    private var endValidDate: String? = null
    /**
     * Address levels chosen in the address picker or rebuilt from the param's codes in fillViews;
     * only the personal layout uses them.
     */
    private var province: DataDictionaryInfo? = null
    private var city: DataDictionaryInfo? = null
    private var area: DataDictionaryInfo? = null
    private var dialog: AddressPickerDialog? = null
    /**
     * Prefill source read once by initViews; changing it after the view is built has no effect
     * unless fillViews is called again.
     */
    private var bindCardParam: BindCardParam? = null
    /**
     * Defaults to the personal layout; a value matching none of the three types leaves the layout
     * as inflated, skips the type-specific checks in checkInput, and makes fillParam write
     * nothing.
     */
    private var identityType: Int = BindPersonalActivity.personalType
    /**
     * The compression limit passed to setCompress on the OCR helper.
     */
    private val maxImageSize: Long = 2048

    private var frontImageView: ImageView? = null
    private var backImageView: ImageView? = null
    private var idNumEdit: EditText? = null
    private var startDateView: TextView? = null
    private var endDateView: TextView? = null
    private var addressView: TextView? = null
    private var detailAddrEdit: EditText? = null
    private var professionView: TextView? = null
    private var professionLabel: TextView? = null
    private var personalInfoLayout: LinearLayout? = null
    private var corpAddrView: TextView? = null
    private var professionLayout: LinearLayout? = null
    private var professionDivider: View? = null
    private var corpLayout: LinearLayout? = null
    private var corpDivider: View? = null
    private var nameEdit: EditText? = null

    /**
     * Must run before onViewCreated, since initViews picks visibility and fillViews picks which
     * param fields to read from this value.
     */
    fun setIdentityType(type: Int) {
        this.identityType = type
    }

    override fun onUploadStart() {
    }

    override fun onUploadProgress(progress: Int) {
    }

    /**
     * The personal layout takes the ID number and detailed address from the front side, while the
     * two corporate types take the ID number, name and the address shown in corpAddrView. The back
     * side only updates a date when OCR returns one, so a missing date keeps whatever was entered
     * before.
     */
    override fun onOCRResult(result: OcrVo?, state: String?) {
        if ("FRONT" == state) {
            if (identityType == BindPersonalActivity.personalType) {
                idNumEdit?.setText(result?.idNum ?: "")
                detailAddrEdit?.setText(result?.detailedAddress ?: "")
            } else if (identityType == BindPersonalActivity.enterpriseType || identityType == BindPersonalActivity.individualBusinessType) {
                idNumEdit?.setText(result?.idNum ?: "")
                nameEdit?.setText(result?.name ?: "")
                corpAddrView?.setText(result?.address ?: "")
            }

        } else if ("BACK" == state) {
            result?.startValidDate?.let {
                // Keeps only the text before the first space, so a value such as "A B" stores "A";
                // a value with no space is kept whole.
                startValidDate = it.split(" ")[0]
                startDateView?.setText(startValidDate)
            }
            result?.endValidDate?.let {
                endValidDate = it.split(" ")[0]
                endDateView?.setText(endValidDate)
            }
        }
    }

    override fun onUploadFinish() {
    }

    override fun onImageUploaded(image: String?) {
        // A null or empty upload result is ignored, leaving the previous image and its recognition
        // in place.
        if (!TextUtils.isEmpty(image)) {
            // sideIndex is set by the image click just before show, so the picked image goes
            // to the side that was tapped. 0 is front, 1 is back, and any other value drops the
            // image.
            when (sideIndex) {
                0 -> {
                    idCardFront = image
                    // The side string passed here matches the state that onOCRResult checks to
                    // route the recognized fields.
                    presenter.recognizePerson(image, "IdCard", "FRONT", false)
                    ImageLoader.with(activity).load(image).placeholder(R.drawable.wm_ke_ic_card).into(frontImageView)
                }
                1 -> {
                    idCardBack = image
                    presenter.recognizePerson(image, "IdCard", "BACK", false)
                    ImageLoader.with(activity).load(image).placeholder(R.drawable.wm_ke_ic_card).into(backImageView)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_person_bind_card

    /**
     * Checks run in a fixed order, and the first missing item shows its toast and returns false,
     * so at most one message appears per call. The card images, ID number and both dates are
     * required for every type. After that, the personal type also needs all three address levels,
     * a detailed address and a profession, while the corporate types need a name and the address
     * text but no profession.
     */
    fun checkInput(): Boolean {
        if (TextUtils.isEmpty(idCardFront)) {
            showToast("请上传身份证正面")
            return false
        } else if (TextUtils.isEmpty(idCardBack)) {
            showToast("请上传身份证反面")
            return false
        } else if (TextUtils.isEmpty(idNumEdit?.text.toString().trim())) {
            showToast("请输入身份证号")
            return false
        } else if (TextUtils.isEmpty(startValidDate)) {
            showToast("请选择身份证有效期")
            return false
        } else if (TextUtils.isEmpty(endValidDate)) {
            showToast("请选择身份证有效期")
            return false
        }

        if (identityType == BindPersonalActivity.personalType) {
            if (province == null || city == null || area == null) {
                showToast("请选择户籍地址")
                return false
            } else if (TextUtils.isEmpty(detailAddrEdit?.text.toString().trim())) {
                showToast("请输入详细地址")
                return false
            } else if (profession == null) {
                showToast("请选择职业")
                return false
            }
        } else if (identityType == BindPersonalActivity.enterpriseType || identityType == BindPersonalActivity.individualBusinessType) {
            if (TextUtils.isEmpty(nameEdit?.text.toString().trim())) {
                showToast("请输入法人姓名")
                return false
            } else if (TextUtils.isEmpty(corpAddrView?.text.toString().trim())) {
                showToast("请输入法人户籍地址")
                return false
            }
        }
        return true
    }

    /**
     * Called back by the presenter after loadProfessions; each load opens a new picker dialog.
     */
    override fun onProfessionLoaded(data: MutableList<ProfessionVo>?) {
        showProfessionPicker(data)
    }

    fun getProfession(): ProfessionVo? = profession

    /**
     * Binds views and registers this fragment for clicks, which reach onViewClick. It then shows
     * either the personal block (profession entry, home address) or the corporate block (name,
     * address text) and finally prefills from bindCardParam. Any view ID missing from the layout
     * leaves its field null, and the safe calls then skip it.
     */
    fun initViews() {
        frontImageView = findView(R.id.image_front)
        backImageView = findView(R.id.image_back)
        idNumEdit = findView(R.id.edit_id_num)
        startDateView = findView(R.id.text_start)
        endDateView = findView(R.id.text_end)
        addressView = findView(R.id.text_address)
        detailAddrEdit = findView(R.id.edit_addr)
        professionView = findView(R.id.text_profession)
        professionLabel = findView(R.id.text_ident)
        personalInfoLayout = findView(R.id.layout_person)
        corpAddrView = findView(R.id.text_addr)
        professionLayout = findView(R.id.entry_professional)
        professionDivider = findView(R.id.divider_profession)
        corpLayout = findView(R.id.layout_corp)
        nameEdit = findView(R.id.edit_name)
        corpDivider = findView(R.id.divider_corp)

        frontImageView?.setOnClickListener(this)
        backImageView?.setOnClickListener(this)
        professionView?.setOnClickListener(this)
        addressView?.setOnClickListener(this)
        startDateView?.setOnClickListener(this)
        endDateView?.setOnClickListener(this)

        when (identityType) {
            BindPersonalActivity.personalType -> {
                professionLabel?.text = "职业信息"
                professionLayout?.visibility = View.VISIBLE
                professionDivider?.visibility = View.VISIBLE
                corpLayout?.visibility = View.GONE
                corpDivider?.visibility = View.GONE
                personalInfoLayout?.visibility = View.VISIBLE
                corpAddrView?.visibility = View.GONE
            }
            BindPersonalActivity.enterpriseType, BindPersonalActivity.individualBusinessType -> {
                professionLabel?.text = "法人职业"
                professionLayout?.visibility = View.GONE
                professionDivider?.visibility = View.GONE
                corpLayout?.visibility = View.VISIBLE
                corpDivider?.visibility = View.VISIBLE
                personalInfoLayout?.visibility = View.GONE
                corpAddrView?.visibility = View.VISIBLE
            }
        }

        fillViews(bindCardParam)
    }

    fun setProfession(profession: ProfessionVo?) {
        this.profession = profession
    }

    /**
     * Writes the current selections into the given param under the field names of the active
     * identity type, leaving the other type's fields untouched. A null param makes every
     * assignment a no-op. It is meant to run after checkInput has passed, because nothing here
     * rejects empty values.
     */
    fun fillParam(param: BindCardParam?) {
        if (identityType == BindPersonalActivity.personalType) {
            param?.idCardFront = idCardFront
            param?.idCardBack = idCardBack
            param?.accountIdNum = idNumEdit?.text.toString().trim()
            param?.cardStartDate = startValidDate
            param?.cardEndDate = endValidDate
            param?.provinceCode = province?.value
            param?.provinceName = province?.label
            param?.cityCode = city?.value
            param?.cityName = city?.label
            param?.areaCode = area?.value
            param?.areaName = area?.label
            // Trimmed text is sent; an empty edit gives an empty string, not null.
            param?.homeAddr = detailAddrEdit?.text.toString().trim()
            param?.professional = profession?.code
            param?.professionalName = profession?.description
        } else if (identityType == BindPersonalActivity.enterpriseType || identityType == BindPersonalActivity.individualBusinessType) {
            param?.corporationCardFrontImage = idCardFront
            param?.corporationCardReverseImage = idCardBack
            param?.legalName = nameEdit?.text.toString().trim()
            param?.legalIdNum = idNumEdit?.text.toString().trim()
            param?.corporationIdStartDate = startValidDate
            param?.corporationIdEndDate = endValidDate
            param?.corporationHomeAddr = corpAddrView?.text.toString().trim()
            param?.corporationJob = profession?.code
            // Both the personal and corporate branches write the profession description to
            // professionalName, while the code goes to a field of its own for each type.
            param?.professionalName = profession?.description
        }

    }

    fun setBindCardParam(param: BindCardParam?) {
        this.bindCardParam = param
    }

    // Handles clicks on the card images, profession, address and date fields
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.image_front -> {
                // This must be set before show so the returned image is assigned to the front.
                sideIndex = 0
                ocrHelper?.show()
            }
            R.id.image_back -> {
                // This must be set before show so the returned image is assigned to the back.
                sideIndex = 1
                ocrHelper?.show()
            }
            R.id.text_profession -> {
                presenter.loadProfessions()
            }
            // The dialog is built once and reused, so the listener set on first use stays attached
            // for later shows.
            R.id.text_address -> {
                if (dialog == null) {
                    dialog = AddressPickerDialog()
                    dialog?.setListener(object : AddressPickerDialog.OnAddressSelectedListener {
                        override fun onAddressSelected(province: DataDictionaryInfo?, city: DataDictionaryInfo?, area: DataDictionaryInfo?) {
                            this@BindPersonalFragment.province = province
                            this@BindPersonalFragment.city = city
                            this@BindPersonalFragment.area = area
                            // The label shows the three levels joined with slashes, for example
                            // "P/C/A".
                            addressView?.text = province?.label + "/" + city?.label + "/" + area?.label
                            // Dismissing from the callback closes the picker as soon as a full
                            // selection arrives; allowing state loss avoids a failure if the state
                            // is already saved.
                            dialog?.dismissAllowingStateLoss()
                        }
                    })
                    dialog?.show(fragmentManager, "ChooseAddressDialog")
                } else {
                    dialog?.show(fragmentManager, "ChooseAddressDialog")
                }
            }
            R.id.text_start -> {
                showTimePicker(TimePickerDialog.startType, startValidDate)
            }
            R.id.text_end -> {
                showTimePicker(TimePickerDialog.endType, endValidDate)
            }
        }
    }

    /**
     * Copies a saved param into fields and views for the active type. For the personal type an
     * address level or profession is rebuilt only when its code is present, so a null code keeps
     * the current value instead of clearing it. The address label is set only when all three
     * labels exist. Corporate dates default to an empty string, which checkInput treats the same
     * as null.
     */
    fun fillViews(param: BindCardParam?) {
        if (identityType == BindPersonalActivity.personalType) {
            idCardFront = param?.idCardFront
            idCardBack = param?.idCardBack
            idNumEdit?.setText(param?.accountIdNum ?: "")
            startValidDate = param?.cardStartDate
            endValidDate = param?.cardEndDate

            param?.provinceCode?.let {
                province = DataDictionaryInfo(); province?.value = it
                province?.label = param.provinceName
            }

            param?.cityCode?.let {
                city = DataDictionaryInfo(); city?.value = it
                city?.label = param.cityName
            }

            param?.areaCode?.let {
                area = DataDictionaryInfo(); area?.value = it
                area?.label = param.areaName
            }

            detailAddrEdit?.setText(param?.homeAddr ?: "")

            if (param?.professional != null) {
                profession = ProfessionVo()
                profession?.code = param.professional
                profession?.description = param.professionalName
            }

            if (province?.label != null && city?.label != null && area?.label != null)
                addressView?.text = province?.label + "/" + city?.label + "/" + area?.label
        } else if (identityType == BindPersonalActivity.enterpriseType || identityType == BindPersonalActivity.individualBusinessType) {
            idCardFront = param?.corporationCardFrontImage
            idCardBack = param?.corporationCardReverseImage
            nameEdit?.setText(param?.legalName ?: "")
            idNumEdit?.setText(param?.legalIdNum ?: "")
            startValidDate = param?.corporationIdStartDate ?: ""
            endValidDate = param?.corporationIdEndDate ?: ""
            corpAddrView?.text = param?.corporationHomeAddr ?: ""

            if (param?.corporationJob != null) {
                profession = ProfessionVo()
                profession?.code = param.corporationJob ?: ""
                profession?.description = param.professionalName
            }
        }

        // These shared steps run for every type, so date, profession and image views always
        // reflect the fields after the branch above.
        startDateView?.text = startValidDate
        endDateView?.text = endValidDate
        professionView?.text = profession?.description ?: ""

        // A null or missing image loads the placeholder, which keeps the card outline visible
        // before any upload.
        ImageLoader.with(activity).load(idCardFront).placeholder(R.drawable.wm_ke_ic_card).into(frontImageView)
        ImageLoader.with(activity).load(idCardBack).placeholder(R.drawable.wm_ke_card2).into(backImageView)
    }

    /**
     * A new dialog is created on each call. Its arguments carry the picker type and the current
     * date under "type" and "time", and the callback uses the same type to decide which date field
     * and view to update.
     */
    fun showTimePicker(type: Int, selectedDate: String?) {
        val timeDialog = TimePickerDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("time", selectedDate)
        timeDialog.setArguments(bundle)
        timeDialog.setOnTimeSelectedListener(object : TimePickerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(time: String) {
                if (type == TimePickerDialog.startType) {
                    startValidDate = time
                    startDateView?.text = startValidDate
                } else if (type == TimePickerDialog.endType) {
                    endValidDate = time
                    endDateView?.text = endValidDate
                }
                timeDialog.dismissAllowingStateLoss()
            }
        })
        timeDialog.show(fragmentManager, "time")
    }

    fun showProfessionPicker(data: MutableList<ProfessionVo>?) {
        // The current profession is handed to the dialog with the list; the callback both stores
        // the choice and refreshes the label, so checkInput and fillParam see it right away.
        val dialog = ProfessionPickerDialog(activity, R.style.BaseBottomDialogTheme, data, profession) { profess ->
            setProfession(profess)
            professionView?.text = profession?.description
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are dropped here, so the OCR helper only handles successful
        // returns.
        if (resultCode != Activity.RESULT_OK) return
        ocrHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound first so that OCR callbacks arriving later find their target views set.
        initViews()
        val helper = OcrCameraHelper.with(activity)
        // OCR is switched on and cropping off; images are compressed to the maxImageSize limit
        // before upload.
        helper.enableOcr(true, 100111544)
        helper.setCrop(false)
        helper.setCompress(true, maxImageSize)
        // This fragment receives the OCR callbacks, and onImageUploaded routes the image by
        // sideIndex.
        helper.setListener(this)
        ocrHelper = helper
    }
}
