/*
 * Each constant carries its own name as the string key for an event.
 */
package com.dorbetia.live.bean.event

enum class FirstEventKeyEnum(val value: String) {
    AudioView("AudioView"),
    VideoAudioTabClick("VideoAudioTabClick");
}
