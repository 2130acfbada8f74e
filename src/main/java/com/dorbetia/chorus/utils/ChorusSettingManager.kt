/*
 * Keeps chorus audio settings in observable live data and in step with a server volume API.
 * querySetting fetches the stored settings and posts them into the live data.
 * setAccompanimentVolume and setChorusVolume send a full volume set built from the new value plus
 * the current live data, and post the new value only after the call succeeds. Room mode shapes
 * each request: a KTV room sends its room id and KTV type, any other room sends a null room id and
 * ORDER type. Network work runs in AppScope coroutines, so results arrive later.
 */
package com.dorbetia.chorus.utils

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioOrderTypEnum

object ChorusSettingManager {

    val vocalVolumeLiveData: ZpLiveData<Int> by lazy { ZpLiveData() }
    val accompanimentVolumeLiveData: ZpLiveData<Int> by lazy { ZpLiveData() }
    val chorusVolumeLiveData: ZpLiveData<Int> by lazy { ZpLiveData() }
    val enableVocalTrackLiveData: ZpLiveData<Boolean> by lazy { ZpLiveData() }

    val closeChorusLiveData: ZpLiveData<Boolean> by lazy { ZpLiveData() }

    internal val api: AudioApi by lazy {
        Network.proxy(AudioApi::class.java)
    }

    /**
     * With no room the status is looked up for id 0; the current room id is returned only in a KTV
     * room, otherwise null.
     */
    internal val roomId: Int? get() = if (RoomStatusAny.of(LiveRoomManager.room?.id ?: 0).roomStatusCompact.isKtv) {
        LiveRoomManager.room?.id
    } else {
        null
    }

    internal val type: AudioOrderTypEnum get() = if (RoomStatusAny.of(LiveRoomManager.room?.id ?: 0).roomStatusCompact.isKtv) {
        AudioOrderTypEnum.KTV
    } else {
        AudioOrderTypEnum.ORDER
    }

    fun querySetting() {
        AppScope.launch {
            val result = safeApiCall {
                api.audioQueryVolume(type).toZpResult()
            }
            result.onSuccess {
                vocalVolumeLiveData.postValue(it.vocalVolume)
                accompanimentVolumeLiveData.postValue(it.accompanimentVolume)
                enableVocalTrackLiveData.postValue(it.enableVocalTrack)
                chorusVolumeLiveData.postValue(it.chorusVolume)
            }
            result.onError {
            }
        }
    }

    /**
     * The local audio stream is switched and the click tracked right away, before the coroutine's
     * server update, so the local change happens even if that update fails.
     */
    fun setEnableVocalTrack(enable: Boolean) {
        ServiceProviders.getService(ILiveService::class.java)?.getChorusStatusManager()?.switchAudioSteam(
            enable
        )
        ChorusSaUtils.trackOriginalSetClick(enable)
        AppScope.launch {
            // The qualified name calls the package-level function, not this member of the same
            // name.
            com.dorbetia.chorus.utils.setEnableVocalTrack(enable)
        }
    }

    fun setVocalVolume(value: Int) {
        AppScope.launch {
            com.dorbetia.chorus.utils.setVocalVolume(value)
        }
    }

    /**
     * 点歌模式只设bgmVolume, ktv点歌模式传bgmVolume|chorusVolume
     */
    fun setAccompanimentVolume(value: Int) {
        AppScope.launch {
            val result = safeApiCall {
                // Unset values fall back to false and 80; chorusVolume is null outside KTV, and in
                // KTV the current value or 30.
                api.audioSetVolume(
                    accompanimentVolume = value,
                    enableVocalTrack = enableVocalTrackLiveData.value ?: false,
                    chorusVolume = cacheChorusVolume,
                    roomId = roomId,
                    audioModeType = type,
                    vocalVolume = vocalVolumeLiveData.value ?: 80
                ).toZpResult()
            }
            result.onSuccess {
                // Only on success are the local music volume and the live data changed; on failure
                // a toast shows and the live data keep their old value.
                ServiceProviders.getService(ILiveService::class.java)?.getChorusStatusManager()?.setMusicVolume(value)
                accompanimentVolumeLiveData.postValue(value)
            }
            result.onError {
                Toasty.showShort(it.toastOrMessage)
            }
        }
    }

    fun setChorusVolume(value: Int) {
        AppScope.launch {
            val result = safeApiCall {
                // The accompaniment falls back to 80, and the new chorus value is sent even
                // outside KTV mode.
                api.audioSetVolume(
                    accompanimentVolume = accompanimentVolumeLiveData.value ?: 80,
                    enableVocalTrack = enableVocalTrackLiveData.value ?: false,
                    chorusVolume = value,
                    roomId = roomId,
                    audioModeType = type,
                    vocalVolume = vocalVolumeLiveData.value ?: 80
                ).toZpResult()
            }
            result.onSuccess {
                chorusVolumeLiveData.postValue(value)
            }
            result.onError {
                Toasty.showShort(it.toastOrMessage)
            }
        }
    }

    /**
     * Gives the chorus volume to send: 30 before any value is known in KTV mode, null in other
     * rooms.
     */
    internal val cacheChorusVolume: Int? get() = if (type == AudioOrderTypEnum.KTV) {
        chorusVolumeLiveData.value ?: 30
    } else {
        null
    }
}
