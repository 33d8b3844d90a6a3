/*
 * A concrete presenter for the privacy-version contract whose constructor installs
 * PrivacyVersionModelImpl as the inherited mService model.
 */
package com.wellatra.base.user.presenter;

import com.wellatra.base.user.contract.PrivacyVersionContract;

import unnamed.PrivacyVersionModelImpl;

/**
 * 描述：公开声明版本的业务实现层P
 *
 */

public class PrivacyVersionPresenter extends PrivacyVersionContract.Presenter {
    public PrivacyVersionPresenter() {
        mService = new PrivacyVersionModelImpl();
    }
}
