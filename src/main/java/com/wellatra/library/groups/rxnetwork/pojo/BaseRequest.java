/*
 * Request envelope pairing a typed data payload with a sign string, a SystemParam and a Session.
 * Every field starts null and is set only through plain setters with no checks.
 */
package com.wellatra.library.groups.rxnetwork.pojo;

import com.wellatra.library.groups.uikit.base.BaseObject;

public class BaseRequest<T> extends BaseObject {
    private String sign = null;
    private SystemParam system = null;
    private Session session = null;
    /**
     * Generic so each request chooses its payload type.
     */
    private T data = null;


    public T getData() {
        return data;
    }

    public Session getSession() {
        return session;
    }

    public String getSign() {
        return sign;
    }

    public SystemParam getSystem() {
        return system;
    }


    public void setData(T data) {
        this.data = data;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSystem(SystemParam system) {
        this.system = system;
    }
}
