/*
 * Sets isShowApply from the message's direction: 1 when it was received, 2 for any other
 * direction, other fields unchanged.
 */
package com.lorrelix.social.live

import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.ChatInfo

class DirectStateUpdate(
    private val msg: IMMessage,
) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = if (msg.direct() == Direct.RECEIVE) 1 else 2)
    }

}
