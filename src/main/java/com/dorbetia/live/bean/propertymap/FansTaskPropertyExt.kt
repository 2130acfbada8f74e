/*
 * A task is valid while PROCESSING, or while DONE or FAIL before disappearTime; IDLE is never
 * valid.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.base.utils.TimestampUtils

fun FansTaskProperty.valid(): Boolean {
    // Milliseconds become seconds to match disappearTime.
    val currentTs = TimestampUtils.getTimestamp() / 1000
    return status == FansTaskProperty.STATUS_PROCESSING
            || (status == FansTaskProperty.STATUS_DONE && currentTs < disappearTime)
            || (status == FansTaskProperty.STATUS_FAIL && currentTs < disappearTime)
}
