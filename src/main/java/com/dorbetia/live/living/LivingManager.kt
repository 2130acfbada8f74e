/*
 * Shares the current fused room (live or KTV) detail and a room status through LiveData. Values
 * are posted, so callers need not be on the main thread. A detail can be cleared after a 5000 ms
 * delay. Any later send, delayed-clear request or clear cancels that pending task first.
 */
package com.dorbetia.live.living

import androidx.lifecycle.LiveData
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.bean.RoomDetail
import com.blankj.utilcode.util.ThreadUtils

object LivingManager {
    private const val TAG = "LivingManager"
    private const val DELAY_INTERVAL = 5000L

    private val clearTask = Runnable {
        _roomDetailLiveData.postValue(null)
    }

    /**
     * 融合直播间(直播中，ktv)数据
     */
    private val _roomDetailLiveData: BaseLiveData<RoomDetail> by lazy { BaseLiveData() }
    val roomDetailLiveData: LiveData<RoomDetail> = _roomDetailLiveData

    /**
     * 直播间状态
     */
    private val _roomStatusLiveData: BaseLiveData<Int> by lazy { BaseLiveData() }
    val roomStatusLiveData: LiveData<Int> = _roomStatusLiveData

    fun sendRoomDetail(roomDetail: RoomDetail) {
        ThreadUtils.getMainHandler().removeCallbacks(clearTask)
        _roomDetailLiveData.postValue(roomDetail)
    }

    fun sendRoomStatus(roomStatus: Int) {
        _roomStatusLiveData.postValue(roomStatus)
    }

    /**
     * The clear is scheduled only when roomId matches the shown room. For example, with room 42
     * shown, a call with 42 posts null after 5000 ms unless sendRoomDetail arrives first.
     */
    fun maybeClearRoomDetail(roomId: Int) {
        ThreadUtils.getMainHandler().removeCallbacks(clearTask)
        if (roomId == _roomDetailLiveData.value?.room?.id) {
            ThreadUtils.getMainHandler().postDelayed(clearTask, DELAY_INTERVAL)
        }
    }

    fun clear() {
        ThreadUtils.getMainHandler().removeCallbacks(clearTask)
        // clear empties both streams at once, with no delay.
        _roomDetailLiveData.postValue(null)
        _roomStatusLiveData.postValue(null)
    }
}
