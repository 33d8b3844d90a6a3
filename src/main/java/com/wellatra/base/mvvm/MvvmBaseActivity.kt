/*
 * Gives subclasses a shared startup. onCreate picks a base layout with or without a title bar and
 * inflates the subclass layout into its content frame. It then builds the ViewModel from the
 * second generic argument, hands it to the binding, and observes the ViewModel's loading and error
 * LiveData. The order is fixed: contentFrame must exist before initBinding, and viewModel must
 * exist before initData, observeViewModel and initView run. Loading state drives one lazily
 * created ProgressDialog, and clicks pass a 300 ms debounce before reaching onBtnClick.
 */
package com.wellatra.base.mvvm

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.comm.log.LogMainActivity
import com.wellatra.base.BaseApplication
import com.wellatra.base.R
import com.wellatra.base.activity.StopServiceActivity
import com.wellatra.base.common.receiver.BaseBroadcastReceiver
import unnamed.BaseViewModel
import unnamed.CommonVmActivityBaseBinding
import unnamed.CommonVmActivityBaseNotitleBinding
import unnamed.ContextUtils
import unnamed.AppLog
import unnamed.DialogUtils
import unnamed.NaviBarHelper
import unnamed.ReceiverUtils
import unnamed.ActivityTracker
import unnamed.StatusBarHelper
import java.lang.reflect.ParameterizedType

/**
 * Activity 基类，提供ViewModel
 */
abstract class MvvmBaseActivity<V : ViewDataBinding, VM: BaseViewModel> : AppCompatActivity(), View.OnClickListener{
    /**
     * Both are set in initBinding during onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    lateinit var binding: V
    /**
     * Copied from bindingVariable; 0 means the layout gets no ViewModel variable.
     */
    private var bindingVariableId = 0
    /**
     * Time of the last volume-down press, used to spot a second press within 500 ms.
     */
    private var lastKeyTime = 0L
    /**
     * Time of the last accepted click; rejected clicks leave it unchanged.
     */
    private var lastClickTime = 0L
    /**
     * Debounce window in milliseconds.
     */
    private val doubleClickInterval = 300
    private var className: String? = null
    /**
     * Null until the first showLoading, then reused for the life of the activity.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * 是否可在等待时退出
     */
    private val cancelable = true

    /**
     * Created on first access, which initNaviListener triggers during onCreate.
     */
    private val naviHelper: NaviBarHelper by lazy {
        NaviBarHelper(this)
    }

    /**
     * Set in onCreate to flContent of whichever base layout was chosen; initBinding inflates into
     * it.
     */
    protected var contentFrame: FrameLayout? = null

    /**
     *  获取泛型中ViewModel的Class
     */
    @Suppress("UNCHECKED_CAST")
    private fun getViewModelClass(activity: Any): Class<VM> {
        // Index 1 is VM; for class X : MvvmBaseActivity<XBinding, XViewModel>() this yields
        // XViewModel. The runtime class must directly extend this class with concrete type
        // arguments, otherwise the cast to ParameterizedType throws.
        return (activity.javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[1] as Class<VM>
    }

    /**
     * 初始化DataBinding
     */
    private fun initBinding() {
        // Inflated with attachToParent false, then added on the next line as a child of
        // contentFrame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, contentFrame, false)
        contentFrame?.addView(binding.root)
        bindingVariableId = bindingVariable
        //实例ViewModel
        viewModel = createViewModel()
        // The ViewModel is only bound when a BR id was supplied.
        if (bindingVariableId != 0) {
            binding.setVariable(bindingVariableId, viewModel)
        }
        //设置LiveData可以绑定到View
        binding.lifecycleOwner = this
    }

    /**
     * 返回布局Id
     */
    abstract val layoutId: Int

    open fun isDarkStatusBar(): Boolean {
        // Dark status bar from API 23 up, light below; subclasses override to change it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * 初始化View和布局
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * Returning false makes onCreate use the layout without a title bar.
     */
    open fun includeTitleBar(): Boolean {
        return true
    }

    /**
     * 返回BR中的ViewModel Id
     */
    abstract val bindingVariable: Int

    private fun observeViewModel() {
        //观察加载状态，控制等待动画
        viewModel.loading.observe(this, Observer { isShow->
            if (isShow){
                showLoading()
            }else{
                dismissLoading()
            }
        })
        viewModel.error.observe(this, Observer {
            // Only the listed codes are handled; any other code is ignored here.
            when(it.errCode){
                "1010920100003", "1010920200006", "1010920200010", "1010920200013", "1010920200017" -> {
                    DialogUtils.showLoginFailure(this, it.message + "")
                }
                "1010920200005" -> {
                    DialogUtils.showLoginFailureDialog(this, it.message + "", true)
                }
                "1010920200020" -> {
                    // 跳转店铺停止服务页面
                    val clazz = BaseApplication.TEMPORARILY_ACTIVITY_CLASS?: StopServiceActivity::class.java
                    // Uses BaseApplication.TEMPORARILY_ACTIVITY_CLASS when set, otherwise
                    // StopServiceActivity, and passes the error message as the "message" extra.
                    val intent = Intent(this@MvvmBaseActivity, clazz)
                    intent.putExtra("message", it.message)
                    startActivity(intent)
                }
                else -> {
                }
            }
        })
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every base context goes through ContextUtils.wrap before the activity uses it.
        super.attachBaseContext(ContextUtils.wrap(newBase))
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel(): VM {
        //使用ViewModelProvider获取或创建ViewModel，绑定(或监听)当前Activity的生命周期
        return ViewModelProvider(this).get(getViewModelClass(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removes saved fragment state under that key before super.onCreate, so fragments are not
        // restored from it.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        // Must be set before registerCloseActivityReceiver, which passes it to ReceiverUtils.
        className = javaClass.simpleName
        //设置状态栏主题
        if (isDarkStatusBar()) {
            StatusBarHelper.setDarkMode(this)
        } else {
            StatusBarHelper.setLightMode(this)
        }

        //根据是否包含标题栏选择布局
        contentFrame = if (includeTitleBar()) {
            val wmBaseBinding: CommonVmActivityBaseBinding = DataBindingUtil.setContentView(this, R.layout.common_vm_activity_base)
            wmBaseBinding.flContent

        } else {
            val baseBinding: CommonVmActivityBaseNotitleBinding = DataBindingUtil.setContentView(this, R.layout.common_vm_activity_base_notitle)
            baseBinding.flContent
        }

        registerCloseActivityReceiver()

        //初始化DataBinding和ViewModel
        initBinding()
        //初始化数据
        initData()
        //开始观察
        observeViewModel()
        //初始化NaviBar
        initNaviListener()
        // Runs last, after data loading and observers are in place.
        initView(savedInstanceState)
    }

    val naviBarHelper: NaviBarHelper
        get() = naviHelper

    open fun onNaviLeftClick(view: View?) {
        // By default a left navigation tap closes the screen.
        finish()
    }

    open fun onNaviRightClick(view: View?) {}

    open fun onNaviRightSecondClick(view: View?) {}

    open fun onNaviCenterClick(view: View?) {}

    open fun onBtnClick(v: View?) {}

    /**
     * 防连点
     */
    override fun onClick(v: View?) {
        // A rejected click is dropped without calling onBtnClick.
        if (isDoubleClick()) {
            return
        }
        onBtnClick(v)
    }

    override fun onDestroy() {
        // A loading dialog still showing goes with the screen.
        progressDialog?.dismiss()
        super.onDestroy()
        binding.unbind()
    }

    private fun initNaviListener() {
        naviBarHelper.setListener(object : NaviBarHelper.OnNaviListener {
            override fun onNaviLeftClick() {
                // Each callback passes the matching naviBar view, or null when naviBar is null.
                this@MvvmBaseActivity.onNaviLeftClick(naviBarHelper.naviBar?.getRlLeft())
            }

            override fun onNaviRightClick() {
                this@MvvmBaseActivity.onNaviRightClick(naviBarHelper.naviBar?.getmTvRight())
            }

            override fun onNaviRightSecondClick() {
                this@MvvmBaseActivity.onNaviRightSecondClick(naviBarHelper.naviBar?.getmIvRight())
            }

            override fun onNaviCenterClick() {
                this@MvvmBaseActivity.onNaviCenterClick(naviBarHelper.naviBar?.getRlCenter())
            }

            override fun onNaviExtra() {}
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (AppLog.isEnabled()) {
            if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
                // Example: presses at 1000 and 1400 ms differ by 400, under 500, so the second
                // opens the log screen and consumes the key.
                if (System.currentTimeMillis() - lastKeyTime < 500) {
                    val i = Intent(this, LogMainActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or  // 独立task
                            Intent.FLAG_ACTIVITY_SINGLE_TOP  // 单顶
                    startActivity(i)
                    return true
                }
                // A first press only records its time; the event still goes to super.
                lastKeyTime = System.currentTimeMillis()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getResources(): Resources? {
        // Every resource lookup passes through ContextUtils.adjustResources.
        return ContextUtils.adjustResources(this, super.getResources())
    }

    //在baseActivity中增加dismissLoading()、showLoading()，方便管理LoadDialog。
    private fun dismissLoading() {
        // Dialogs are left alone here once the activity is finishing; onDestroy dismisses them.
        if (isFinishing) {
            return
        }
        val progressDialog = progressDialog ?: return
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    private fun showLoading() {
        if (isFinishing) {
            return
        }
        // 初始化等待动画
        initProgressDialog()
        // Shows only when not already showing, so repeated true values do not re-show it.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    private fun initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this, R.style.dialogStyle)
            progressDialog!!.isIndeterminate = true
            // cancelable is always true, so the user can dismiss the dialog while waiting.
            progressDialog!!.setCancelable(cancelable)
        }
    }

    open fun isDoubleClick(): Boolean {
        // Example: a click at 1000 is accepted; one at 1200 is rejected (200 < 300) and keeps
        // lastClickTime at 1000; one at 1310 is accepted.
        if (System.currentTimeMillis() - lastClickTime < doubleClickInterval) {
            return true
        }
        lastClickTime = System.currentTimeMillis()
        return false
    }

    protected fun finalize() {
        // Runs when the object is garbage collected and reports its class name to ActivityTracker
        // if an instance exists.
        ActivityTracker.getInstance()?.onFinalize(this.javaClass.name)
    }

    private fun registerCloseActivityReceiver() {
        ReceiverUtils.registerReceiver(this, className, object : BaseBroadcastReceiver.OnReceiveListener() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.e("onReceive", "context:$context")
                // Any broadcast delivered to this listener finishes the activity.
                finish()
            }
        }, "com.wellatra.saas.close.activity")
    }
}
