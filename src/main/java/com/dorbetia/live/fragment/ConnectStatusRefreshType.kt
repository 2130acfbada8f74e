/*
 * Refreshes only the call type of an AudienceCallingDialog from the fragment's
 * audienceCallingType.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

class ConnectStatusRefreshType(private val fragment: LiveDetailPullFragment) : (AudienceCallingDialog) -> Unit {

    override fun invoke(dialog: AudienceCallingDialog) {
        dialog.refreshCallType(fragment.audienceCallingType)
    }
}
