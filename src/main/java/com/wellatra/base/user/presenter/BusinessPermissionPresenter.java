/*
 * A concrete presenter for the business-permission contract whose constructor installs
 * BusinessPermissionModelImpl as the inherited mService model.
 */
package com.wellatra.base.user.presenter;

import com.wellatra.base.user.contract.BusinessPermissionContract;

import unnamed.BusinessPermissionModelImpl;

/**
 * 描述：具体的业务实现层P
 *
 */

public class BusinessPermissionPresenter extends BusinessPermissionContract.Presenter {
    public BusinessPermissionPresenter() {
        mService = new BusinessPermissionModelImpl();
    }
}
