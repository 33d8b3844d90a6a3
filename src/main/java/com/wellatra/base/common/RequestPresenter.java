package com.wellatra.base.common;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.BackendConfig;
import unnamed.ApiService;
import unnamed.BaseRepository;
import unnamed.ResponseCallback;

/**
 * Calls a gateway API by name with plain parameters; the answer's data, read as the given type,
 * goes to the callback on the main thread.
 */
public class RequestPresenter extends BaseRepository {

    private boolean showLoading;

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public <T> void request(String api, Class<T> type, Map<String, Object> params, ResponseCallback<T> callback) {
        if (showLoading) {
            callback.activity.showProgressBar();
        }
        // Every body carries its timestamp, which AuthInterceptor reads for the token's expiry.
        Map<String, Object> body = new HashMap<>(params);
        body.put("timestamp", System.currentTimeMillis());
        applyResult(createService(BackendConfig.apiBaseUrl, ApiService.class).gateway(api, body))
                .map(data -> new Gson().fromJson(data, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (showLoading) callback.activity.hideProgressBar();
                    callback.onSuccess(data);
                }, e -> {
                    if (showLoading) callback.activity.hideProgressBar();
                    callback.onError(e);
                });
    }
}
