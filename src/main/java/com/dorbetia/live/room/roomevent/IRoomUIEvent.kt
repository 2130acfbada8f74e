package com.dorbetia.live.room.roomevent

/**
 * 以下场景使用 [RoomOfflineUIEvent], 统一处理
 * 1.房间下线,加个房间维护 room close
 */
interface IRoomUIEvent
