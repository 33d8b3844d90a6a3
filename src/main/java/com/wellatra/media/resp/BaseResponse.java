/*
 * A generic response envelope with a numeric code, a message and a payload of type D, all held as
 * mutable fields. Because code is a primitive long, an unset code reads 0 rather than null.
 */
package com.wellatra.media.resp;

import java.io.Serializable;

public class BaseResponse<D> implements Serializable {

    private long code;

    private D data;

    private String msg;

    public long getCode() {
        return code;
    }

    public D getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
