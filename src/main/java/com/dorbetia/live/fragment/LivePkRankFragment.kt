/*
 * Shows one side of a PK ranking. A PkRankResult reaches the view model's pkRanksLiveData either
 * from request() or from updateRank(). The observer takes one side's list and reposts it to
 * rankListLiveData, which is handed to the base class's observe. The view model is bound in
 * onCreateViewModel and cleared in onDestroyView.
 */
package com.dorbetia.live.fragment

import android.content.Context
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.view.delegate.UiDelegate
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.PkRankResult
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.viewmodel.LiveCallViewModel

class LivePkRankFragment(
    context: Context,
    roomId: Int,
    roomDetail: RoomDetail,
    private val isThis: Boolean,
    isAudienceLink: Boolean
) : LiveRankFragment(context, roomId, roomDetail, isAudienceLink) {

    fun isThis() = isThis

    private val rankListLiveData = RxLiveData<List<LiveRankingListItem>>()
    private val liveCallViewModel = LiveCallViewModel()

    override fun onCreateViewModel(uiDelegate: UiDelegate) {
        liveCallViewModel.with<LiveCallViewModel>(this, uiDelegate)
    }

    override fun observe() {
        liveCallViewModel.pkRanksLiveData.observe(this, DefaultObserver { rank ->
            rank ?: return@DefaultObserver
            // isThis selects the side: true yields thisItems and false yields thatItems.
            val items = if (isThis) rank.thisItems else rank.thatItems
            rankListLiveData.postValue(items)
        })
        observe(rankListLiveData, RxLiveData())
    }

    override fun getTips(): String = getString(R.string.live_pk_dialog_tips)

    override fun request() {
        // side is 1 for this team and 2 for the other team, matching isThis, and the list is
        // limited to 100 entries.
        liveCallViewModel.pkRankingList(roomDetail.room.id, isBoth = true, side = if (isThis) 1 else 2, limit = 100)
    }

    /**
     * 刷新“本队”或“对方”排行榜数据
     */
    fun updateRank(rank: PkRankResult) {
        // Posting here goes through the same observer as a request() result, so the side filtering
        // still applies.
        liveCallViewModel.pkRanksLiveData.postValue(rank)
    }

    override fun onDestroyView() {
        liveCallViewModel.onCleared()
        super.onDestroyView()
    }
}
