/*
 * Builds a text naming the state whose emit to the state flow failed.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.DownloadState

class StateFlowEmitFailedMessage(
    private val newState: DownloadState
) : () -> String {
    override fun invoke(): String = "state flow emit $newState failed"
}
