/*
 * Supplies the red-packet delay time from system config key "delayRedpacketTime", or 5 when it is
 * not set.
 */
package com.dorbetia.live.widget.dialog.redpaper

import com.dorbetia.live.base.config.utils.SysConfigUtil

internal object DelayTimeProvider : () -> Int {
    override fun invoke(): Int {
        return SysConfigUtil.getInt("delayRedpacketTime", 5)
    }
}
