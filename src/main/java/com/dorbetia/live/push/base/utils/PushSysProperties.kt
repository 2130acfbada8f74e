/*
 * Single shared holder of the current PushStreamConfig, starting from a default instance.
 */
package com.dorbetia.live.push.base.utils

import com.dorbetia.live.push.base.bean.PushStreamConfig

object PushSysProperties {
    val pushStreamConfig = Property(PushStreamConfig())
}
