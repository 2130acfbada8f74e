package com.dorbetia.live.fragment

import com.dorbetia.live.bean.socket.BaseSocketData

interface ILiveDetailFragment {
    /**
     * Mutable, so the room can be reassigned on an existing instance.
     */
    var roomId: Int
    fun addMessage(data: BaseSocketData)
    val isAnchor: Boolean
    val isSupportLand: Boolean
}
