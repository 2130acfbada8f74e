/*
 * Private callback that only refreshes the calling audience of the AudienceCallingDialog passed to
 * it.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

private object RefreshCallingAudienceThird : (AudienceCallingDialog) -> Unit {

    override fun invoke(it: AudienceCallingDialog) {
        it.refreshCallingAudience()
    }
}
