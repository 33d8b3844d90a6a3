/*
 * A checked exception for a failed API result. It carries an error code and an optional prompt
 * text alongside the message and cause. The two-argument constructor leaves promptInfo null.
 */
package com.wellatra.mvp.exception;

public class ApiResultException extends Exception {

    private String promptInfo;

    private String errorCode;

    public ApiResultException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ApiResultException(String message, String promptInfo, String errorCode) {
        super(message);
        this.promptInfo = promptInfo;
        this.errorCode = errorCode;
    }

    public ApiResultException(String message, Throwable cause, String promptInfo, String errorCode) {
        super(message, cause);
        this.promptInfo = promptInfo;
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    @Override
    public String toString() {
        // The custom block comes first, followed by Throwable's toString, which gives the class
        // name and then the message when it is non-null.
        return "ApiResultException{" +
                "promptInfo='" + promptInfo + '\'' +
                ", errorCode='" + errorCode + '\'' +
                "} " + super.toString();
    }
}
