package com.wellatra.base.mvp;

import com.wellatra.base.mvp.v2.AbstractPresenter;

import unnamed.BaseView;

/**
 * Presenter of the first MVP stack: model type first. It shares the v2 presenter's lifecycle,
 * repository field (mService) and request helpers.
 */
public abstract class AbsBasePresenter<M, V> extends AbstractPresenter<BaseView, M> {
}
