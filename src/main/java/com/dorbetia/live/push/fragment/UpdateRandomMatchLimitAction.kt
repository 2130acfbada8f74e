/*
 * Action that passes the captured timestamp to a LivePlayDialog's updateLimitTimestamp whenever it
 * is applied.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

private class UpdateRandomMatchLimitAction(private val timestamp: Long) :
    (LivePlayDialog) -> Unit {
    override fun invoke(dialog: LivePlayDialog) {
        dialog.updateLimitTimestamp(timestamp)
    }
}
