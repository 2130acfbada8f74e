package com.lorrelix.pay.sdk.library;

interface DownloadListener2 {
    boolean isCancelled();

    void onDownloadResult(String filePath, int version);
}
