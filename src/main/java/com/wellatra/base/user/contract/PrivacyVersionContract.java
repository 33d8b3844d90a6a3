package com.wellatra.base.user.contract;

import com.wellatra.base.mvp.v2.AbstractPresenter;

import unnamed.PrivacyVersionModelImpl;
import unnamed.PrivacyVersionView;

public interface PrivacyVersionContract {
    /**
     * Builds on the v2 AbstractPresenter rather than AbsBasePresenter. Its type arguments are the view
     * and the model.
     */
    abstract class Presenter extends AbstractPresenter<PrivacyVersionView, PrivacyVersionModelImpl> {
    }
}
