/*
 * Refreshes an AudienceCallingDialog with the fragment's current call type, then refreshes its
 * calling audience.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

class ConnectStatusRefreshAll(private val fragment: LiveDetailPullFragment) : (AudienceCallingDialog) -> Unit {

    override fun invoke(dialog: AudienceCallingDialog) {
        dialog.refreshCallType(fragment.audienceCallingType)
        dialog.refreshCallingAudience()
    }
}
