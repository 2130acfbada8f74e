/*
 * Wraps a MessageListener so that loaded history messages pass through IM.filterIgnoreMessage
 * before they reach the callback.
 */
package com.lorrelix.social.xjfad.im

import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.MessageListener

// 过滤加载的历史消息
class IMLoadHistoryMsgListener(private val callback: MessageListener) : MessageListener {
    override fun onMessage(message: List<IMMessage>) {
        callback.onMessage(IM.filterIgnoreMessage(message))
    }

}
