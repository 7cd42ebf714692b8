package com.liulishuo.filedownloader.callback;

/**
 * Sizes are longs here, unlike the int byte counts of FileDownloadListener.
 */
public abstract interface DownloadCallback
{
    public abstract void onBytes(long bytes);

    public abstract void onComplete();

    public abstract void onError(Exception exception);

    public abstract void onFailure(Exception exception);

    public abstract void onProgress(FetchTask task, long soFarBytes, long totalBytes);

    /**
     * Lets the implementer decide whether an exception should lead to another attempt.
     */
    public abstract boolean shouldRetry(Exception exception);
}
