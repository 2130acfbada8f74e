package com.dorbetia.live.push.bean

/**
 * FileName: PushMode
 * <p>
 * Description: 推流类型
 * <p>
 */
enum class PushMode {
    // 视频直播
    VIDEO,

    // KTV
    KTV,

    // 语音房
    ChatRoom
}
