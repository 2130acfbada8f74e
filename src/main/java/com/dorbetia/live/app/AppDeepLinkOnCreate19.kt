/*
 * Returns the OkHttpClient exposed as QiniuApi.client without building one here.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.api.QiniuApi
import okhttp3.OkHttpClient

private val AppDeepLinkOnCreate19 = fun (): OkHttpClient {
    return QiniuApi.client
}
