package com.lorrelix.social.weibo

import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.ChatInfo

internal class ApplyStateByDirectionUpdate(val msg: IMMessage) : (ChatInfo) -> ChatInfo {
    /**
     * Only the direction decides the code; message content is not read.
     */
    override fun invoke(it: ChatInfo): ChatInfo {
        // 1 for a received message, 2 for a sent one
        return it.copy(isShowApply = if (msg.direct() == Direct.RECEIVE) 1 else 2)
    }
}
