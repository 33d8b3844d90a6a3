/*
 * Holds one entry of a message-channel list: channel id, name and value, an auth code, an icon, a
 * title, a time and an unread count, each behind a plain getter and setter.
 */
package com.wellatra.base.msg.resp;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; every field is a String,
 * Long or int, all of which serialize as they are.
 */
public class MsgTypeListResp implements Serializable {
    private String authCode;
    private String channelId;
    private String channelName;
    private String channelValue;
    private String icon;
    /**
     * Boxed, so a missing time stays null rather than reading as 0.
     */
    private Long time;
    private String title;
    /**
     * Primitive, so an unset count reads as 0, never null.
     */
    private int unReadCount;

    public String getAuthCode() {
        return authCode;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getChannelValue() {
        return this.channelValue;
    }

    public String getIcon() {
        return this.icon;
    }

    public Long getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelValue(String channelValue) {
        this.channelValue = channelValue;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
