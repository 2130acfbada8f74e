package com.dorbetia.live.bean

/**
 * Zego 初始化类型
 */
enum class InitZegoType {
    /**
     * 语音连线
     */
    AUDIENCE_LINK,

    PARTY
}
