package com.wellatra.base.user.contract;

import com.wellatra.base.mvp.AbsBasePresenter;

import unnamed.BusinessPermissionModel;

/**
 * Fixes the model type to BusinessPermissionModel, with Object as the second type argument.
 */
public abstract class BusinessPermissionContract$Presenter extends AbsBasePresenter<BusinessPermissionModel, Object> {
}
