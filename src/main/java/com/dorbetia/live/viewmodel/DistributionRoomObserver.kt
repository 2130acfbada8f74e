/*
 * Builds an Rx observer for distributed room recommendations. It tags the result with its caller
 * and sends a tracking event with the result type and page. It then gives each resource room a
 * join source, re-reads the personal recommendation setting, and empties the lists when that
 * setting is off before posting to distributeRoomLiveData.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.utils.LiveSettingManager
import com.dorbetia.live.widget.DistributeRoomView
import com.dorbetia.teledata.SaUtils

internal fun DistributionRoomObserver(
    viewModel: LiveViewModel,
    position: Int,
    from: String,
    data: MutableLiveData<Throwable>? = null
): RxViewModel.RxObserver<DistributeRoomResult> = with(viewModel) {
    object : RxViewModel.RxObserver<DistributeRoomResult>(data) {
    override fun onNext(ret: DistributeRoomResult) {
        // Positions 1, 2 and 3 map to the home, search and follow pages; any other value, such as
        // 0, is reported as liveroom.
        val positionName = when (position) {
            1 -> "homepage"
            2 -> "searchpage"
            3 -> "followpage"
            else -> "liveroom"
        }
        ret.from = from
        val saData = SaData()
        saData.putString(SaCol.TYPE, DistributeRoomView.getType(ret.typeName))
        saData.putString(SaCol.POSITION, positionName)
        SaUtils.track(SaPage.RecommendedInterfaceRequest, saData)
        ret.resources?.forEach { item ->
            item.rooms.forEachIndexed { index, room ->
                val sourceTag = if (item.sourceTags.size > index) {
                    item.sourceTags[index]
                } else ""
                room.source = RoomJoinSource(4, sourceTag!!)
            }
        }
        val pre = viewModel.personalRecommendEnable
        // Update immediately, make sure the enable is correct here
        viewModel.personalRecommendEnable = LiveSettingManager.isPersonalRecommendEnable()
        L.d("LiveViewModel") {
            "getDistributionRoom: onNext, personalRecommendEnable=$pre -> ${viewModel.personalRecommendEnable}"
        }

        // When disabled, both lists are cleared but the result is still posted, so observers
        // receive an empty result rather than nothing.
        if (!viewModel.personalRecommendEnable) {
            // 不允许向用户推荐房间
            ret.items = emptyList()
            ret.resources = emptyList()
        }
        viewModel.distributeRoomLiveData.postValue(ret)
    }
}
}
