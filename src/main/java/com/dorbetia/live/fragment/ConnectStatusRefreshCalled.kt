/*
 * Gives an AudienceCallingDialog the fragment's called audience ids, then refreshes its calling
 * audience, in that order.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

class ConnectStatusRefreshCalled(private val fragment: LiveDetailPullFragment) : (AudienceCallingDialog) -> Unit {

    override fun invoke(dialog: AudienceCallingDialog) {
        dialog.refreshCalledAudience(fragment.audienceCalledIds)
        dialog.refreshCallingAudience()
    }
}
