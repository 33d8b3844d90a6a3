/*
 * Holds user, store, device and session values as a bean extending BaseVO, read and written only
 * through plain getters and setters with no checks; object fields start null and the primitive
 * flag starts false.
 */
package com.wellatra.base.hybrid.vo;

import com.wellatra.base.vo.BaseVO;

public class JsUserVO extends BaseVO {
    private String appVersion;

    private String bizSign;

    private String deviceType;

    /**
     * Primitive flag, false until set; only setOpenLog(boolean) writes it and only isOpenLog()
     * reads it, apart from the boxed openLog field.
     */
    private boolean isOpenLog;

    private String osType;

    private String osVersion;

    private String phone;

    private Long pid;

    private String salt;

    private Integer serveType;

    private Long storeId;

    private String storeName;

    private String token;

    private Long wid;

    /**
     * Null until set; exposed as getHeadStore and setHeadStore, without the is prefix.
     */
    private Boolean isHeadStore;

    /**
     * Boxed flag kept apart from isOpenLog: only setOpenLog(Boolean) writes it and getOpenLog()
     * reads it, so it can stay null while isOpenLog() returns true.
     */
    private Boolean openLog;

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getBizSign() {
        return this.bizSign;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public Boolean getHeadStore() {
        return this.isHeadStore;
    }

    public Boolean getOpenLog() {
        return this.openLog;
    }

    public String getOsType() {
        return this.osType;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getPhone() {
        return this.phone;
    }

    public Long getPid() {
        return this.pid;
    }

    public String getSalt() {
        return this.salt;
    }

    public Integer getServeType() {
        return this.serveType;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getToken() {
        return this.token;
    }

    public Long getWid() {
        return this.wid;
    }

    public boolean isOpenLog() {
        return this.isOpenLog;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBizSign(String bizSign) {
        this.bizSign = bizSign;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHeadStore(Boolean isHeadStore) {
        this.isHeadStore = isHeadStore;
    }

    /**
     * Java picks this overload for a primitive argument such as setOpenLog(true), so the value
     * shows in isOpenLog() while getOpenLog() keeps its old value.
     */
    public void setOpenLog(boolean isOpenLog) {
        this.isOpenLog = isOpenLog;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setServeType(Integer serveType) {
        this.serveType = serveType;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }

    /**
     * Chosen for a Boolean-typed argument, including a null one; it updates only openLog and
     * leaves isOpenLog() as it was.
     */
    public void setOpenLog(Boolean openLog) {
        this.openLog = openLog;
    }
}
