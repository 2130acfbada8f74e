/*
 * Lists the room types: video companion chat, cinema, KTV and text chat room.
 */
package com.dorbetia.live.status.bean.room

enum class RoomMode {

    /**
     * 陪伴聊天
     */
    VIDEO,

    /**
     * 影厅
     */
    FILM,

    /**
     * KTV
     */
    KTV,

    /**
     * 文字聊天
     */
    CHAT_ROOM
}
