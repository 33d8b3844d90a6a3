/*
 * A common parameter base with two nullable Long ids, pid and wid; the param type of
 * AbstractBaseRequest must extend it.
 */
package com.wellatra.mvp.model;

import java.io.Serializable;

public class BaseParam implements Serializable {

    private Long pid;

    private Long wid;

    public Long getPid() {
        return pid;
    }

    public Long getWid() {
        return wid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }
}
