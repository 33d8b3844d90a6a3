/*
 * Declares the login presenter base, typing its view as LoginView and its service as LoginService.
 */
package com.wellatra.ke.login.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.LoginService
import unnamed.LoginView

/**
 * 用户登录
 */
interface LoginContract {

    abstract class Presenter : AbstractPresenter<LoginView, LoginService>()
}
