package com.comm.log.vo;

/**
 * One recorded HTTP exchange. The fields after code are filled by the log screen for showing.
 */
public class HttpLogVO {

    public String url;
    public String requestBody;
    public String reqHeaders;
    public String resHeaders;
    public String responseBody;
    /** When the request was sent, ms since the epoch. */
    public long requestTime;
    /** Request to response, ms. */
    public long time;
    public int code;

    public transient String requestTimeStr;
    public transient String responseBodyLite;
    public transient String businessApiName;
    public transient boolean isBusinessStatus;
}
