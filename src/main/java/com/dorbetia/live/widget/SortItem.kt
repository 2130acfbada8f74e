/*
 * Value holder pairing an index with a center point and a target point.
 */
package com.dorbetia.live.widget

import android.graphics.PointF

data class SortItem(val index: Int, val center: PointF, val target: PointF)
