/*
 * Extension form of OkHttpHelper.trustSSL, chainable on the builder; Java sees it in
 * OkHttpHelperKt.
 */
@file:JvmName("OkHttpHelperKt")

package com.dorbetia.live.base.utils.http

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.trustSSL(): OkHttpClient.Builder {
    return OkHttpHelper.trustSSL(this)
}
