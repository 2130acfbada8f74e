/*
 * Refreshes an AudienceCallingDialog's call type from the fragment's audienceCallingType, without
 * refreshing any audience list.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

class RefreshCallTypeAction(private val fragment: LiveDetailPullFragment) : (AudienceCallingDialog) -> Unit {

    override fun invoke(dialog: AudienceCallingDialog) {
        dialog.refreshCallType(fragment.audienceCallingType)
    }
}
