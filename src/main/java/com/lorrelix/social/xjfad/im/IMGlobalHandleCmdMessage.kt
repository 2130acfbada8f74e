/*
 * Passes the message to every handler in order, ignoring their results and supportMsgType.
 */
package com.lorrelix.social.xjfad.im

import com.lorrelix.social.im.IMMessage

internal suspend fun globalHandleCmdMessage(handlers: List<CmdMsgHandler>, msg: IMMessage) {
    handlers.forEach {
        it.onReceiveMessage(msg)
    }
}
