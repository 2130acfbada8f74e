/*
 * A singleton callback that closes a given AudienceCallingDialog with dismissAllowingStateLoss,
 * which does not throw after state is saved.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

//关闭连线弹窗
object AudienceLinkPullControllerDealS2AConnectStatusClosure10 : (AudienceCallingDialog) -> Unit {
    override fun invoke(it: AudienceCallingDialog) {
        it.dismissAllowingStateLoss()
    }
}
