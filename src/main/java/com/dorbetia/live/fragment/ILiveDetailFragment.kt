/*
 * Contract for a live detail screen: settable room id, appending socket messages, and anchor and
 * landscape queries.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.bean.socket.BaseSocketData

interface ILiveDetailFragment {
    var roomId: Int
    fun addMessage(data: BaseSocketData)
    fun isAnchor(): Boolean
    fun isSupportLand(): Boolean
}
