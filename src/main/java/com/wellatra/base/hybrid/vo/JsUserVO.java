package com.wellatra.base.hybrid.vo;

import com.wellatra.base.vo.BaseVO;

/**
 * Plain holder for the user, device and store values exchanged with the hybrid layer. It keeps two
 * separate open-log flags, see below.
 */
public class JsUserVO extends BaseVO {
    private String appVersion;

    private String bizSign;

    private String deviceType;

    /**
     * Primitive flag, read by isOpenLog() and written only by setOpenLog(boolean). It defaults to
     * false.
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

    private Boolean isHeadStore;

    /**
     * Boxed flag, read by getOpenLog() and written only by setOpenLog(Boolean). It stays null
     * until set and is independent of isOpenLog.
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

    /**
     * Backed by the isHeadStore field. Returns null when it was never set.
     */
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

    public void setAppVersion(String paramString) {
        this.appVersion = paramString;
    }

    public void setBizSign(String paramString) {
        this.bizSign = paramString;
    }

    public void setDeviceType(String paramString) {
        this.deviceType = paramString;
    }

    public void setHeadStore(Boolean paramBoolean) {
        this.isHeadStore = paramBoolean;
    }

    /**
     * Overload resolution picks this version for a primitive argument such as setOpenLog(true),
     * which leaves the boxed openLog field untouched.
     */
    public void setOpenLog(boolean paramBoolean) {
        this.isOpenLog = paramBoolean;
    }

    public void setOsType(String paramString) {
        this.osType = paramString;
    }

    public void setOsVersion(String paramString) {
        this.osVersion = paramString;
    }

    public void setPhone(String paramString) {
        this.phone = paramString;
    }

    public void setPid(Long paramLong) {
        this.pid = paramLong;
    }

    public void setSalt(String paramString) {
        this.salt = paramString;
    }

    public void setServeType(Integer paramInteger) {
        this.serveType = paramInteger;
    }

    public void setStoreId(Long paramLong) {
        this.storeId = paramLong;
    }

    public void setStoreName(String paramString) {
        this.storeName = paramString;
    }

    public void setToken(String paramString) {
        this.token = paramString;
    }

    public void setWid(Long paramLong) {
        this.wid = paramLong;
    }

    /**
     * A Boolean object or null picks this version, which leaves the primitive isOpenLog field
     * untouched.
     */
    public void setOpenLog(Boolean paramBoolean) {
        this.openLog = paramBoolean;
    }
}
