/*
 * A serializable request envelope that carries app, device and OS details, headers, a session with
 * token and user id, a timestamp, a fixed client type and a typed body. getSign turns the envelope
 * into a signature when AppContext enables signing. It does this by serialising the envelope to
 * JSON with Gson, appending the sign key and the timestamp, then digesting twice with a salt in
 * between.
 */
package com.wellatra.base.mvp.v2.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

import unnamed.AppContext;
import unnamed.SignUtil;

public class BaseRequest<P extends BaseParam> implements Serializable {
    private String appApiName;
    private String appVersion;
    /**
     * Gson writes the body under the field name data, although the accessors are named getParam
     * and setParam.
     */
    private P data;  // body
    private String deviceType;
    private Map<String, Object> headers;
    private String osType;
    private Integer osVersion;
    private Session session;
    private Long timestamp;
    /**
     * No accessor touches this field, so it is written as 2 unless deserialisation sets another
     * value.
     */
    private Integer clientType = 2;

    public BaseRequest() {
    }

    public static class Session implements Serializable {
        private String token;
        private String userId;

        public Session() {
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public String getAppApiName() {
        return appApiName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public String getOsType() {
        return osType;
    }

    public Integer getOsVersion() {
        return osVersion;
    }

    public P getParam() {
        return data;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Gson serialises fields, not getters, and no sign field exists, so the JSON never contains
     * the signature itself and this call does not recurse.
     */
    public String getSign() {
        String sign = null;
        try {
            if (AppContext.getInstance().isSignEnabled()) {
                // A null timestamp is appended as the text "null", while the timestamp field also
                // appears inside the JSON.
                String temp = new Gson().toJson(this) + AppContext.getInstance().getSignKey() + timestamp;
                // The first digest covers the JSON, key and timestamp; the salt is then appended
                // to that digest and the result is digested again.
                sign = SignUtil.digest(SignUtil.digest(temp) + AppContext.getInstance().getSignSalt());
            }
        } catch (Exception e) {
        }
        // Returns null when signing is disabled or when any step throws, because the catch
        // discards the exception.
        return sign;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setAppApiName(String appApiName) {
        this.appApiName = appApiName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(Integer osVersion) {
        this.osVersion = osVersion;
    }

    public void setParam(P data) {
        this.data = data;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
