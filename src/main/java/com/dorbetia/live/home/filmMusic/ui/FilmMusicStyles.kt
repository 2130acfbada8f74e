package com.dorbetia.live.home.filmMusic.ui

import androidx.core.graphics.toColorInt
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.library.R
import com.dorbetia.sawa.base.extension.getColorGlobal

/**
 * 影音tab样式
 */
object FilmMusicStyles {

    /**
     * 主标题栏样式
     */
    val titleStyle = FilmMusicColor(
        musicColor = getColorGlobal(R.color.T_700),
        filmColor = getColorGlobal(R.color.T_100),
    )

    /**
     * 音乐tab的样式
     */
    val musicTabTitleStyle = FilmMusicColor(
        musicColor = "#FFFFFF".toColorInt(),
        filmColor = "#80ffffff".toColorInt(),
    )

    /**
     * 影视tab的样式
     */
    val filmTabTitleStyle = FilmMusicColor(
        musicColor = "#A4A4A8".toColorInt(),
        filmColor = "#333333".toColorInt(),
    )

    /**
     * 搜索框样式
     */
    val searchStyle = SearchStyle(
        backgroundColor = FilmMusicColor("#1affffff".toColorInt(), "#b2f6f5fa".toColorInt()),
        iconColor = FilmMusicColor("#33ffffff".toColorInt(), "#33000000".toColorInt()),
        textColor = FilmMusicColor("#4dffffff".toColorInt(), "#d0cfd4".toColorInt()),
    )

    /**
     * 音乐tab选中时，tab灰色透明信号
     */
    val onMusicTabAlpha = if (DevConstants.isMaiJingxing()) .1f else .5f
}
