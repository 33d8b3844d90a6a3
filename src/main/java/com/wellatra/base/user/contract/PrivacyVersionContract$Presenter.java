package com.wellatra.base.user.contract;

import com.wellatra.base.mvp.v2.AbstractPresenter;

import unnamed.PrivacyVersionView;

/**
 * Builds on the v2 AbstractPresenter rather than AbsBasePresenter. Its type arguments are Object
 * and PrivacyVersionView.
 */
public abstract class PrivacyVersionContract$Presenter extends AbstractPresenter<Object, PrivacyVersionView> {
}
