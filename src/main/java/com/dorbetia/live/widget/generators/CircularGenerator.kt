/*
 * Lays out count points inside rect on concentric rings around its center. Ring i has radius
 * i·minDist and holds about one point per minDist of arc. Each ring starts at a random angle and
 * visits its slots in shuffled order, and points falling outside rect are dropped. If generation
 * takes longer than 2 seconds or yields the wrong count, the work is handed to the grid-based
 * DefaultGenerator.
 */
package com.dorbetia.live.widget.generators

import android.graphics.PointF
import android.graphics.RectF
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class CircularGenerator(val rect: RectF) : PointGenerator {
    /**
     * Factory object, so callers can pick this layout through PointGenerator.GeneratorBuilder.
     */
    object BUILDER: PointGenerator.GeneratorBuilder {
        override fun build(rect: RectF): PointGenerator {
            return CircularGenerator(rect)
        }
    }
    override suspend fun generate(count: Int, minDist: Float): List<PointF> {
        val points = generatePoints(count, minDist)
        // A null result means the timeout hit; a count of 0 also lands here, because the center
        // point is always added.
        if (points == null || points.size != count) {   // 生成点失败
            val generator = PointGenerator.Companion.DefaultBuilder.build(rect)
            return generator.generate(count, minDist)
        }
        return points
    }

    private suspend fun generatePoints(count: Int, minDist: Float): List<PointF>? {
        // Timeout matters because a small rect or a minDist of 0 (which gives empty rings) would
        // otherwise loop forever.
        return withTimeoutOrNull(2000){
            val points = mutableListOf<PointF>()
            val centerX = rect.centerX()
            val centerY = rect.centerY()
            val startPoint = PointF(centerX, centerY)
            points.add(startPoint)
            if (points.size == count) {
                return@withTimeoutOrNull points
            }
            var i = 0
            while (points.size < count) {
                // The loop has no suspension points, so cancellation from the timeout is only
                // noticed through this check.
                if (!isActive) {        // 超时后协程被取消，停止生成
                    return@withTimeoutOrNull null
                }
                i++

                val startAngle = Random.nextDouble() * 360     // 随机一个角度
                val r = (minDist * i).toDouble()    // 每一圈 + minDist
                // For i=1, dots = 2π·minDist/minDist ≈ 6.28, which truncates to 6 with a step of
                // 60°; for i=2 this gives 12 dots at 30°.
                val dots =  ((r * 2 * PI) / minDist).toInt()    // 第 i 圈棋盘格点数量
                val step = 360.0 / dots   // 每一步转多少角度

                val angles = (0 until dots).toMutableList().apply {
                    shuffle()        // 随机打散角度
                }

                repeat(dots) {
                    // Taking slots in shuffled order spreads the points around the ring when count
                    // is reached partway through it.
                    val angle = startAngle + angles.removeAt(0) * step  // 当前角度
                    val x = startPoint.x + (r * cos(Math.toRadians(angle))).toFloat()   // g根据角度算出x坐标
                    val y = startPoint.y + (r * sin(Math.toRadians(angle))).toFloat()   // 根据角度算出y坐标
                    val point = PointF(x, y)
                    if (isValid(point)) {
                        points.add(point)
                    }
                    if (points.size >= count) {
                        return@withTimeoutOrNull points
                    }
                }
            }
            return@withTimeoutOrNull points
        }
    }

    private fun isValid(point: PointF): Boolean {
        return rect.contains(point.x, point.y)
    }
}
