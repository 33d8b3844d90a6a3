/*
 * A serializable response that holds a privacy statement's version, its update time and the
 * document's address, with a toString that lists all three.
 */
package com.wellatra.base.user.model.res;

import java.io.Serializable;

/**
 * 描述：公开声明版本信息
 *
 */

public class PrivacyVersionResp implements Serializable {

    //版本号
    private String secretVersion;

    //版本更新时间
    private String updateTime;

    //隐私文档地址
    private String url;


    /**
     * A public constant; nothing in this class reads it.
     */
    public static final String PRIVACY_VERSION = "privacy_version";

    public String getSecretVersion() {
        return secretVersion;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setSecretVersion(String secretVersion) {
        this.secretVersion = secretVersion;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null field prints as 'null'.
        return "PrivacyVersionResp{" +
                "secretVersion='" + secretVersion + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
