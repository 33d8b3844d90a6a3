/*
 * Shows a bottom-anchored dialog for picking a three-level address: province, city and area, one
 * list page per tab. When a level is picked, its fragment's select callback stores the choice and
 * clears the deeper choices. It then passes the chosen value to the next level's fragment as its
 * parent, moves to that tab and rewrites the tab titles. The province, city and area fields are
 * the state shared by those callbacks and by the confirm button. onCreateView binds the views,
 * onViewCreated builds the tabs, and onStart sets up the window.
 */
package unnamed

import android.app.DialogFragment
import android.app.Fragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.wellatra.common.widget.CustomViewPager
import com.wellatra.ke.widget.ScrollViewChangeTextTab
import com.wellatra.ke.widget.addressmanager.http.DataDictionaryInfo

class AddressPickerDialog : DialogFragment() {
    /**
     * These are assigned in initFragments. Reading them before initTabs has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mProvinceFragment: AddressListFragment
    lateinit var mCityFragment: AddressListFragment
    lateinit var mAreaFragment: AddressListFragment
    private var tabLayout: ScrollViewChangeTextTab? = null
    /**
     * A pick at a higher level nulls the lower ones, so a city chosen under an earlier province
     * can never be confirmed with a new one.
     */
    private var province: DataDictionaryInfo? = null
    private var city: DataDictionaryInfo? = null
    private var area: DataDictionaryInfo? = null

    private var titleView: TextView? = null
    private var viewPager: CustomViewPager? = null
    private var closeView: TextView? = null
    private var confirmView: TextView? = null
    private var listener: OnAddressSelectedListener? = null

    /**
     * The callbacks read the other fragments only when they fire, so creating province first is
     * fine as long as all three exist before any selection.
     */
    fun initFragments() {
        mProvinceFragment = AddressListFragment().apply {
            // Each fragment gets registerType 0, 1 or 2, matching its tab index.
            arguments = Bundle().apply { putInt("registerType", 0) }
            setOnSelectListener(object : AddressListFragment.OnSelectListener {
                override fun onSelect(info: DataDictionaryInfo?) {
                    province = info
                    city = null
                    area = null

                    // If info is null, null is passed on as the city list's parent value.
                    mCityFragment.setParentValue(province?.getValue())

                    // Picking a province jumps to tab 1, then labels tab 0 and resets tabs 1 and 2
                    // to the placeholder.
                    selectTab(1)
                    refreshTabTitles(0)
                }
            })
        }

        mCityFragment = AddressListFragment().apply {
            arguments = Bundle().apply { putInt("registerType", 1) }
            setOnSelectListener(object : AddressListFragment.OnSelectListener {
                override fun onSelect(info: DataDictionaryInfo?) {
                    city = info
                    area = null

                    // A new city becomes the area list's parent, so the area list follows the
                    // current city.
                    mAreaFragment.setParentValue(city?.getValue())

                    selectTab(2)
                    refreshTabTitles(1)
                }
            })
        }

        mAreaFragment = AddressListFragment().apply {
            arguments = Bundle().apply { putInt("registerType", 2) }
            setOnSelectListener(object : AddressListFragment.OnSelectListener {
                override fun onSelect(info: DataDictionaryInfo?) {
                    // Area is the last level, so the tab is not moved; only the titles change.
                    area = info
                    refreshTabTitles(2)
                }
            })
        }
    }

    fun initTabs() {
        initFragments()

        // All three tabs start with the same placeholder title until a level is chosen.
        val tabs = arrayOf("请选择", "请选择", "请选择")
        val fragmentList = arrayOf<Fragment>(mProvinceFragment, mCityFragment, mAreaFragment)

        tabLayout?.initScrollTab(childFragmentManager, tabs, fragmentList, 0)

        // A limit of 3 covers all three pages, so none is destroyed when the user jumps between
        // tabs.
        viewPager?.offscreenPageLimit = 3
        tabLayout?.setViewPager(viewPager)
        // Every method of this listener is empty, so tab page changes trigger nothing here.
        tabLayout?.setmOnTabPageChangeListener(TabPageChangeListener())

        closeView?.setOnClickListener { dismissAllowingStateLoss() }

        // This handler calls the listener only when all three levels are set, otherwise it shows a
        // toast; it never dismisses the dialog itself.
        confirmView?.setOnClickListener {
            if (province != null && city != null && area != null) {
                listener?.onAddressSelected(province, city, area)
            } else {
                ToastUtil.show(context, "请选择户籍地址")
            }
        }
    }

    fun setListener(listener: OnAddressSelectedListener?) {
        this.listener = listener
    }

    /**
     * Moves the tab strip and the pager together so the highlighted tab matches the shown page.
     */
    fun selectTab(i: Int) {
        tabLayout?.tabSelect(i)
        viewPager?.setCurrentItem(i)
    }

    /**
     * i is the level just chosen: titles up to i show labels and deeper ones reset. For example, i
     * = 1 labels tabs 0 and 1 and resets tab 2; any other value changes nothing.
     */
    fun refreshTabTitles(i: Int) {
        if (i == 0) {
            tabLayout?.refreshTabTitle(0, province?.getLabel())
            tabLayout?.refreshTabTitle(1, "请选择")
            tabLayout?.refreshTabTitle(2, "请选择")
        } else if (i == 1) {
            tabLayout?.refreshTabTitle(0, province?.getLabel())
            tabLayout?.refreshTabTitle(1, city?.getLabel())
            tabLayout?.refreshTabTitle(2, "请选择")
        } else if (i == 2) {
            tabLayout?.refreshTabTitle(0, province?.getLabel())
            tabLayout?.refreshTabTitle(1, city?.getLabel())
            tabLayout?.refreshTabTitle(2, area?.getLabel())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_address_select, container)
        tabLayout = view.findViewById(R.id.scrollTab)
        viewPager = view.findViewById(R.id.viewPager)
        closeView = view.findViewById(R.id.textClose)
        confirmView = view.findViewById(R.id.textConfirm)
        titleView = view.findViewById(R.id.textTitle)
        titleView?.text = "请选择地址"

        return view
    }

    override fun onStart() {
        super.onStart()
        // With this false, neither back nor an outside tap closes the dialog; only the close view
        // does.
        isCancelable = false

        dialog.window?.run {
            attributes?.windowAnimations = R.style.AddressDialogAnimation
        }

        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params: WindowManager.LayoutParams? = dialog.window?.attributes

        // Bottom gravity plus full width make the dialog a sheet across the screen bottom; the
        // params are written back so the window applies them.
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT

        dialog.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has bound the views. Earlier, every ?. call on them would
        // silently do nothing.
        initTabs()
    }

    /**
     * When called from the confirm button, all three arguments are non-null.
     */
    interface OnAddressSelectedListener {
        fun onAddressSelected(province: DataDictionaryInfo?, city: DataDictionaryInfo?, area: DataDictionaryInfo?)
    }

    /**
     * All three callbacks are no-ops.
     */
    class TabPageChangeListener : ScrollViewChangeTextTab.TabPageChangeListener {
        override fun onTabScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onTabScrollStateChanged(state: Int) {
        }

        override fun onTabSelected(position: Int) {
        }
    }
}
