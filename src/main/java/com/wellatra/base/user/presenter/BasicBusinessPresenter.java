/*
 * A concrete presenter for the basic-business contract whose constructor installs
 * BasicBusinessModelImpl as the inherited mService model.
 */
package com.wellatra.base.user.presenter;

import com.wellatra.base.user.contract.BasicBusinessContract;

import unnamed.BasicBusinessModelImpl;

/**
 * 描述：具体的业务实现层P
 *
 */

public class BasicBusinessPresenter extends BasicBusinessContract.Presenter {
    public BasicBusinessPresenter() {
        mService = new BasicBusinessModelImpl();
    }
}
