/*
 * A stateless singleton callback that makes a given AudienceCallingDialog refresh its
 * calling-audience list.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

//刷新连线观众列表
object AudienceLinkPullControllerDealS2AConnectStatusClosure3 : (AudienceCallingDialog) -> Unit {
    override fun invoke(it: AudienceCallingDialog) {
        it.refreshCallingAudience()
    }
}
