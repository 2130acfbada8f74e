/*
 * Stateless singleton that makes an AudienceCallingDialog reload its calling audience through
 * refreshCallingAudience.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

internal object DealS2AApplyRefresh: Function1<AudienceCallingDialog, Unit> {
    override fun invoke(it: AudienceCallingDialog) {
        it.refreshCallingAudience()
    }
}
