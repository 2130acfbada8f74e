/*
 * Flips onlyStreamers by passing 3 and its negation to updateImSetting whenever resumed.
 */
package com.dorbetia.live.home.message.settings

import com.dorbetia.live.base.design.widget.Continuation

/**
 * 切换“仅主播”设置
 */
private class MessageSettingsBindContinuation(private val activity: MessageSettingsActivity): Continuation {
    override fun resume() {
        // A null imSetting makes resume a no-op and guards the !! below.
        if (activity.imSetting == null) return
        activity.updateImSetting(3, !activity.imSetting!!.onlyStreamers)
    }
}
