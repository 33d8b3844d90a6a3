/*
 * Serializable response envelope holding a typed data payload, code and errcode starting at 0,
 * errmsg and message text, an app Message, and three untyped extra objects, all set only by
 * setters. Serialization succeeds only if the runtime values of data, appMessage and the Object
 * fields are serializable too.
 */
package com.wellatra.library.groups.rxnetwork.pojo;

import com.wellatra.library.groups.uikit.model.motion.segue.message.Message;

import java.io.Serializable;

import okhttp3.Request;

/**
 * 类说明：Response data格式
 */

public class BaseResponse<T> implements Serializable {
    private Message appMessage = null;
    /**
     * 0 is the default before any setter runs, so a value of 0 cannot tell an unset code from a
     * real zero.
     */
    private long code = 0;
    private long errcode = 0;

    private String errmsg = null;
    private String message = null;
    private T data = null;
    /**
     * Typed Object, so any value fits and readers must cast.
     */
    private Object extendResponse;
    private Object interceptResponse;
    private Object interceptRoute;

    /**
     * transient keeps the okhttp Request out of serialization; after deserializing, getRequest
     * returns null until setRequest is called again.
     */
    private transient Request request;

    public Message getAppMessage() {
        return appMessage;
    }

    public long getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public long getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getExtendResponse() {
        return extendResponse;
    }

    public Object getInterceptResponse() {
        return interceptResponse;
    }

    public Object getInterceptRoute() {
        return interceptRoute;
    }

    public String getMessage() {
        return message;
    }


    public void setAppMessage(Message appMessage) {
        this.appMessage = appMessage;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrcode(long errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setExtendResponse(Object extendResponse) {
        this.extendResponse = extendResponse;
    }

    public void setInterceptResponse(Object interceptResponse) {
        this.interceptResponse = interceptResponse;
    }

    public void setInterceptRoute(Object interceptRoute) {
        this.interceptRoute = interceptRoute;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
