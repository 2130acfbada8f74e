/*
 * Builds a text naming the state being posted, using its toString.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.DownloadState

class PostStateMessage(
    private val newState: DownloadState
) : () -> String {
    override fun invoke(): String = "post state $newState"
}
