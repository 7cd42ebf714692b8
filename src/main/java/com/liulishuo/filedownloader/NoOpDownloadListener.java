/*
 * Overrides seven FileDownloadListener callbacks, from pending through warn, with empty bodies, so
 * it can be passed wherever a listener is required without reacting to progress, completion, pause
 * or failure.
 */
package com.liulishuo.filedownloader;

/**
 * 空的下载监听器
 */
public class NoOpDownloadListener extends FileDownloadListener{

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {

    }

    @Override
    protected void completed(BaseDownloadTask task) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    /**
     * The throwable is dropped here; a caller that needs failure details has to attach a different
     * listener.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable throwable) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }
}
