package com.dorbetia.sawa.zpdownload

/**
 * Log output of the downloader, set with [ResourceDownloader.Builder.enableLog].
 */
interface ILog {
    fun debug(tag: String, msg: String, e: Throwable?)
}
