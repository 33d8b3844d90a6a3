/*
 * Presenter contract for fetching the user's permission keys in a store.
 */
package com.wellatra.base.user.contract;

import com.wellatra.base.mvp.AbsBasePresenter;

import unnamed.BusinessPermissionModel;

public interface BusinessPermissionContract {
    /**
     * mService holds a BusinessPermissionModel; the view field is typed BaseView.
     */
    abstract class Presenter extends AbsBasePresenter<BusinessPermissionModel, Object> {
    }
}
