/*
 * Declares the WeChat presenter base, with WeChatCallback as its view and WeChatInfoRequester as
 * its service.
 */
package com.wellatra.ke.login.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.WeChatCallback
import unnamed.WeChatInfoRequester

interface WeChatContract {

    abstract class Presenter : AbstractPresenter<WeChatCallback, WeChatInfoRequester>()
}
