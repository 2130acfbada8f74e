/*
 * Holds a tag and a RoomDetail; each invoke builds a fresh string from the tag and the room's
 * filmOrientation.
 */
package com.dorbetia.live.film.widget

import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.filmOrientation

internal class FilmConstraintControllerChangeFilmLayoutConstraintClosure(
    private val tag: String,
    private val roomDetail: RoomDetail,
) : Function0<Any> {
    override fun invoke(): Any {
        // filmOrientation is read when invoke runs, not when the object is built.
        return "$tag -- changeFilmLayoutConstraint: roomDetail.filmOrientation=${roomDetail.filmOrientation}"
    }
}
