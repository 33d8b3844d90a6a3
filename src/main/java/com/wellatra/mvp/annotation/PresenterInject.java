/*
 * A class-level annotation that names a presenter class bound to MvpPresenter over some view and
 * model. Runtime retention lets that class be read by reflection.
 */
package com.wellatra.mvp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.MvpModel;
import unnamed.MvpPresenter;
import unnamed.MvpView;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterInject {
    Class<? extends MvpPresenter<? extends MvpView, ? extends MvpModel>> value();
}
