/*
 * Handles a successful room join. It caches the room and its detail, applies the push level and
 * pull URL settings, and records whether the current user is the streamer. It then tags the detail
 * with this observer's tag and posts it to the join LiveData. If the room's streamer field reads
 * as null, the join is turned into an error. Errors go to the join LiveData's error channel.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.utils.definition.UserDefinitionUtil
import com.blankj.utilcode.util.ReflectUtils

class LiveViewModelJoinObserver(
    private val viewModel: LiveViewModel,
    private val tag: String
) : RxViewModel.RxObserver<RoomDetail>() {
    override fun onNext(roomDetail: RoomDetail) {
        viewModel.liveDAO.put(roomDetail.room)
        viewModel.liveDAO.put(roomDetail)
        PushNetworkLogger.log("current streamer level: ${roomDetail.pushLevel}")
        UserDefinitionUtil.setLivingPushLevel(roomDetail.pushLevel)
        UserDefinitionUtil.setPullSettings(roomDetail.pullUrls, roomDetail.pullUrl)
        // The self flag is true only when myId equals streamerId.
        viewModel.liveDAO.putIsSelf(roomDetail.room.id, roomDetail.myId == roomDetail.streamerId)
        try {
            // The streamer field is read by reflection. If reflection throws, the exception is
            // only printed and the join still gets posted.
            val streamer: Streamer? = ReflectUtils.reflect(roomDetail.room).field("streamer").get()
            if (streamer == null) {
                // The caching and settings above have already run by the time this error is
                // raised.
                onError(RuntimeException("自定义错误，streamer==null"))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        roomDetail.tag = tag
        viewModel.joinRoomLiveData.postValue(roomDetail)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.joinRoomLiveData.errorLiveData.postValue(e)
    }

}
