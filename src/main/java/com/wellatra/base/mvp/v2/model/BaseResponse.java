package com.wellatra.base.mvp.v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every answer: errcode "0" carries data, any other code errmsg.
 */
public class BaseResponse<D> implements Serializable {
    @SerializedName("errcode")
    private String errorCode;
    @SerializedName("errmsg")
    private String errorMsg;
    private D data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public D getData() {
        return data;
    }
}
