/*
 * Singleton that gives the fixed start download text on each invoke.
 */
package com.dorbetia.sawa.zpdownload.impl

object DownloadStartMessage : () -> String {
    override fun invoke(): String = "start download"
}
