/*
 * Stateless transform that sets isShowApply back to 0, keeping all other fields.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo

object ResetStateUpdate : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = 0)
    }
}
