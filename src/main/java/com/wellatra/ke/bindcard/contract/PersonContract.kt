/*
 * Binds the personal info presenter base to BindPersonalView and PersonDataSource.
 */
package com.wellatra.ke.bindcard.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.BindPersonalView
import unnamed.PersonDataSource

interface PersonContract {
    abstract class Presenter : AbstractPresenter<BindPersonalView, PersonDataSource>()


}
