/*
 * Room controller base for push screens, bound to the push fragment and marked as
 * IRoomPushController.
 */
package com.dorbetia.live.room.controller

import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.push.fragment.AbsLivePushFragment

open class AbsPushController(
    open val pushFragment: AbsLivePushFragment,
) : AbsRoomController(pushFragment), IRoomPushController
