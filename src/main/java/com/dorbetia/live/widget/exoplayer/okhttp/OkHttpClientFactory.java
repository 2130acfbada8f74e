/*
 * Single-method factory whose implementations hand out an OkHttpClient.
 */
package com.dorbetia.live.widget.exoplayer.okhttp;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {

    /**
     * 创建新的OkHttp客户端
     */
    OkHttpClient createNewNetworkModuleClient();
}
