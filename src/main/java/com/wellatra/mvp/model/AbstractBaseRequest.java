/*
 * Base for request bodies: it holds a parameter object P bounded by BaseParam, plus app and device
 * metadata (API name, app version, device type, OS type and OS version) as mutable fields.
 * Subclasses must supply getSign, so each request kind computes its own signature.
 */
package com.wellatra.mvp.model;

import java.io.Serializable;

public abstract class AbstractBaseRequest<P extends BaseParam> implements Serializable {

    private P param;

    private String appApiName;

    private String appVersion;

    private String deviceType;

    private String osType;

    /**
     * Unlike the string metadata, osVersion is an Integer. It reads null until it is set, so
     * unboxing it unset would throw.
     */
    private Integer osVersion;


    public P getParam() {
        return param;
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

    public String getOsType() {
        return osType;
    }

    public Integer getOsVersion() {
        return osVersion;
    }

    public void setParam(P param) {
        this.param = param;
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

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(Integer osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * 由子类实现签名逻辑
     * @return 签名
     */
    public abstract String getSign();
}
