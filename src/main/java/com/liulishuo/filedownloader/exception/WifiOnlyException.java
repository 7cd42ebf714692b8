/*
 * Unchecked DownloadRuntimeException whose no-argument constructor always supplies the same fixed
 * message.
 */
package com.liulishuo.filedownloader.exception;

/**
 * 只允许下载当前wifi网络状态
 */
public class WifiOnlyException extends DownloadRuntimeException {

    public WifiOnlyException(){
        super("Only allows downloading this task on the wifi network type");
    }
}
