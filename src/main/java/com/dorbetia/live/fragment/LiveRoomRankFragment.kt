/*
 * Shows one ranking list inside a live room, fed by its own LiveViewModel rather than a shared
 * one. request() asks the view model for the list matching roomId and type. observe() listens for
 * the result, splits it into the ranked rows and the viewer's own entry, and posts each into a
 * local RxLiveData; both streams are then passed to the two-argument observe. onDestroyView clears
 * the view model before the base teardown runs.
 */
package com.dorbetia.live.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.view.delegate.UiDelegate
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.bean.rank.RankList
import com.dorbetia.live.viewmodel.LiveViewModel

class LiveRoomRankFragment constructor(
    context: Context,
    roomId: Int,
    roomDetail: RoomDetail,
    override var type: Int = 0,
    isAudienceLink: Boolean
): LiveRankFragment(
    context, roomId, roomDetail, isAudienceLink
) {
    private val rankListLiveData = RxLiveData<List<LiveRankingListItem>>()
    private val myRankLiveData = RxLiveData<LiveRankingListItem?>()
    val liveViewModel = LiveViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateViewModel(uiDelegate: UiDelegate) {
        liveViewModel.with<LiveViewModel>(this, uiDelegate)
    }

    override fun observe() {
        liveViewModel.rankListLiveDate.observe(this, DefaultObserver<RankList> { list ->
            rankListLiveData.postValue(list.items)
            myRankLiveData.postValue(list.item)
        })
        observe(rankListLiveData, myRankLiveData)
    }

    override fun getTips(): String {
        // Types 0 and 1 both give the room tips. Types 2 and 3 index the list at type - 1, so type
        // 3 picks entry 2, the platform streamer tips. Only types 0 to 3 map to a string.
        if (type == 0) {
            return getString(R.string.live_ranklist_room_tips)
        } else {
            return getString(
                listOf(
                    R.string.live_ranklist_room_tips,
                    R.string.live_ranklist_platform_tips,
                    R.string.live_ranklist_platform_streamer_tips,
                )[type - 1]
            )
        }
    }

    override fun request() {
        liveViewModel.rankList(roomId, type, true)
    }

    override fun onDestroyView() {
        // The fragment owns this view model, so it is cleared here, before the base class tears
        // down the view.
        liveViewModel.onCleared()
        super.onDestroyView()
    }
}
