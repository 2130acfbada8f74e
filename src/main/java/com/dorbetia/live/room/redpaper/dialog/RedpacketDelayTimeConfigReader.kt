/*
 * Returns the integer config value "delayRedpacketTime", passing 5 to SysConfigUtil as the
 * default.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.base.config.utils.SysConfigUtil

internal object RedpacketDelayTimeConfigReader : Function0<Int> {
    override fun invoke(): Int = SysConfigUtil.getInt("delayRedpacketTime", 5)
}
