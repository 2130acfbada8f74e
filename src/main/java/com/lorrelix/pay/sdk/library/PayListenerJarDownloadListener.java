package com.lorrelix.pay.sdk.library;

interface PayListenerJarDownloadListener {
    boolean isCancelled();

    void onDownloadResult(String filePath, int version);
}
