/*
 * Holds a message-check response: a result code, an optional message and ChatInfo, the checked
 * text, and an optional MessageMap.
 */
package com.lorrelix.social.xjfad.ui.adapter

import com.dorbetia.live.base.network.bean.MessageMap
import com.lorrelix.social.xjfad.api.ChatInfo

data class MsgCheckRespResult(
    val result: Int,
    val message: String?,
    val data: ChatInfo?,
    val checkedText: String,
    val messageMap: MessageMap?,
)
