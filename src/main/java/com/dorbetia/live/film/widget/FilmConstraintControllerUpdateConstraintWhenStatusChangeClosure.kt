/*
 * Holds a tag and a RoomDetail; each invoke returns the tag, a fixed label and the room's current
 * isFilm value as one string.
 */
package com.dorbetia.live.film.widget

import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.isFilm

internal class FilmConstraintControllerUpdateConstraintWhenStatusChangeClosure(
    private val tag: String,
    private val roomDetail: RoomDetail,
) : Function0<Any> {
    override fun invoke(): Any {
        return "$tag -- updateConstraintWhenStatusChange: roomDetail.isFilm=${roomDetail.isFilm}"
    }
}
