/*
 * Declares what each co-host seat supports: attach, detach and login hooks, updates from
 * LinkSeatData or null, its index, and video capture and self-preview lookup. A nested Listener
 * carries the seat's taps outward, such as mute, invite, follow, gift value, profile and presents.
 */
package com.dorbetia.live.link.layout.seat

import android.view.TextureView
import android.view.View
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.link.bean.LinkSeatData

interface ILinkSeat {
    fun onAttach()
    fun onDetach()
    fun onLoginSuccess()
    fun update(data: LinkSeatData?)
    val index: Int
    fun getVideoCapture(): VideoCaptureData
    fun findSelfOnSeat(): TextureView?
    fun findCleanScreenViews(): List<View>
    interface Listener{
        fun onClickVoice(roomId: Int, toMute: Boolean)
        fun onClickInvite()
        fun onClickFollow(accountId: String, toFollow: Boolean)
        fun onClickGiftValue(accountId: String, targetRoomId: Int)
        fun onClickAccountInfo(accountId: String)
        fun onSendPresent(data: LinkSeatData)
    }
}
