/*
 * Captures a timestamp and, when invoked with a LivePlayDialog, hands it over via
 * updateLimitTimestamp.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

internal class CameraLivePushFragmentUpdateRandomMatchLimitClosure(private val timestamp: Long) : (LivePlayDialog) -> Unit {
    override fun invoke(it: LivePlayDialog) {
        it.updateLimitTimestamp(timestamp)
    }
}
