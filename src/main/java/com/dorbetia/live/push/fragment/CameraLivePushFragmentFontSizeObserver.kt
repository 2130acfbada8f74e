/*
 * Handles a chosen font size by mapping the raw value through getPublicScreenFontSize, then
 * storing and tracking that same mapped size, so the stored and tracked values agree.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.live.utils.track.MoreSettingSaUtils

internal object CameraLivePushFragmentFontSizeObserver : (Int) -> Unit {
    override fun invoke(fontSize: Int) {
        val roomFontSize = PushMoreSettingHelper.getPublicScreenFontSize(fontSize)
        PushMoreSettingHelper.fontSize = roomFontSize
        MoreSettingSaUtils.trackFontSizeSetClick(roomFontSize)
    }
}
