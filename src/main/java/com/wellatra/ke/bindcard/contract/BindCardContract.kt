/*
 * Binds the bind card presenter base to BindCardView and BindCardDataSource.
 */
package com.wellatra.ke.bindcard.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.BindCardDataSource
import unnamed.BindCardView

interface BindCardContract {
    abstract class Presenter : AbstractPresenter<BindCardView, BindCardDataSource>()
}
