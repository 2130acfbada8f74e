/*
 * Blends a music-tab color toward a film-tab color according to how far the pager has scrolled.
 */
package com.dorbetia.live.home.filmMusic.ui

import androidx.annotation.ColorInt
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

data class FilmMusicColor(
    /**
     * 音乐tab颜色
     */
    @ColorInt
    val musicColor: Int,
    /**
     * 影视tab颜色
     */
    @ColorInt
    val filmColor: Int,
) {
    /**
     * 获取position上的color
     */
    fun getColor(position: Int, positionOffset: Float): Int {
        // The fraction is the larger of offset and position: page 0 at offset 0.3 blends 30%
        // toward filmColor, and page 1 at offset 0 gives filmColor.
        return ArgbEvaluatorHolder.eval(
            positionOffset.coerceAtLeast(position.toFloat()),
            musicColor,
            filmColor
        )
    }
}
