/*
 * Unchecked exception holding only a message, so code that throws it need not declare it.
 */
package com.liulishuo.filedownloader.exception;

public class DownloadRuntimeException extends RuntimeException {
    public DownloadRuntimeException(String detailMessage) {
        super(detailMessage);
    }


}
