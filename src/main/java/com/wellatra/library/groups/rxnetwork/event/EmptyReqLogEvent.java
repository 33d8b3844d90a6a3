package com.wellatra.library.groups.rxnetwork.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Does nothing: getters return 0 or null and setters drop their argument. The two header lists are
 * the only values that are never null.
 */
public class EmptyReqLogEvent implements IReqLogEvent {
    /**
     * Start empty and stay empty, because the setters ignore their input. Callers still get the
     * same mutable list each time, so whatever they add to it stays.
     */
    private List<String> responseHeaderList = new ArrayList<>();
    private List<String> requestHeaderList = new ArrayList<>();

    @Override
    public long getConstTime() {
        return 0;
    }

    @Override
    public String getMonitorMessage() {
        return null;
    }

    @Override
    public String getRequestEndMessage() {
        return null;
    }

    @Override
    public List<String> getRequestHeaderList() {
        // Returns the stored list itself, not a copy.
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

    @Override
    public void setConstTime(long l) {

    }

    @Override
    public void setMonitorMessage(String s) {

    }

    @Override
    public void setRequestEndMessage(String s) {

    }

    @Override
    public void setRequestHeaderList(List<String> list) {

    }

    @Override
    public void setRequestParam(String s) {

    }

    @Override
    public void setRequestStartMessage(String s) {

    }

    @Override
    public void setRequestTimeStamp(long l) {

    }

    @Override
    public void setResponseEndMessage(String s) {

    }

    @Override
    public void setResponseHeaderList(List<String> list) {

    }

    @Override
    public void setResponseHttpCode(int i) {

    }

    @Override
    public void setResponseParam(String s) {

    }

    @Override
    public void setResponseStartMessage(String s) {

    }

    @Override
    public void setResponseTimeStamp(long l) {

    }
}
