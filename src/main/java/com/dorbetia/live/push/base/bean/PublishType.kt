package com.dorbetia.live.push.base.bean

/**
 * Three publish modes passed to startPreview and startPublish.
 */
enum class PublishType {
    LiveStream,
    Party,
    AudienceLink
}
