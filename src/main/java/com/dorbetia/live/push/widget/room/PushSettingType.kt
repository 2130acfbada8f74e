/*
 * Lists the kinds of setting that a push-setting entry can have.
 */
package com.dorbetia.live.push.widget.room

enum class PushSettingType {
    BEAUTY,
    EFFECT,
    MIRROR,
    CAMERA,
    OFFLINE,
    INTRODUCE,
    FEEDBACK,
}
