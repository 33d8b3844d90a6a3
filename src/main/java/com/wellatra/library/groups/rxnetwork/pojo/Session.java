/*
 * Serializable pair of wid and token strings, both null until set; plain getters and setters with
 * no checks.
 */
package com.wellatra.library.groups.rxnetwork.pojo;

import java.io.Serializable;

public class Session implements Serializable {

    private String wid = null;
    private String token = null;

    public String getToken() {
        return token;
    }

    public String getWid() {
        return wid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
