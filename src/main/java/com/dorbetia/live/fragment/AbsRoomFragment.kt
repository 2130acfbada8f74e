/*
 * Base for live-room fragments that share room state; roomArgs is lateinit, so a subclass must
 * assign it before any read.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.room.sa.RoomArguments

abstract class AbsRoomFragment : LiveBaseFragment(), ILiveDetailFragment {
    lateinit var roomArgs: RoomArguments
    override var roomId = 0
        set(value) {
            field = value
        }
    var isFirst = true
    abstract val curTsTime: Long
    var roomDetail: RoomDetail = RoomDetail()


}
