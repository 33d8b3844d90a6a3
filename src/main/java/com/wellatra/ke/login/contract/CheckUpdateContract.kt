package com.wellatra.ke.login.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.CheckUpdateService
import unnamed.UpdateView

/**
 * 检查版本更新
 */
interface CheckUpdateContract {

    /**
     * Base presenter pairing UpdateView with CheckUpdateService; UpdatePresenter supplies the
     * service.
     */
    abstract class Presenter : AbstractPresenter<UpdateView, CheckUpdateService>()
}
