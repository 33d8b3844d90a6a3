/*
 * Declares the password presenter base, typing its view as SetPwdView and its service as
 * SetPwdService.
 */
package com.wellatra.ke.login.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.SetPwdService
import unnamed.SetPwdView

/**
 * 设置密码
 */
interface SetPwdContract {

    abstract class Presenter : AbstractPresenter<SetPwdView, SetPwdService>()
}
