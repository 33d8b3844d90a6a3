/*
 * Unchecked exception type whose four constructors only pass message and cause through to
 * RuntimeException, so throwing it needs no throws clause.
 */
package com.wellatra.library.groups.rxnetwork.download;

public class DownloadCancelException extends RuntimeException {

    public DownloadCancelException() {
        super();
    }

    public DownloadCancelException(String detailMessage) {
        super(detailMessage);
    }

    public DownloadCancelException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DownloadCancelException(Throwable throwable) {
        super(throwable);
    }
}
