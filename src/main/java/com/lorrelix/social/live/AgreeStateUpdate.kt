/*
 * Sets isShowApply to 0 when agreed and 4 otherwise, keeping other fields.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo

class AgreeStateUpdate(
    private val isAgree: Boolean,
) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = if (isAgree) 0 else 4)
    }


}
