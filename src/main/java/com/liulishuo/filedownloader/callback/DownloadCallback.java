/*
 * Hooks for a fetch: byte counts, progress on a FetchTask, completion, two failure kinds, and a
 * per-exception retry decision.
 */
package com.liulishuo.filedownloader.callback;

public interface DownloadCallback
{
    void onBytes(long bytes);

    void onComplete();

    void onError(Exception exception);

    void onFailure(Exception exception);

    void onProgress(FetchTask task, long soFarBytes, long totalBytes);

    boolean shouldRetry(Exception exception);
}
