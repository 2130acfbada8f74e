/*
 * Sends the vocal-track switch to the server with the current volumes, using 30 for accompaniment
 * and 80 for vocal when unset, and records the switch only on success.
 */
package com.dorbetia.chorus.utils

import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult

internal suspend fun setEnableVocalTrack(enable: Boolean) {
    with(ChorusSettingManager) {
        val result = safeApiCall {
            api.audioSetVolume(
                accompanimentVolumeLiveData.value ?: 30,
                type,
                cacheChorusVolume,
                enable,
                roomId,
                vocalVolumeLiveData.value ?: 80,
            ).toZpResult()
        }

        result.onSuccess {
            enableVocalTrackLiveData.postValue(enable)
        }
        result.onError {
        }
    }
}
