/*
 * Always builds a new ZegoPushHelper for the given PushContext, one per call.
 */
package com.dorbetia.push

import com.dorbetia.live.push.base.PushContext
import com.dorbetia.live.push.base.PushHelper

object PushHelperFactory {
    fun getPushHelper(pushContext: PushContext): PushHelper =
        ZegoPushHelper(pushContext)
}
