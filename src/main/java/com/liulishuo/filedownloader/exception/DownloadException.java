/*
 * Checked exception carrying only a message, which callers must catch or declare.
 */
package com.liulishuo.filedownloader.exception;

public class DownloadException extends Exception{
    public DownloadException(String message) {
        super(message);
    }

}
