/*
 * Stateless transform setting isShowApply to 4, same as StateFourAltUpdate.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo

object StateFourUpdate : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = 4)
    }
}
