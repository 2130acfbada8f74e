package com.lantarex.sdk.downloader;

/**
 * Hears how a download goes, on the downloader's thread.
 */
public interface DownloadListener {
    void downloading(int id, DownloadInfo downloadInfo);

    /**
     * The file is complete at the task's path; time is how long it took, in milliseconds.
     */
    void finished(int id, long time);

    /**
     * Nothing new was written: the request failed, or the server had nothing newer (304).
     */
    void failed(int id, Exception e);
}
