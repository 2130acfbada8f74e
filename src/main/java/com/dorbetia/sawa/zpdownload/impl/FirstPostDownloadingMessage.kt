/*
 * Builds a text with the progress and content length captured at construction.
 */
package com.dorbetia.sawa.zpdownload.impl

class FirstPostDownloadingMessage(
    private val progress: Long,
    private val contentLength: Long
) : () -> String {
    override fun invoke(): String = "first post downloading: $progress, $contentLength"
}
