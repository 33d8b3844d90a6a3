package com.wellatra.base.mvp.v2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseView;
import unnamed.ErrorCallback;
import unnamed.MvpErrorSubscriber;
import unnamed.ResultCallback;

/**
 * Presenter of a screen V over its repository M. Requests run on io and deliver on the main
 * thread; their subscriptions end with the screen.
 */
public abstract class AbstractPresenter<V extends BaseView, M> {

    public V view;
    public M mService;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void onCreate(Object owner) {
    }

    public void onResume(Object owner) {
    }

    public void onPause(Object owner) {
    }

    public void onDestroy(Object owner) {
        disposables.clear();
        view = null;
    }

    /**
     * Failures reach the view as a message.
     */
    public <T> void subscribe(Observable<T> observable, ResultCallback<T> callback, boolean showLoading) {
        subscribeWithError(observable, callback, e -> {
            if (view != null) {
                view.showMessage(e.getMessage());
            }
        }, showLoading);
    }

    /**
     * showLoading shows the view's loading until the answer comes; failures go through
     * MvpErrorSubscriber to the error callback.
     */
    public <T> void subscribeWithError(Observable<T> observable, ResultCallback<T> callback,
                                       ErrorCallback error, boolean showLoading) {
        if (observable == null) {
            return;
        }
        if (showLoading && view != null) {
            view.showLoading();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (showLoading && view != null) {
                        view.hideLoading();
                    }
                    callback.onSuccess(data);
                }, new MvpErrorSubscriber(error, view, showLoading)));
    }
}
