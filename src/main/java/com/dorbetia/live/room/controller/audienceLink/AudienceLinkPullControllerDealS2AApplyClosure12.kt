/*
 * A singleton callback that closes a given CallAcceptDialog with dismissAllowingStateLoss, which
 * does not throw once instance state is saved.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.widget.dialog.call.CallAcceptDialog

//关闭观众呼叫弹窗
object AudienceLinkPullControllerDealS2AApplyClosure12 : (CallAcceptDialog) -> Unit {
    override fun invoke(it: CallAcceptDialog) {
        it.dismissAllowingStateLoss()
    }
}
