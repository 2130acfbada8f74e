/*
 * Greedily matches seats to target points: every seat-target pair is ranked by distanceTo,
 * shortest first, and a pair is kept only if neither its seat index nor its point is already
 * taken.
 */
@file:JvmName("SeatContainerLayoutKt")

package com.dorbetia.live.widget

import android.graphics.PointF

fun sortPoints(
    targets: List<PointF>,
    currents: List<Pair<Int, PointF>>
): Map<Int, PointF> {

    data class SortItem(
        val index: Int,
        val center: PointF,
        val target: PointF,
    )

    val items = currents.flatMap { current ->
        targets.map { target ->
            SortItem(
                index = current.first,
                center = current.second,
                target = target
            )
        }
    }

    val sorted = items.sortedBy { current ->
        current.center.distanceTo(current.target)
    }

    val target = mutableMapOf<Int, PointF>()
    val indexRecord = mutableSetOf<Int>()
    val targetRecord = mutableSetOf<PointF>()
    sorted.forEach {
        // PointF compares by coordinates, so a duplicated target point serves only one seat, and
        // stable sorting breaks ties by input order.
        if (it.index in indexRecord || it.target in targetRecord) {
            return@forEach
        }
        indexRecord.add(it.index)
        targetRecord.add(it.target)

        target[it.index] = it.target
    }
    return target
}
