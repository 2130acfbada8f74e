/*
 * Applies a room title-cover response in order: push bitrate settings, the face auth pack when
 * present, and the push level. It then caches the response, sets the global room id, and posts it
 * to live data and the event bus.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg
import com.dorbetia.live.event.LiveRoomTitleCoverUpdateEvent
import com.dorbetia.live.push.AuthpackUtil
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import org.greenrobot.eventbus.EventBus

fun RoomTitleCoverObserver(
    viewModel: LivePushViewModel,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<LiveRoomTitleCoverRspMsg> = with(viewModel) {
    object : RxViewModel.RxObserver<LiveRoomTitleCoverRspMsg>(data) {

        override fun onNext(titleCover: LiveRoomTitleCoverRspMsg) {

            //推流码率设置
            StreamerDefinitionUtil.setPushSettings(titleCover.settings, titleCover.setting)

            //开启人脸验证服务
            if (titleCover.faceAuthPack.isNotEmpty()) {
                // Skipped when faceAuthPack is empty.
                AuthpackUtil.writeStore(titleCover.faceAuthPack)
            }

            DefinitionUtils.fitPushLevel(titleCover.pushLevel)

            // The cache and roomId are set before the posts below, so observers and event
            // subscribers that read them see this room.
            viewModel.liveDAO.putTitleCover(titleCover)
            DataJavaModule.roomId = titleCover.roomId
            viewModel.liveRoomTitleCoverData.postValue(titleCover)

            // Sends the same response to EventBus subscribers as well as to liveRoomTitleCoverData
            // observers.
            EventBus.getDefault().post(LiveRoomTitleCoverUpdateEvent(titleCover))
        }
    }
}
