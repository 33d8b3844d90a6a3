/*
 * Declares the code-verification presenter base, with RegisterView as its view and VerifyService
 * as its service.
 */
package com.wellatra.ke.login.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.RegisterView
import unnamed.VerifyService

/**
 * 验证码校验
 */
interface VerifyContract {
    abstract class Presenter : AbstractPresenter<RegisterView, VerifyService>()
}
