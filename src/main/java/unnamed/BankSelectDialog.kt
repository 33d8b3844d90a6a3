/*
 * A non-cancelable bottom-sheet dialog for picking a bank branch in four chained tabs: province,
 * city, bank and branch. Each tab holds a BankSelectFragment, and its callback stores the choice
 * and clears every later choice. The callback then prepares the next fragment, moves to the next
 * tab and rewrites the tab titles. onCreateView finds the views, and then onViewCreated builds the
 * fragments and wires the tab strip. Confirm hands all four choices to the listener only when
 * every one of them is set.
 */
package unnamed

import android.app.DialogFragment
import android.app.Fragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatra.common.widget.CustomViewPager
import com.wellatra.ke.bindcard.vo.BankBranchVo
import com.wellatra.ke.bindcard.vo.BankVo
import com.wellatra.ke.bindcard.vo.CityVo
import com.wellatra.ke.bindcard.vo.ProvinceVo
import com.wellatra.ke.widget.ScrollViewChangeTextTab

class BankSelectDialog : DialogFragment() {
    /**
     * Receives the four choices together when confirm is pressed.
     */
    interface OnBankSelectedListener {
        fun onBankSelected(province: ProvinceVo.DataList?, city: CityVo.DataList?, bank: BankVo.DataList?, branch: BankBranchVo.DataList?)
    }

    /**
     * The four stage fragments differ only in the "registerType" argument, 0 to 3, which matches
     * their tab position.
     */
    private lateinit var mProvinceFragment: BankSelectFragment
    private lateinit var mCityFragment: BankSelectFragment
    private lateinit var mBankFragment: BankSelectFragment
    private lateinit var mBankBranceFragment: BankSelectFragment

    private var scrollTab: ScrollViewChangeTextTab? = null
    /**
     * A choice is reset to null whenever an earlier stage changes, so confirm never reports a
     * city, bank or branch left over from an older chain.
     */
    private var province: ProvinceVo.DataList? = null
    private var city: CityVo.DataList? = null
    private var bank: BankVo.DataList? = null
    private var bankBranch: BankBranchVo.DataList? = null
    private var titleView: TextView? = null
    private var viewPager: CustomViewPager? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null

    /**
     * Set by the caller. If it is null, confirm silently does nothing even when all four choices
     * are set.
     */
    var listener: OnBankSelectedListener? = null

    /**
     * The province callback refers to mCityFragment before that field is assigned further down.
     * This works because callbacks only fire after the user picks an item, by which time all four
     * fields are set.
     */
    private fun initFragments() {
        mProvinceFragment = BankSelectFragment()
        val args = Bundle()
        args.putInt("registerType", 0)
        mProvinceFragment.arguments = args
        mProvinceFragment.setListener(object : BankSelectFragment.Listener {
            override fun onProvinceSelected(data: ProvinceVo.DataList?) {
                province = data
                city = null
                bank = null
                bankBranch = null
                // If data is null, a null province code is passed on.
                mCityFragment.requestCity(province?.provinceCode)
                selectTab(1)
                refreshTabTitles(0)
            }

            override fun onCitySelected(data: CityVo.DataList?) {
            }

            override fun onBankSelected(data: BankVo.DataList?) {
            }

            override fun onBranchSelected(data: BankBranchVo.DataList?) {
            }
        })

        mCityFragment = BankSelectFragment()
        val cityArgs = Bundle()
        cityArgs.putInt("registerType", 1)
        mCityFragment.arguments = cityArgs
        mCityFragment.setListener(object : BankSelectFragment.Listener {
            override fun onProvinceSelected(data: ProvinceVo.DataList?) {
            }

            override fun onCitySelected(data: CityVo.DataList?) {
                city = data
                bank = null
                bankBranch = null
                // Picking a city does not request banks. It only calls clearBanks on the bank
                // fragment.
                mBankFragment.clearBanks()
                selectTab(2)
                refreshTabTitles(1)
            }

            override fun onBankSelected(data: BankVo.DataList?) {
            }

            override fun onBranchSelected(data: BankBranchVo.DataList?) {
            }
        })

        mBankFragment = BankSelectFragment()
        val bankArgs = Bundle()
        bankArgs.putInt("registerType", 2)
        mBankFragment.arguments = bankArgs
        mBankFragment.setListener(object : BankSelectFragment.Listener {
            override fun onProvinceSelected(data: ProvinceVo.DataList?) {
            }

            override fun onCitySelected(data: CityVo.DataList?) {
            }

            override fun onBankSelected(data: BankVo.DataList?) {
                bank = data
                bankBranch = null
                // The branch request needs the codes from all three earlier stages.
                mBankBranceFragment.requestBankBranch(province?.provinceCode, city?.cityCode, bank?.bankCode)
                selectTab(3)
                refreshTabTitles(2)

            }

            override fun onBranchSelected(data: BankBranchVo.DataList?) {
            }
        })
        mBankBranceFragment = BankSelectFragment()
        val bankBranceArgs = Bundle()
        bankBranceArgs.putInt("registerType", 3)
        mBankBranceFragment.arguments = bankBranceArgs
        mBankBranceFragment.setListener(object : BankSelectFragment.Listener {
            override fun onProvinceSelected(data: ProvinceVo.DataList?) {
            }

            override fun onCitySelected(data: CityVo.DataList?) {
            }

            override fun onBankSelected(data: BankVo.DataList?) {
            }

            override fun onBranchSelected(data: BankBranchVo.DataList?) {
                // This is the last stage, so the tab does not move and only the titles change.
                bankBranch = data
                refreshTabTitles(3)
            }
        })
    }

    private fun setupViews() {
        initFragments()
        // Every tab starts with the same placeholder title, and tab 0 is selected first.
        scrollTab?.initScrollTab(
            childFragmentManager,
            arrayOf("请选择", "请选择", "请选择", "请选择"),
            arrayOf<Fragment>(mProvinceFragment, mCityFragment, mBankFragment, mBankBranceFragment),
            0
        )
        // All four pages sit within the offscreen limit, so no page is torn down while the user
        // swipes and loaded lists are kept.
        viewPager?.offscreenPageLimit = 4
        scrollTab?.setViewPager(viewPager)
        scrollTab?.setmOnTabPageChangeListener(BankTabPageChangeListener())
        // Cancel closes the dialog without calling the listener.
        cancelView?.setOnClickListener {
            dismissAllowingStateLoss()

        }
        confirmView?.setOnClickListener {
            // Confirm does not dismiss the dialog itself. If any choice is missing, a toast is
            // shown instead.
            if (province != null && city != null && bank != null && bankBranch != null) {
                listener?.onBankSelected(province, city, bank, bankBranch)
            } else {
                ToastUtil.show(context, "请选择开户行")
            }
        }
    }

    /**
     * Keeps the tab highlight and the pager page in step.
     */
    fun selectTab(position: Int) {
        scrollTab?.tabSelect(position)
        viewPager?.currentItem = position
    }

    /**
     * The argument is the stage just chosen. Tabs up to it show the chosen names, and later tabs
     * go back to the placeholder. For example, 1 sets tab 0 to the province name, tab 1 to the
     * city name and tabs 2 and 3 to the placeholder. Values outside 0 to 3 change nothing.
     */
    fun refreshTabTitles(autoTabIndex: Int) {
        when (autoTabIndex) {
            0 -> {
                scrollTab?.refreshTabTitle(0, province?.provinceName)
                scrollTab?.refreshTabTitle(1, "请选择")
                scrollTab?.refreshTabTitle(2, "请选择")
                scrollTab?.refreshTabTitle(3, "请选择")

            }
            1 -> {
                scrollTab?.refreshTabTitle(0, province?.provinceName)
                scrollTab?.refreshTabTitle(1, city?.cityName)
                scrollTab?.refreshTabTitle(2, "请选择")
                scrollTab?.refreshTabTitle(3, "请选择")

            }
            2 -> {
                scrollTab?.refreshTabTitle(0, province?.provinceName)
                scrollTab?.refreshTabTitle(1, city?.cityName)
                scrollTab?.refreshTabTitle(2, bank?.bankName)
                scrollTab?.refreshTabTitle(3, "请选择")

            }
            3 -> {
                scrollTab?.refreshTabTitle(0, province?.provinceName)
                scrollTab?.refreshTabTitle(1, city?.cityName)
                scrollTab?.refreshTabTitle(2, bank?.bankName)
                scrollTab?.refreshTabTitle(3, bankBranch?.branchName)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_bank_select, container)
        scrollTab = view.findViewById(R.id.scroll_tab)
        viewPager = view.findViewById(R.id.view_pager)
        cancelView = view.findViewById(R.id.cancel)
        confirmView = view.findViewById(R.id.confirm)
        titleView = view.findViewById(R.id.titleView)
        titleView?.text = "请选择银行"


        return view
    }

    override fun onStart() {
        super.onStart()
        // With this set, back presses and outside touches do not close the dialog, so only the
        // cancel button does.
        this.isCancelable = false
        // Window styling happens here because the dialog's window exists by onStart.
        dialog.window?.attributes?.windowAnimations = R.style.bottom_dialog_animation
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog.window?.attributes
        // Pins the dialog to the bottom edge at full screen width.
        params?.apply {
            gravity = android.view.Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews needs the view fields that onCreateView assigned.
        setupViews()
    }


}
