/*
 * Contract a seat exposes so a container can read and reposition it.
 */
package com.dorbetia.live.widget

import android.graphics.PointF

interface SeatController {
    fun center(): PointF

    fun updatePosition(center: PointF, scale: Float, padding: Float)
}
