package com.lantarex.sdk.downloader;

public interface Downloader {
    void download(TaskConfig config, DownloadListener listener);
}
