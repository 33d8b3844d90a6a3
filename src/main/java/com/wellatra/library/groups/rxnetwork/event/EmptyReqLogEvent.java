/*
 * No-op IReqLogEvent: every numeric getter returns 0 and every other getter returns null, except
 * the two header getters. Every setter ignores its argument. It can be passed wherever an
 * IReqLogEvent is expected without recording anything, and its state never changes through the
 * interface.
 */
package com.wellatra.library.groups.rxnetwork.event;

import java.util.ArrayList;
import java.util.List;

public class EmptyReqLogEvent implements IReqLogEvent {
    /**
     * The header getters return these lists, never null. Each instance has its own empty
     * ArrayList. Because the list itself is returned, items a caller adds to it stay in it.
     */
    private List<String> responseHeaderList = new ArrayList<>();
    private List<String> requestHeaderList = new ArrayList<>();

    @Override
    public long getConstTime() {
        return 0;
    }

    @Override
    public String getMonitorMessage() {
        // The String getters all return null, so callers must null-check before using message or
        // param text.
        return null;
    }

    @Override
    public String getRequestEndMessage() {
        return null;
    }

    @Override
    public List<String> getRequestHeaderList() {
        return requestHeaderList;
    }

    @Override
    public String getRequestParam() {
        return null;
    }

    @Override
    public String getRequestStartMessage() {
        return null;
    }

    @Override
    public long getRequestTimeStamp() {
        return 0;
    }

    @Override
    public String getResponseEndMessage() {
        return null;
    }

    @Override
    public List<String> getResponseHeaderList() {
        return responseHeaderList;
    }

    @Override
    public int getResponseHttpCode() {
        return 0;
    }

    @Override
    public String getResponseParam() {
        return null;
    }

    @Override
    public String getResponseStartMessage() {
        return null;
    }

    @Override
    public long getResponseTimeStamp() {
        return 0;
    }

    /**
     * Setters discard their values: setConstTime(500) followed by getConstTime() still returns 0.
     */
    @Override
    public void setConstTime(long constTime) {

    }

    @Override
    public void setMonitorMessage(String monitorMessage) {

    }

    @Override
    public void setRequestEndMessage(String requestEndMessage) {

    }

    /**
     * Ignored too, so the header lists above are never replaced.
     */
    @Override
    public void setRequestHeaderList(List<String> requestHeaderList) {

    }

    @Override
    public void setRequestParam(String requestParam) {

    }

    @Override
    public void setRequestStartMessage(String requestStartMessage) {

    }

    @Override
    public void setRequestTimeStamp(long requestTimeStamp) {

    }

    @Override
    public void setResponseEndMessage(String responseEndMessage) {

    }

    @Override
    public void setResponseHeaderList(List<String> responseHeaderList) {

    }

    @Override
    public void setResponseHttpCode(int responseHttpCode) {

    }

    @Override
    public void setResponseParam(String responseParam) {

    }

    @Override
    public void setResponseStartMessage(String responseStartMessage) {

    }

    @Override
    public void setResponseTimeStamp(long responseTimeStamp) {

    }
}
