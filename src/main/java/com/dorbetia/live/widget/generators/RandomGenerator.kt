/*
 * Places count points uniformly at random inside rect by rejection sampling: a candidate is kept
 * only if isValid accepts it, and sampling repeats until enough are found. The search is bounded
 * by a 2000 ms timeout, and if it ends short, the work is handed to
 * PointGenerator.Companion.DefaultBuilder.
 */
package com.dorbetia.live.widget.generators

import android.graphics.PointF
import android.graphics.RectF
import com.dorbetia.live.widget.distanceTo
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 在 Rect 内随机生成所有点，保证点间距不小于最小距离
 */
class RandomGenerator private constructor(
    val rect: RectF
) : PointGenerator {

    object BUILDER : PointGenerator.GeneratorBuilder {
        override fun build(rect: RectF): PointGenerator {
            return RandomGenerator(rect)
        }
    }

    override suspend fun generate(count: Int, minDist: Float): List<PointF> {
        val points = withTimeoutOrNull(2000) {
            val points = mutableListOf<PointF>()
            while (points.size < count) {
                // The loop never suspends, so the timeout is seen only through this check; without
                // it, a rect too small for count points would spin forever.
                if (!isActive) {
                    return@withTimeoutOrNull null
                }
                val x = rect.left + Math.random() * rect.width()
                val y = rect.top + Math.random() * rect.height()
                val point = PointF(x.toFloat(), y.toFloat())
                if (isValid(points, point, minDist)) {
                    points.add(point)
                }
            }
            points
        }
        // points is null after a timeout; count 0 yields an empty list that is returned directly.
        return if (points?.size == count) {
            points
        } else {
            PointGenerator.Companion.DefaultBuilder.build(rect).generate(count, minDist)
        }
    }

    internal fun isValid(points: List<PointF>, point: PointF, minDist: Float): Boolean {
        // RectF.contains is false for an empty rect, so a zero-width rect rejects every point and
        // generate runs until the timeout.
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
