/*
 * In onCreate, the superclass call runs first, then the factory builds the presenter from this
 * activity. The presenter is then attached to this activity as its view and given its own
 * onCreate. Pause, resume and destroy are each passed on only after the matching superclass call.
 */
package com.wellatra.mvp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.MvpPresenterFactory;

/**
 * Base activity that builds its presenter through MvpPresenterFactory and forwards lifecycle calls.
 * The presenter may be null, so every forward is guarded.
 */
public abstract class MvpBaseActivity<P extends MvpPresenter> extends AppCompatActivity implements MvpView {

    /**
     * Public, and null whenever the factory gives no presenter, so subclasses must check it before
     * use.
     */
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast to P is unchecked: a presenter of the wrong class fails only later, at the
        // point where it is used as P.
        presenter = (P) MvpPresenterFactory.createPresenter(this);
        if (presenter != null) {
            // attachView runs before presenter.onCreate, so the presenter already holds its view
            // when its onCreate runs.
            presenter.attachView(this);
            presenter.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (presenter != null) {
            presenter.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.onResume(this);
        }
    }
}
