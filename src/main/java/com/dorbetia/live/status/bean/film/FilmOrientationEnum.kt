/*
 * Film orientations whose numeric values are copied from the room OrientationEnum constants.
 */
package com.dorbetia.live.status.bean.film

import com.dorbetia.live.status.bean.room.OrientationEnum

enum class FilmOrientationEnum constructor(val value: Int,val desc: String) {
    PORTRAIT(OrientationEnum.PORTRAIT.value, "竖屏"),
    LANDSPACE(OrientationEnum.LANDSPACE.value,"横屏")
}
