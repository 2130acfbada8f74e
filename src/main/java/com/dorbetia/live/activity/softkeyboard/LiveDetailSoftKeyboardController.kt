/*
 * Groups room-selection and socket steps for LiveDetailActivity, reading roomId, roomIds and the
 * pull fragment from the activity each time they are used. observe() ties LiveViewModel observers
 * to the activity's lifecycle: offline rooms can pick the first room, and load errors can show
 * fallback content. The activity drives onRoomsResultChanged and onBackPressed.
 */
package com.dorbetia.live.activity.softkeyboard

import androidx.lifecycle.Observer
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.viewmodel.LiveViewModel

class LiveDetailSoftKeyboardController(
    val activity: LiveDetailActivity,
    val liveViewModel: LiveViewModel,
) {
    /**
     * These getters are not cached, so after changeRoomId they return the activity's new value.
     */
    private val roomId: Int
        get() = activity.roomId

    private val roomIds: List<Int>
        get() = activity.roomIds

    private val fragment: LiveDetailPullFragment?
        get() = activity.fragment

    fun onCreate() {
        SocketManager.getWebSocketUrl()
    }

    fun observe() {
        liveViewModel.offlineRoomsLiveData.observe(activity,
            Observer { roomsResult ->
                if (roomId == 0 && roomIds.isEmpty() && roomsResult.roomIds.isNotEmpty()) {
                    activity.changeRoomId(roomsResult.roomIds[0])
                }
            })
        // One observer serves both error streams, so either failure is handled the same way; if
        // fragment is null, nothing is shown.
        val observer = DefaultObserver<Throwable> { e ->
            if (roomId == 0) {
                fragment?.showMoreLiveButton()
                fragment?.showHotList()
            }
        }
        liveViewModel.roomsLiveData.errorLiveData.observe(activity, observer)
        liveViewModel.offlineRoomsLiveData.errorLiveData.observe(activity, observer)
    }

    // 尚未选定房间时，切换到第一个房间；没有房间则请求离线房间
    fun onRoomsResultChanged(roomsResult: RoomsResult?, requestOffline: () -> Unit) {
        if (roomId == 0) {
            // The room list checked here is the activity's roomIds, not the one in the passed
            // result.
            if (roomIds.isNotEmpty()) {
                activity.changeRoomId(roomIds[0])
            } else {
                requestOffline()
            }
        }
    }

    fun onBackPressed() {
        SocketManager.isClose = true
        SocketManager.onRelease()
    }
}
