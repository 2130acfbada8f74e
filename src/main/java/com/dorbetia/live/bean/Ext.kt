/*
 * Extension members on RoomDetail that read the room's film status from the room status DAOs and
 * resolve the playback pull URL and its definition level. isFilm feeds roomType, and
 * getPullUrlLevel builds on getDefinitionPullUrl.
 */
package com.dorbetia.live.bean

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.room.RoomType
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.utils.definition.DefinitionUtils

/**
 * 获取电影模式屏幕方向
 */
val RoomDetail.filmOrientation: FilmOrientationEnum
    get() = RoomStatusDAO.getInstance(room.id).roomStatus.film.orientation

/**
 * 确认当前播放拉流地址
 */
fun RoomDetail.getDefinitionPullUrl(from: String): String {
    return DefinitionUtils.fitPullUrl(pullSettings, pullUrl, from = from)
}

/**
 * Looks up the level of the URL that getDefinitionPullUrl picked, by matching it against
 * pullSettings. If no setting has that exact URL, the Normal level is returned.
 */
fun RoomDetail.getPullUrlLevel(from: String): Int {
    val url = getDefinitionPullUrl(from)
    // Only the first setting with an equal URL is used when several share it.
    val setting = pullSettings.firstOrNull { it.pullUrl == url }
    return setting?.level ?: DefinitionLevel.Normal.value
}

/**
 * 获取房间类型
 */
val RoomDetail.roomType: RoomType
    get() = when {
        // Film is checked first, so a room that supports landscape but is in film mode is FILM,
        // not MOVIE.
        isFilm -> RoomType.FILM
        room.isSupportLand() -> RoomType.MOVIE
        else -> RoomType.NORMAL
    }

/**
 * 房间模式：电影模式、普通模式
 */
val RoomDetail.isFilm: Boolean
    get() = (DevConstants.containsDevFlag("film") && room.isSupportLand()) || IRoomStatusDAO.of(room.id).roomStatus.film.isFilm()
