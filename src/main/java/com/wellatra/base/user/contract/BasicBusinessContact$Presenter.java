package com.wellatra.base.user.contract;

import com.wellatra.base.mvp.AbsBasePresenter;

import unnamed.BasicBusinessModel;

/**
 * Fixes the model type to BasicBusinessModel, with Object as the second type argument.
 */
public abstract class BasicBusinessContact$Presenter extends AbsBasePresenter<BasicBusinessModel, Object> {
}
