/*
 * Behaves the same as DealS2AApplyRefresh: it holds no state and calls refreshCallingAudience on
 * the dialog.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

internal object DealS2AApplyRefresh2 : Function1<AudienceCallingDialog, Unit> {
    override fun invoke(it: AudienceCallingDialog) {
        it.refreshCallingAudience()
    }
}
