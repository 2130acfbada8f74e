/*
 * Stateless singleton that only closes the given audience calling dialog, even after its state was
 * saved.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

object DealS2AConnectStatusDismissAction : Function1<AudienceCallingDialog, Unit> {

    override fun invoke(it: AudienceCallingDialog) {
        it.dismissAllowingStateLoss()
    }

}
