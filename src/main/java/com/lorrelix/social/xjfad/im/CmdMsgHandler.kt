/*
 * Contract for handlers that receive IMMessage commands and report which types they support.
 */
package com.lorrelix.social.xjfad.im

import com.lorrelix.social.im.IMMessage

/**
 * 透传消息接口
 */
interface CmdMsgHandler {

    suspend fun onReceiveMessage(cmd: IMMessage): Boolean

    fun supportMsgType(type: Int): Boolean
}
