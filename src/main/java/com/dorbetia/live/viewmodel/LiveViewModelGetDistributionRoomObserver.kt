/*
 * Handles a distribution room response: it records the origin, tracks a request event, stamps each
 * room with a join source, and then re-reads the personal recommendation setting. When that
 * setting is off, it empties the lists before posting.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.utils.LiveSettingManager
import com.dorbetia.live.widget.DistributeRoomView

class LiveViewModelGetDistributionRoomObserver(
    val viewModel: LiveViewModel,
    val position: Int,
    val from: String?,
    onError: MutableLiveData<Throwable>
) :
    RxViewModel.RxObserver<DistributeRoomResult>(onError) {
    override fun onNext(result: DistributeRoomResult) {
        // Position codes 1, 2 and 3 map to the home, search and follow pages; any other value is
        // reported as liveroom.
        val pos = when(position) {
            1 -> "homepage"
            2 -> "searchpage"
            3 -> "followpage"
            else -> "liveroom"
        }
        result.from = from
        SaUtils.track(
            SaPage.RecommendedInterfaceRequest,
            SaData().apply {
                putString(SaCol.TYPE, DistributeRoomView.getType(result.typeName))
                putString(SaCol.POSITION, pos)
            }
        )
        result.resources?.forEach { temp ->
            temp.rooms.forEachIndexed { index, room ->
                val source = if (temp.sourceTags.size > index) {
                    temp.sourceTags[index]
                } else {
                    ""
                }
                room.source = RoomJoinSource(4, source)
            }
        }
        // 同步个性化推荐开关，关闭时清空推荐列表
        val lastEnable = viewModel.personalRecommendEnable
        // The setting is read again on every response, so a switch turned off since the last
        // request takes effect here.
        viewModel.personalRecommendEnable = LiveSettingManager.isPersonalRecommendEnable()
        LogManager.d("LiveViewModel", LiveViewModelGetDistributionRoomOnNextLambda(lastEnable, viewModel))
        // Only the lists are cleared; the result is still posted, so observers receive an empty
        // recommendation.
        if (!viewModel.personalRecommendEnable) {
            result.items = listOf()
            result.resources = listOf()
        }
        viewModel.distributeRoomLiveData.postValue(result)
    }
}
