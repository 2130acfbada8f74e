/*
 * Describes a change in a room's stream list. Type 2001 is labelled Added, 2002 Deleted, and any
 * other type by its number.
 */
package com.dorbetia.zego.bean

import com.zego.zegoliveroom.entity.ZegoStreamInfo

/**
 * SDK 回调内容封装
 */
data class StreamUpdatedEvent(
    val type: Int,
    val typeName: String = when (type) {
        2001 -> "Added"
        2002 -> "Deleted"
        else -> "$type"
    },
    val streamInfos: Array<ZegoStreamInfo>,
    val roomID: String,
)
