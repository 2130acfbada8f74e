/*
 * Stateless singleton that calls refresh on the AudienceCallableListDialog it is given and keeps
 * nothing between calls.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dialog.AudienceCallableListDialog

internal object DealS2AConnectStatusRefresh: Function1<AudienceCallableListDialog, Unit> {
    override fun invoke(it: AudienceCallableListDialog) {
        it.refresh()
    }
}
