/*
 * Checked Throwable pairing an error reason and cause with the Retrofit Call involved; since it
 * extends Throwable directly, catch (Exception) misses it.
 */
package com.wellatra.library.groups.rxnetwork.exception;

import retrofit2.Call;

/**
 * 类说明：self define http exception detail
 */
public class RxNetworkException extends Throwable  {

    private Call<?> call;

    public RxNetworkException(String errorReason, Throwable cause, Call<?> call) {
        super(errorReason,cause);
        this.call = call;
    }

    public Call<?> getCall() {
        return call;
    }
}
