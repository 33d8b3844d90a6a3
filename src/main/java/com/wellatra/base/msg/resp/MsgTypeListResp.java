package com.wellatra.base.msg.resp;

import java.io.Serializable;

/**
 * Uses default Java serialization. Renaming or retyping fields changes the serialized form. time
 * is boxed and may be null, while unReadCount defaults to 0.
 */
public class MsgTypeListResp implements Serializable {
    private String authCode;
    private String channelId;
    private String channelName;
    private String channelValue;
    private String icon;
    private Long time;
    private String title;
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

    public void setAuthCode(String paramString) {
        this.authCode = paramString;
    }

    public void setChannelId(String paramString) {
        this.channelId = paramString;
    }

    public void setChannelName(String paramString) {
        this.channelName = paramString;
    }

    public void setChannelValue(String paramString) {
        this.channelValue = paramString;
    }

    public void setIcon(String paramString) {
        this.icon = paramString;
    }

    public void setTime(Long paramLong) {
        this.time = paramLong;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    public void setUnReadCount(int paramInt) {
        this.unReadCount = paramInt;
    }
}
