/*
 * Captures a RoomDetail and a RoomType, and on each invoke formats the room's isFilm, the type and
 * the extra orientation into one string.
 */
package com.dorbetia.live.film.widget

import com.dorbetia.live.base.bean.room.RoomType
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.isFilm

internal class FilmConstraintControllerSingleVideoCallClosure(
    private val roomDetail: RoomDetail,
    private val roomType: RoomType,
) : Function0<Any> {
    override fun invoke(): Any {
        // If room.extra is null, the ?. call gives null and the template prints "null".
        return "singleVideoCall: roomDetail.isFilm=${roomDetail.isFilm}, roomType=${roomType}, extra?.orientation=${roomDetail.room.extra?.orientation}"
    }
}
