package com.dorbetia.live.widget

import android.graphics.PointF
import kotlin.math.hypot

/**
 * Straight-line distance between two points.
 */
fun distanceTo(p1: PointF, p2: PointF): Float {
    return hypot(p2.x - p1.x, p2.y - p1.y)
}

/**
 * Straight-line distance from this point to [other].
 */
@JvmName("distanceToPoint")
fun PointF.distanceTo(other: PointF): Float = distanceTo(this, other)
