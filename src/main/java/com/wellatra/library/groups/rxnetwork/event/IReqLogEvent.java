/*
 * Serializable contract for one request's log record, made of getter and setter pairs. Header
 * lists are string lists; request and response timestamps and ConstTime are longs; the HTTP code
 * is an int; the start, end, monitor and param texts are strings. Because it extends Serializable,
 * an implementation's field values must themselves be serializable for the object to serialize.
 */
package com.wellatra.library.groups.rxnetwork.event;

import java.io.Serializable;
import java.util.List;

public interface IReqLogEvent extends Serializable {

    long getConstTime();

    String getMonitorMessage();

    String getRequestEndMessage();

    List<String> getRequestHeaderList();

    String getRequestParam();

    String getRequestStartMessage();

    long getRequestTimeStamp();

    String getResponseEndMessage();

    List<String> getResponseHeaderList();

    int getResponseHttpCode();

    String getResponseParam();

    String getResponseStartMessage();

    long getResponseTimeStamp();

    void setConstTime(long constTime);

    void setMonitorMessage(String monitorMessage);

    void setRequestEndMessage(String requestEndMessage);

    void setRequestHeaderList(List<String> requestHeaderList);

    void setRequestParam(String requestParam);

    void setRequestStartMessage(String requestStartMessage);

    void setRequestTimeStamp(long requestTimeStamp);

    void setResponseEndMessage(String responseEndMessage);

    void setResponseHeaderList(List<String> responseHeaderList);

    void setResponseHttpCode(int responseHttpCode);

    void setResponseParam(String responseParam);

    void setResponseStartMessage(String responseStartMessage);

    void setResponseTimeStamp(long responseTimeStamp);
}
