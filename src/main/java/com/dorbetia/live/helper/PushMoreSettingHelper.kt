/*
 * Holds two process-wide live settings, the public-screen message font size and the streamer
 * invisibility flag. Each setting is backed by lazily created live data that observers can watch,
 * and a plain property reads it with a default and writes through to it.
 */
package com.dorbetia.live.helper

import android.os.Looper
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.live.bean.RoomFontSizeEnum

object PushMoreSettingHelper {

    /**
     * 屏幕公屏展示消息字体大小
     */
    val fontSizeLiveData by lazy { ZpLiveData<RoomFontSizeEnum>() }
    var fontSize: RoomFontSizeEnum
        get() = fontSizeLiveData.value ?: RoomFontSizeEnum.SMALL
        set(value) {
            // Calls setValue when already on the main looper and postValue from any other thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                fontSizeLiveData.setValue(value)
            } else {
                fontSizeLiveData.postValue(value)
            }
        }

    /**
     * Maps a stored id to a size; any id matching neither LARGE nor MIDDLE, such as an unknown
     * value, falls back to SMALL.
     */
    fun getPublicScreenFontSize(size: Int): RoomFontSizeEnum {
        return when (size) {
            RoomFontSizeEnum.LARGE.id -> RoomFontSizeEnum.LARGE
            RoomFontSizeEnum.MIDDLE.id -> RoomFontSizeEnum.MIDDLE
            else -> RoomFontSizeEnum.SMALL
        }
    }

    /**
     * 主播隐身
     */
    val roomInvisibilityLiveData by lazy { ZpLiveData<Boolean>() }
    var roomInvisibility: Boolean
        get() = roomInvisibilityLiveData.value ?: false
        set(value) {
            // Posts even on the main thread, unlike fontSize.
            roomInvisibilityLiveData.postValue(value)
        }

}
