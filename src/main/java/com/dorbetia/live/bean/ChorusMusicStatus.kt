/*
 * Holds a live room's chorus playback state, including original-audio and playing flags, the
 * player duration, and separate order settings for chorus and KTV modes. Each getter takes an
 * isKtv flag and reads KTV settings when it is true, otherwise the chorus function settings.
 */
package com.dorbetia.live.bean

import com.dorbetia.network.api.AudioOrderSettingPeyTypeEnum

data class ChorusMusicStatus(
    val isOriginAudio: Boolean = false,
    val isMusicPlaying: Boolean = false,
    private val playerDuration: Long = 0,
    val functionInfo: ChorusFunctionInfo = ChorusMusicServerStatus().toFunctionInfo(0),
    val musicInfo: ChorusMusicInfo = ChorusMusicServerStatus().toMusicInfo(),
    val ktvFunctionInfo: KTVFunctionInfo = KTVChorusServerStatus().toFunctionInfo(0, KTVStage.NONE),
) {
    // Falls back to the song length (seconds) when the player has not reported a duration yet
    val duration: Long
        get() = if (playerDuration <= 0) {
            // A non-positive player duration with musicTime 180 yields 180000.
            musicInfo.musicTime * 1000
        } else {
            playerDuration
        }

    fun isOrderPey(isKtv: Boolean): Boolean {
        return if (isKtv)
            ktvFunctionInfo.orderPayType == AudioOrderSettingPeyTypeEnum.PAY.value
        else
            functionInfo.orderPayType == AudioOrderSettingPeyTypeEnum.PAY.value
    }

    fun getOrderCost(isKtv: Boolean): Int {
        return if (isKtv)
            ktvFunctionInfo.orderCost
        else
            functionInfo.anchorSingCost
    }

    fun getOrderGiftUrl(isKtv: Boolean): String? {
        return if (isKtv)
            ktvFunctionInfo.orderGiftUrl
        else
            functionInfo.anchorSingGiftUrL
    }

}
