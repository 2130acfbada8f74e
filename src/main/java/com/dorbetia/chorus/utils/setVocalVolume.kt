/*
 * Sends a new vocal volume to the server with the other current settings, then applies it to the
 * chorus status manager and publishes it only on success.
 */
package com.dorbetia.chorus.utils

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.utils.ext.toastOrMessage

internal suspend fun setVocalVolume(value: Int) {
    with(ChorusSettingManager) {
        val result = safeApiCall {
            api.audioSetVolume(
                accompanimentVolumeLiveData.value ?: 30, type, cacheChorusVolume, enableVocalTrackLiveData.value
                    ?: false, roomId, value).toZpResult()
        }

        result.onSuccess {
            ServiceProviders.getService(ILiveService::class.java)?.getChorusStatusManager()?.setChorusVoiceVolume(value, true)
            vocalVolumeLiveData.postValue(value)
        }

        result.onError { e ->
            Toasty.showShort(e.toastOrMessage)
            // On failure the error is toasted and the last accepted volume is posted again, so
            // observers see the unchanged value.
            vocalVolumeLiveData.value?.let { current ->
                vocalVolumeLiveData.postValue(current)
            }
        }
    }
}
