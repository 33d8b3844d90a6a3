/*
 * Carries the server's answer to an app update check: the download url, version, contact phone,
 * description, the update flags and a timestamp.
 */
package com.wellatra.base.vo;

public class UpdateVO extends BaseVO {
    public String url;
    public String version;
    public String phone;
    public String description;
    public int isForceUp;
    public int hasNew;
    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Only 1 counts as having a new version; any other value, 0 included, means there is none.
     */
    public boolean hasNew() {
        return hasNew == 1;
    }

    /**
     * isForceUp 2 means a forced update and 1 means a half-forced one. Any other value means
     * neither.
     */
    public boolean isForceUpdate() {
        return isForceUp == 2;
    }

    public boolean isHalfForceUpdate() {
        return isForceUp == 1;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
