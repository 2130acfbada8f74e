package com.lantarex.sdk.downloader;

/**
 * How far a download is: bytes written and the total (-1 when unknown).
 */
public final class DownloadInfo {
    public final long downloaded;
    public final long total;

    public DownloadInfo(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" + downloaded + "/" + total + "}";
    }
}
