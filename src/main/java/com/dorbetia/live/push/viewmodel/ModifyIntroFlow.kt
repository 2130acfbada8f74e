/*
 * Sends an intro change through safeApiCall. On success it updates the cached title cover, emits
 * an update event carrying the new and old covers, and posts the response tagged with the
 * attribute. Errors go to the error LiveData.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.live.event.LiveRoomTitleCoverUpdateEvent
import com.dorbetia.live.push.bean.modify.ModifyIntroAttribute
import com.dorbetia.live.push.bean.modify.ModifyIntroResult

internal suspend fun LivePushViewModel.modifyIntroFlow(
    liveData: ZpLiveData<ModifyIntroResult>,
    attribute: ModifyIntroAttribute,
    openIntro: Boolean,
    intro: String?
) {
    liveData.loadingLiveData.value = true
    when (val result = safeApiCall { modifyIntroRequest(openIntro, intro, attribute) }) {
        is ZpResult.Success -> {
            // Skipped when no title cover is cached, but the response is still posted.
            liveDAO.getTitleCover()?.let { old ->
                val new = when (attribute) {
                    ModifyIntroAttribute.OPEN_INTRO -> {
                        old.copy(openIntro = openIntro)
                    }
                    ModifyIntroAttribute.INTRO -> {
                        // A null intro keeps the cached intro, even though the request sent it as
                        // an empty string.
                        old.copy(intro = intro ?: old.intro, openIntro = openIntro)
                    }
                }
                liveDAO.putTitleCover(new)
                LiveRoomTitleCoverUpdateEvent.flow.emit(LiveRoomTitleCoverUpdateEvent(new, old))
            }
            result.data.modifyAttribute = attribute
            liveData.postValue(result.data)
        }
        is ZpResult.Error -> liveData.errorLiveData.postValue(result.exception)
    }
    // Reached after either branch, so loading is cleared on success and on error.
    liveData.loadingLiveData.value = false
}
