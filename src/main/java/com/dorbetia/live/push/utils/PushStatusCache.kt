package com.dorbetia.live.push.utils

import com.dorbetia.live.push.const_.PushStatusEnum

object PushStatusCache {

    /**
     * This is shared by every caller in the process and holds STOP_PUSH until something assigns
     * it.
     */
    var pushStatus: PushStatusEnum = PushStatusEnum.STOP_PUSH

}
