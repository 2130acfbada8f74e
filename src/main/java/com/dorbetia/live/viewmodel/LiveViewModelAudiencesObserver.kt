/*
 * Completes an audiences response with the request's paging arguments, caches its accounts for the
 * room, posts it, and then refreshes car info for that room.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.AudiencesResult
import com.dorbetia.live.dao.AccountDAO

class LiveViewModelAudiencesObserver(
    val viewModel: LiveViewModel,
    val isAll: Boolean,
    val aids: List<String>?,
    val offset: Int?,
    val limit: Int?,
    val roomId: Int
) : RxViewModel.RxObserver<AudiencesResult>() {

    override fun onNext(result: AudiencesResult) {
        result.all = isAll
        // Null request arguments become an empty list or zero, so observers never see null here.
        result.aids = aids ?: arrayListOf()
        result.offset = offset ?: 0
        result.limit = limit ?: 0
        // Cached before posting so observers that read AccountDAO for this room find the new
        // accounts.
        AccountDAO.getInstance(roomId).putAll(result.allAccounts)
        viewModel.audiencesLiveData.postValue(result)
        viewModel.updateAccountCarInfo(roomId)
    }
}
