/*
 * Another stateless singleton identical in effect to DealS2AApplyRefresh, calling
 * refreshCallingAudience on the given dialog.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

internal object DealS2AApplyRefresh3: Function1<AudienceCallingDialog, Unit> {
    override fun invoke(it: AudienceCallingDialog) {
        it.refreshCallingAudience()
    }
}
