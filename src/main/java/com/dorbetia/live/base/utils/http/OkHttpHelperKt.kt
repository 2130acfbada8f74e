/*
 * Exposes OkHttpHelper.trustSSL as a Kotlin extension on OkHttpClient.Builder for chained calls.
 */
@file:JvmName("OkHttpHelperKt")

package com.dorbetia.live.base.utils.http

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.trustSSL(): OkHttpClient.Builder {
    return OkHttpHelper.trustSSL(this)
}
