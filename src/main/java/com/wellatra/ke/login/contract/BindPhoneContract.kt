/*
 * Declares the phone-binding presenter base, pairing BindPhoneView with BindPhoneService for
 * subclasses.
 */
package com.wellatra.ke.login.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.BindPhoneService
import unnamed.BindPhoneView

/**
 * 绑定手机
 */
interface BindPhoneContract {
    abstract class Presenter : AbstractPresenter<BindPhoneView, BindPhoneService>()

}
