/*
 * Fetches recommended rooms and posts each result into its own RxLiveData for observers: the
 * dialog recommendation, the short recommended list and the hottest online room. Each request
 * subscribes directly to a proxy created through Network.proxy, and only values delivered to
 * onNext are posted. The first two requests hand the observer the error LiveData of their target.
 * The requests are independent and may be repeated, and each call posts its own result.
 */
package com.dorbetia.live.home.recommend.dialog

import com.dorbetia.live.api.LiveApi
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.dorbetia.network.Network

class LiveRecommendViewModel : RxViewModel() {
    private val liveRecommendApi: LiveRecommendApi =
        Network.proxy(LiveRecommendApi::class.java)

    val liveRecommendData = RxLiveData<RecommendRoom>()

    val recommendRoomsLiveData = RxLiveData<List<Room>>()

    private val liveApi: LiveApi by lazy {
        Network.proxy(LiveApi::class.java)
    }

    /**
     * Created on first access, like liveApi, so callers that never ask for the hottest room never
     * build it.
     */
    val maxHotRoomLiveData: RxLiveData<Room> by lazy {
        RxLiveData()
    }

    /**
     * 获取弹窗推荐的room
     */
    fun getDialogRecommendRoom(data: String?) {
        // A null argument is sent as an empty string, the same as the API default.
        liveRecommendApi.getDialogRecommendRoom(data ?: "")
            .subscribe(object : RxObserver<RecommendRoom>(liveRecommendData.errorLiveData) {
                override fun onNext(t: RecommendRoom) {
                    liveRecommendData.postValue(t)
                }
            })


    }


    fun getRecommendRoomList(limit: Int = 4) {
        liveRecommendApi.getRecommendRoom(limit)
            .subscribe(object : RxObserver<List<Room>>(recommendRoomsLiveData.errorLiveData) {
                override fun onNext(t: List<Room>) {
                    recommendRoomsLiveData.postValue(t)
                }
            })
    }

    /**
     * Picks the online room with the highest hot among the 20 rooms fetched with status 1, skipping
     * excludeRoomId.
     */
    fun requestMaxHotRoom(excludeRoomId: Int) {
        liveApi.rooms(status = 1, only_follow = false, limit = 20, offset = 0)
            .subscribe(object : RxObserver<RoomListData>() {
                override fun onNext(t: RoomListData) {
                    // Strict < keeps the first of equal hot values: hot 5, 9, 9 picks the first 9.
                    // If every room is offline or excluded, nothing is posted and observers keep
                    // their previous value.
                    var maxHotRoom: Room? = null
                    t.items.forEach { room ->
                        if (room.isOnline() && room.id != excludeRoomId
                            && (maxHotRoom == null || maxHotRoom!!.hot < room.hot)
                        ) {
                            maxHotRoom = room
                        }
                    }
                    if (maxHotRoom != null) {
                        maxHotRoomLiveData.postValue(maxHotRoom)
                    }
                }
            })
    }
}
