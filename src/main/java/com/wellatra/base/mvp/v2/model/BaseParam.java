/*
 * A serializable parameter base holding two nullable Long ids, pid and wid; BaseRequest requires
 * its body type to extend it.
 */
package com.wellatra.base.mvp.v2.model;

import java.io.Serializable;

public class BaseParam implements Serializable {
    private Long pid;
    private Long wid;

    public BaseParam() {

    }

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
