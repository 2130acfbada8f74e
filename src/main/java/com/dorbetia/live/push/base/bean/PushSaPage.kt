package com.dorbetia.live.push.base.bean

/**
 * Names five reporting categories, one per constant, each described in its own comment.
 */
enum class PushSaPage {
    /**
     * 推流状态码
     */
    PushStatusLog,

    /**
     * 推流质量
     */
    PushQuality,

    /**
     * fps校验上报
     */
    PushFpsCheck,
    /**
     * sdk回调
     */
    PublisherExCallback,
    /**
     * 打印fu渲染器
     */
    FURendererTracker
}
