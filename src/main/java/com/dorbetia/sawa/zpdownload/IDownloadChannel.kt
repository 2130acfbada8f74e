package com.dorbetia.sawa.zpdownload

/**
 * Marks the channel a request belongs to; the request service passes it on with each network
 * request (an OkHttp tag), so the client can treat the channels differently.
 */
interface IDownloadChannel
