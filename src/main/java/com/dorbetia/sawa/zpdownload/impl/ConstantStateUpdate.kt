/*
 * Acts as a state update that ignores the current state and always returns the fixed new state.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.DownloadState

class ConstantStateUpdate(private val newState: DownloadState) : (DownloadState) -> DownloadState {
    override fun invoke(state: DownloadState): DownloadState = newState
}
