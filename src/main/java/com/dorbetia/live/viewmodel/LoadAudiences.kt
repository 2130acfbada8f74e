/*
 * Loads one page of a room's audience through fetchAudiences inside safeApiCall. On success it
 * caches and posts the result; on failure it posts the exception to
 * audiencesLiveData.errorLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.live.base.bean.room.toLocalAccountItems
import com.dorbetia.live.bean.AudiencesResult
import com.dorbetia.live.dao.AccountDAO

internal suspend fun LiveViewModel.loadAudiences(
    roomId: Int,
    aids: List<String>?,
    all: Boolean,
    limit: Int?,
    needOfflineDatas: Boolean,
    offset: Int?,
) {
    val result = safeApiCall { fetchAudiences(aids, all, limit, needOfflineDatas, offset, roomId) }
    when (result) {
        is ZpResult.Success -> {
            // Null request parameters are stored as defaults: empty aids, offset 0 and limit 0.
            val audiencesResult = AudiencesResult(result.data).also {
                it.isAll = all
                it.aids = aids ?: arrayListOf()
                it.offset = offset ?: 0
                it.limit = limit ?: 0
            }
            // Accounts are written to the room's AccountDAO before the post, and car info is
            // refreshed after it.
            AccountDAO.getInstance(roomId).putAll(audiencesResult.allAccounts.toLocalAccountItems())
            audiencesLiveData.postValue(audiencesResult)
            updateAccountCarInfo(roomId)
        }
        is ZpResult.Error -> {
            audiencesLiveData.errorLiveData.postValue(result.exception)
        }
    }
}
