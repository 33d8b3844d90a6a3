/*
 * Shows a splash layout with a white status bar, then opens the mini-app home screen and closes
 * itself. startCountdown subscribes a timer whose ticks run navigateToHome on the main thread.
 * onDestroy disposes that subscription, so no tick is handled after the activity is gone.
 */
package com.wellatra.ke.login.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import com.wellatra.base.mvp.v2.AbstractPresenter
import com.wellatra.base.mvp.v2.activity.MvpBaseActivity
import com.wellatra.hybrid.activity.WMiniAppActivity
import com.wellatra.ke.R
import com.wellatra.ke.home.WMiniKeActivity

import java.util.concurrent.TimeUnit

import unnamed.StatusBarHelper
import unnamed.StatusBarTint
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SplashActivity : MvpBaseActivity<AbstractPresenter<*, *>>() {

    private var disposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startCountdown()
        // Lollipop and later set the color on the window directly; KitKat makes the bar
        // translucent and tints it through the helpers, and older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏颜色
            window.statusBarColor = Color.parseColor("#ffffff")

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4颜色
            StatusBarHelper.setTranslucentStatus(this)
            val tintManager = StatusBarTint(this)
            tintManager.setDarkMode(true)
            tintManager.setStatusBarColor(Color.parseColor("#ffffff"))

        }
    }


    override fun includeTitleBar(): Boolean {
        return false
    }

    private fun startCountdown() {
        // The first tick comes after 2 s and then one every second; if navigateToHome throws,
        // finish is skipped and the next tick tries again. Ticks the main thread cannot take in
        // time are dropped rather than buffered.
        disposable = Flowable.interval(2, 1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(seconds: Long) {
                    try{navigateToHome()
                    finish()}catch (e: Exception){}
                }
            }, IgnoreErrorConsumer)
    }

    private fun navigateToHome()  {
        val intent = Intent(
            this,
            WMiniKeActivity::class.java
        )
        // Tells the home activity which mini app to load: an empty title, the app id, module
        // "dist" and page "index".
        intent.putExtra(WMiniAppActivity.EXTRA_TITLE, "")
        intent.putExtra(
            WMiniAppActivity.EXTRA_APP_ID,
            "WMKWeimobke"
        )
        intent.putExtra(WMiniAppActivity.EXTRA_MODULE, "dist")
        intent.putExtra(WMiniAppActivity.EXTRA_PAGE, "index")
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Used as the error handler so that a stream error is dropped instead of reaching RxJava's
     * global error handler.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Ignore throwable
        }
    }


}
