/*
 * Requests the PK ranking for one selected room through fetchPkRankList, then posts either the
 * mapped rank rows or the failure exception to rankingLiveData.
 */
package com.dorbetia.live.rank.present

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCallLoading

suspend fun PresentRankViewModel.loadPkRankList(selectRoomId: Int, roomId: Int) {
    val roomIds = arrayListOf(selectRoomId)
    val listLiveData = rankingLiveData
    return when (
        val ret =
            safeApiCallLoading(listLiveData) { fetchPkRankList(this, roomId, roomIds) }
    ) {
        is ZpResult.Success -> {
            listLiveData.postValue(
                ret.data.items.let {
                    // Only the first group's items are used; an empty response posts an empty
                    // list, not an error.
                    if (it.isNotEmpty()) {
                        it[0].items
                    } else {
                        listOf()
                    }
                }.map { rank -> map(rank) }
            )
        }
        is ZpResult.Error -> {
            listLiveData.errorLiveData.postValue(ret.exception)
        }
    }
}
