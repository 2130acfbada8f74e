/*
 * Lays out count points starting from the center of rect. Small counts are delegated to
 * RandomGenerator over a narrowed rect, while larger ones are sampled cell by cell over a
 * three-by-two grid. generatePoints does the work under a 2000 ms timeout, generatePoint draws up
 * to five candidates per cell, and isValid checks each candidate against rect and the points kept
 * so far. A null or short result makes generate use PointGenerator.Companion.DefaultBuilder.
 */
package com.dorbetia.live.widget.generators

import android.graphics.PointF
import android.graphics.RectF
import com.dorbetia.live.widget.distanceTo
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 螺线型位置生成
 */
class SpiralGenerator(private val rect: RectF) : PointGenerator {

    object BUILDER : PointGenerator.GeneratorBuilder {
        override fun build(rect: RectF): PointGenerator {
            return SpiralGenerator(rect)
        }
    }

    override suspend fun generate(count: Int, minDist: Float): List<PointF> {
        val points = generatePoints(count, minDist)
        return if (points?.size == count) {
            points
        } else {
            PointGenerator.Companion.DefaultBuilder.build(rect).generate(count, minDist)
        }
    }

    private suspend fun generatePoints(count: Int, minDist: Float) =
            withTimeoutOrNull(2000L) {
                val points = mutableListOf<PointF>()

                // 第一个点放中心
                val first = PointF(rect.centerX(), rect.centerY())
                points.add(first)
                if (points.size == count) {
                    return@withTimeoutOrNull points
                }

                val maxCount = 6
                if (count < maxCount) {
                    // 数量少，直接随机
                    val inflate = minDist * 1.2f
                    val temp = RectF(rect)
                    // Example: a 600x300 rect with count 3 and minDist 50 is inset by 100
                    // horizontally and by (300 - 60) / 2 = 120 vertically, leaving a 400x60 band
                    // around the center line.
                    temp.inset(rect.width() / (count * 2), (rect.height() - inflate) / 2)
                    // This list comes wholly from RandomGenerator, so it does not include the
                    // center point added above.
                    return@withTimeoutOrNull RandomGenerator.BUILDER.build(temp)
                        .generate(count, minDist)
                }

                while (points.size < count) {
                    // 每个单元格随机生成，且保证合理
                    if (!isActive) {
                        return@withTimeoutOrNull null
                    }
                    val cols = listOf(0, 1).toMutableList().apply { shuffle() }
                    val rows = listOf(0, 1, 2).toMutableList().apply { shuffle() }
                    // rows has three entries and cols two, so row picks a horizontal third and col
                    // picks a vertical half; for a 300x200 rect, row 2 and col 1 give the cell
                    // (200, 100, 300, 200).
                    val colWidth = rect.width() / rows.size
                    val rowHeight = rect.height() / cols.size
                    // Pairs are drawn from both shuffled lists, so each pass visits two of the six
                    // cells before reshuffling.
                    while (cols.isNotEmpty() && rows.isNotEmpty()) {
                        val col = cols.removeAt(0)
                        val row = rows.removeAt(0)
                        val left = rect.left + row * colWidth
                        val top = rect.top + col * rowHeight
                        val cell = RectF(left, top, left + colWidth, top + rowHeight)
                        val point = generatePoint(cell, points, minDist)
                        if (point != null) {
                            points.add(point)
                            if (points.size == count) {
                                return@withTimeoutOrNull points
                            }
                        }
                    }
                }

                points
            }

    /**
     * The rect parameter shadows the property: candidates are drawn from the cell, but isValid
     * still tests them against the generator's whole rect, and null means five draws failed.
     */
    fun generatePoint(rect: RectF, points: List<PointF>, minDist: Float): PointF? {
        var maxTry = 5
        while (maxTry > 0) {
            // 生成点
            val x = rect.left + Math.random() * rect.width()
            val y = rect.top + Math.random() * rect.height()
            val point = PointF(x.toFloat(), y.toFloat())
            // 如果合理，返回该点
            if (isValid(points, point, minDist)) {
                return point
            }
            maxTry--
        }
        return null
    }

    private fun isValid(points: List<PointF>, point: PointF, minDist: Float): Boolean {
        if (!rect.contains(point.x, point.y)) {
            return false
        }
        for (p in points) {
            if (distanceTo(p, point) < minDist) {
                return false
            }
        }
        return true
    }
}
