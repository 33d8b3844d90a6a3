/*
 * Presenter contract for fetching the business lines a store has opened.
 */
package com.wellatra.base.user.contract;

import com.wellatra.base.mvp.AbsBasePresenter;

import unnamed.BasicBusinessModel;

public interface BasicBusinessContract {
    /**
     * mService holds a BasicBusinessModel; the view field is typed BaseView.
     */
    abstract class Presenter extends AbsBasePresenter<BasicBusinessModel, Object> {
    }
}
