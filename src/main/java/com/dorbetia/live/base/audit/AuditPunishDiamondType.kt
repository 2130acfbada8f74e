package com.dorbetia.live.base.audit

/**
 * Names the diamond-spending action whose audit error is being handled.
 */
enum class AuditPunishDiamondType {
    // 直播间&活动送礼
    ROOM_ACTIVITY_GIFT,
    // 房间送礼
    ROOM_GIFT,
    // 派对送礼
    PARTY_GIFT,
    // 开通或续费车队装扮
    DECORATION,
    // 单独购买/续费/升级/开通贵族
    NOBLE,
    // 发红包
    RED_PACKET,
    // 群组送礼
    GROUP_GIFT,
    // 幸运转盘送礼
    LUCKY_TURNTABLE,
    // 粉丝团送礼
    FANS_CLUB
}
