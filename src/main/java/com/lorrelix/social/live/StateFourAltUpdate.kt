/*
 * Sets isShowApply to 4, the same change StateFourUpdate makes.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo

object StateFourAltUpdate : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = 4)
    }
}
