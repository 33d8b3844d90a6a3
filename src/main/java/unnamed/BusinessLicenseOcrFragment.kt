/*
 * Collects business-license data for card binding. Tapping the license image opens
 * OcrCameraHelper, and the uploaded image path is stored and sent to OcrPresenter for recognition.
 * The recognized name, registration number and address are then written into the three edit
 * fields. Initial values come from the BindCardParam given to setBindCardParam, which must be
 * called before onViewCreated because initViews reads bindCardParam only once. validateInput
 * checks the entries, and fillParam copies the trimmed texts and the image path into a caller's
 * BindCardParam.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.wellatra.base.mvp.v2.PresenterInject
import com.wellatra.ke.bindcard.presenter.OcrPresenter
import com.wellatra.ke.bindcard.request.BindCardParam
import com.wellatra.ke.bindcard.vo.OcrVo

@PresenterInject(OcrPresenter::class)
class BusinessLicenseOcrFragment : BasePresenterFragment<OcrPresenter>(), OcrView, OcrCameraHelper.OcrListener {
    @JvmField var licenseImageView: ImageView? = null
    @JvmField var entNameEdit: EditText? = null
    @JvmField var licenseNoEdit: EditText? = null
    @JvmField var addressEdit: EditText? = null

    /**
     * Created in initViews; onClick and onActivityResult do nothing while it is still null.
     */
    @JvmField var ocrHelper: OcrCameraHelper? = null
    /**
     * Set by fillViews or by onImageUploaded; validateInput fails while it is null or empty.
     */
    @JvmField var licenseImagePath: String? = null
    @JvmField var bindCardParam: BindCardParam? = null

    override fun onClick(view: View?) {
        val id = view?.getId()
        if (id == R.id.ocr_license_image_iv) {
            if (ocrHelper != null) {
                ocrHelper!!.show()
            }
        }
    }

    /**
     * 拍照Ocr允许的最大照片大小
     */
    @JvmField val maxImageSize: Long = 2048L

    /**
     * Stops at the first missing entry and shows one toast for it, checking in order: image, name,
     * registration number, address. Text made only of whitespace counts as missing.
     */
    fun validateInput(): Boolean {
        if (TextUtils.isEmpty(licenseImagePath)) {
            showToast("请上传营业执照")
            return false
        }
        val entName = entNameEdit?.getText().toString()
        if (TextUtils.isEmpty(entName.trim())) {
            showToast("请输入工商注册名")
            return false
        }
        val licenseNo = licenseNoEdit?.getText().toString()
        if (TextUtils.isEmpty(licenseNo.trim())) {
            showToast("请输入证件注册号")
            return false
        }
        val address = addressEdit?.getText().toString()
        if (TextUtils.isEmpty(address.trim())) {
            showToast("请输入经营地址")
            return false
        }
        return true
    }

    fun initViews() {
        licenseImageView = findView(R.id.ocr_license_image_iv)
        entNameEdit = findView(R.id.ent_name_et)
        licenseNoEdit = findView(R.id.license_no_et)
        addressEdit = findView(R.id.ent_address_et)
        licenseImageView?.setOnClickListener(this)
        val imageRequest = ImageLoader.with(activity)
        imageRequest.load(" ")
        imageRequest.placeholder(R.drawable.common_ocr_pic)
        imageRequest.into(licenseImageView)

        // Configures the helper with OCR on, no cropping and compression limited by maxImageSize;
        // it reports back through this fragment's OcrListener methods.
        val helper = OcrCameraHelper.with(activity)
        helper.enableOcr(true, 100111544)
        helper.setCrop(false)
        helper.setCompress(true, maxImageSize)
        helper.setListener(this)
        ocrHelper = helper
        // Runs last, so the edit fields and image view it writes to have already been looked up.
        fillViews(bindCardParam)
    }

    /**
     * A null param is a no-op; each text is trimmed, while the image path is copied unchanged.
     */
    fun fillParam(param: BindCardParam?) {
        param?.businessLicenseImage = licenseImagePath
        param?.entName = entNameEdit?.getText().toString().trim()
        param?.licenseNo = licenseNoEdit?.getText().toString().trim()
        param?.businessLocation = addressEdit?.getText().toString().trim()
    }

    fun setBindCardParam(bindCardParam: BindCardParam?) {
        this.bindCardParam = bindCardParam
    }

    /**
     * A null param or null field sets the matching edit to empty text, and licenseImagePath is
     * overwritten even when the new value is null.
     */
    fun fillViews(param: BindCardParam?) {
        licenseImagePath = param?.businessLicenseImage
        entNameEdit?.setText(if (param?.entName == null) "" else param.entName)
        licenseNoEdit?.setText(if (param?.licenseNo == null) "" else param.licenseNo)
        addressEdit?.setText(if (param?.businessLocation == null) "" else param.businessLocation)
        val imageRequest = ImageLoader.with(activity)
        imageRequest.load(licenseImagePath)
        imageRequest.placeholder(R.drawable.common_ocr_pic)
        imageRequest.into(licenseImageView)
    }

    override fun onUploadStart() {}
    override fun onUploadProgress(progress: Int) {}
    override fun onImageUploaded(imagePath: String?) {
        licenseImagePath = imagePath
        // The path is stored before recognition starts, so validateInput can pass on the image
        // check even if recognition never returns.
        presenter.recognizeCard(imagePath, "BusinLic", null, false)
        val imageRequest = ImageLoader.with(activity)
        imageRequest.load(imagePath)
        imageRequest.placeholder(R.drawable.common_ocr_pic)
        imageRequest.into(licenseImageView)
    }

    override fun onUploadFinish() {}
    /**
     * Replaces all three texts, including any the user typed, and turns each null value into empty
     * text; ocrType is not read.
     */
    override fun onOcrResult(ocrVo: OcrVo?, ocrType: String) {
        entNameEdit?.setText(if (ocrVo?.name == null) "" else ocrVo.name)
        licenseNoEdit?.setText(if (ocrVo?.regNum == null) "" else ocrVo.regNum)
        addressEdit?.setText(if (ocrVo?.address == null) "" else ocrVo.address)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ocr_business_license
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are never forwarded to the helper.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (ocrHelper != null) {
            ocrHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
