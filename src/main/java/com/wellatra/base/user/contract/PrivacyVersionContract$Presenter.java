package com.wellatra.base.user.contract;

import com.wellatra.base.mvp.v2.AbstractPresenter;

import unnamed.PrivacyVersionModelImpl;
import unnamed.PrivacyVersionView;

/**
 * Builds on the v2 AbstractPresenter rather than AbsBasePresenter. Its type arguments are the view
 * and the model.
 */
public abstract class PrivacyVersionContract$Presenter extends AbstractPresenter<PrivacyVersionView, PrivacyVersionModelImpl> {
}
