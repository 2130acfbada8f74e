/*
 * Options that control how enterLiveRoom treats live room pages already open.
 */
package com.dorbetia.live.room

enum class EnterRoomBehavior {
    /**
     * 关闭之前的直播间，等待关闭完成后再进入
     */
    KILL_LAST,
    /**
     * 如果上一个页面是相同房间的直播间，直接返回，不做任何事
     */
    RETURN_LAST_IF_ROOM,
    NONE
}
