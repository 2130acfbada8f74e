package com.dorbetia.music.lyric.widget

import android.graphics.Color
import android.widget.TextView
import com.dorbetia.android.utils.dpf

/**
 * The shadow the room's music texts (lyrics, entrance) are drawn with, so white text stays
 * readable on any video behind it.
 */
object RoomMusicTextShadowHelper {

    private val SHADOW_COLOR = Color.parseColor("#66000000")

    fun setShadowLayer(textView: TextView) {
        textView.setShadowLayer(2.dpf, 0f, 1.dpf, SHADOW_COLOR)
    }

    fun clearShadowLayer(textView: TextView) {
        textView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
    }
}
