/*
 * Pushes the fragment's audienceCalledIds into the calling dialog, read at each invoke so the
 * dialog gets the current value.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

class DealS2AConnectStatusRefreshAction(
    private val fragment: LiveDetailPullFragment
) : Function1<AudienceCallingDialog, Unit> {

    override fun invoke(it: AudienceCallingDialog) {
        it.refreshCalledAudience(fragment.audienceCalledIds)
    }

}
