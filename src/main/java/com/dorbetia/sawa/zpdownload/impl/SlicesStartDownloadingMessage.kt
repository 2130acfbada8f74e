/*
 * Singleton that returns the fixed text marking the start of slice downloads.
 */
package com.dorbetia.sawa.zpdownload.impl

object SlicesStartDownloadingMessage : () -> String {
    override fun invoke(): String = "slices start downloading"
}
