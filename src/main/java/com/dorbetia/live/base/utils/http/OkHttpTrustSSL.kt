package com.dorbetia.live.base.utils.http

import okhttp3.OkHttpClient

/**
 * Top-level form of OkHttpHelper.trustSSL, as the client providers write it: `trustSSL(builder)`.
 */
fun trustSSL(builder: OkHttpClient.Builder): OkHttpClient.Builder = OkHttpHelper.trustSSL(builder)
