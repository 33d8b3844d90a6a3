/*
 * Shows the two login modes, SMS login and password login, as pages of a ViewPager with a tab
 * indicator above it. initViews runs from onCreate after the layout is set. It builds both
 * fragments and gives them, with their titles, to LoginPagerAdapter. It also builds a
 * CommonNavigator whose tab titles switch pages when clicked. ViewPagerHelper.bind keeps the
 * indicator in step with the pager, and a page-change listener copies the typed phone number from
 * the page being left to the page being shown.
 */
package com.wellatra.ke.login.activity

import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.wellatra.base.mvp.v2.AbstractPresenter
import com.wellatra.ke.R
import com.wellatra.ke.base.MvpKeBaseActivity
import com.wellatra.ke.widget.PagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import unnamed.AbstractDataAdapter
import unnamed.DimensionUtils
import unnamed.IPagerIndicator
import unnamed.IPagerTitleView
import unnamed.LoginFragment
import unnamed.SmsLoginFragment
import unnamed.LoginPagerAdapter

//登录
/*
* 创建两个fragment ，viewpager 管理 fragment
* */
class LoginActivity : MvpKeBaseActivity<AbstractPresenter<*, *>>() {

    var viewPager: ViewPager? = null //viewpager
    var commonNavigator: CommonNavigator? = null //导航栏
    lateinit var tabIndicator: MagicIndicator //导航指示器
    lateinit var pagerAdapter: LoginPagerAdapter //适配器
    /**
     * Both fragments are kept as fields so that the page listener can reach their phone inputs.
     */
    lateinit var smsFragment: SmsLoginFragment //短信登录
    lateinit var pwdLoginFragment: LoginFragment //密码登录

    /**
     * Needs the layout already set, because every view is looked up in activity_login.
     */
    fun initViews() {
        viewPager = findViewById<ViewPager>(R.id.vp_login) //viewPage
        tabIndicator = findViewById<MagicIndicator>(R.id.tab_scrollview_longin)!! //指示器

        smsFragment = SmsLoginFragment()
        pwdLoginFragment = LoginFragment()

        // Titles and fragments match by index: index 0 is SMS login and index 1 is password login,
        // which the page listener relies on.
        val mTitle = arrayOf("短信登录", "密码登录")

        val mFragments: Array<android.app.Fragment> = arrayOf(smsFragment, pwdLoginFragment)

        // Uses the framework fragment manager because both fragments are android.app.Fragment.
        pagerAdapter = LoginPagerAdapter(this.getFragmentManager(), mTitle, mFragments)
        viewPager?.adapter = pagerAdapter

        //实例化导航栏
        commonNavigator = CommonNavigator(this)
        commonNavigator?.adapter = object : AbstractDataAdapter() {
            //指示器数量
            override fun getCount(): Int {
                // One tab per title, so two tabs.
                return mTitle.size
            }

            //创建指示器的头
            override fun createHeaderView(context: Context): IPagerIndicator {
                // The indicator line is 30 wide and offset by 8, both scaled through DimensionUtils.dp
                // against this activity; its corners are rounded with radius 5.
                val headerView = LinePagerIndicator(context)
                headerView.mode = LinePagerIndicator.MODE_EXACTLY
                headerView.yOffset = DimensionUtils.dp(this@LoginActivity, 8).toFloat()
                headerView.lineWidth = DimensionUtils.dp(this@LoginActivity, 30).toFloat()
                headerView.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                headerView.roundRadius = 5f
                return headerView
            }

            //创建每一个指示器
            override fun createItemView(context: Context, index: Int): IPagerTitleView {
                // Each tab switches between the normal and selected colours and text sizes set
                // here, 16 when not selected and 18 when selected.
                val pagerTitleView = PagerTitleView(context)
                pagerTitleView.text = mTitle[index]
                pagerTitleView.setNormalColor(resources.getColor(R.color.color_999999))
                pagerTitleView.setSelectedColor(resources.getColor(R.color.color_333333))
                pagerTitleView.setNormalTextSize(16)
                pagerTitleView.setSelectedTextSize(18)
                pagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Clicking a tab selects its page; each tab captures its own index, so tab
                        // 1 jumps to the password page.
                        viewPager?.let {
                            it.currentItem = index
                        }
                    }
                })
                return pagerTitleView
            }
        }

        tabIndicator.setNavigator(commonNavigator)
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // follows swipes as well as tab clicks.
        ViewPagerHelper.bind(tabIndicator, viewPager)

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // Copies only once both fragments have created their phone inputs; before that,
                // changing page copies nothing.
                if (smsFragment.editPhone != null) {
                    if (pwdLoginFragment.editPhone != null) {
                        // Example: a number typed on the password page is written, trimmed, into
                        // the SMS page when page 0 is selected; a null text becomes an empty
                        // string.
                        if (p0 == 0) {
                            smsFragment.editPhone?.setText(
                                pwdLoginFragment.editPhone?.text?.toString()?.trim()
                                    ?: ""
                            )
                        } else if (p0 == 1) {
                            pwdLoginFragment.editPhone?.setText(
                                smsFragment.editPhone?.text?.toString()?.trim() ?: ""
                            )
                        }

                    }

                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initViews()
    }

}
