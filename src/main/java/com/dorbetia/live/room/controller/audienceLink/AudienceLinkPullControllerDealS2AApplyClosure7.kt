/*
 * A stateless singleton callback that has the given AudienceCallingDialog refresh its list of
 * calling audiences.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

//刷新连线观众列表
object AudienceLinkPullControllerDealS2AApplyClosure7 : (AudienceCallingDialog) -> Unit {
    override fun invoke(it: AudienceCallingDialog) {
        it.refreshCallingAudience()
    }
}
