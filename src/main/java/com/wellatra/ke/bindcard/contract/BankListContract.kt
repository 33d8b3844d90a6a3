/*
 * Binds the bank list presenter base to BankListView and BankDataSource.
 */
package com.wellatra.ke.bindcard.contract

import com.wellatra.base.mvp.v2.AbstractPresenter
import unnamed.BankDataSource
import unnamed.BankListView

interface BankListContract {
    abstract class Presenter : AbstractPresenter<BankListView, BankDataSource>()
}
