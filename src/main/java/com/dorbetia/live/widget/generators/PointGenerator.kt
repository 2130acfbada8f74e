/*
 * Defines a suspend strategy for placing count points in a rect, plus a builder interface that
 * creates a strategy for a given rect. The companion provides a grid layout that CircularGenerator
 * falls back to.
 */
package com.dorbetia.live.widget.generators

import android.graphics.PointF
import android.graphics.RectF

interface PointGenerator {

    suspend fun generate(count: Int, minDist: Float): List<PointF>


    companion object {
        object DefaultBuilder: GeneratorBuilder {
            override fun build(rect: RectF): PointGenerator {
                return DefaultGenerator(rect)
            }
        }
        /**
         * 按行列均匀排布的生成器，点位于每个格子的中心
         */
        class DefaultGenerator(private val rect: RectF) : PointGenerator {
            /**
             * 按宽高比求出行数和列数，长边方向上的格子更多
             */
            override suspend fun generate(count: Int, minDist: Float): List<PointF> {
                // Also covers count 0, returning the single center point.
                if (count <= 1) {
                    return listOf(PointF(rect.centerX(), rect.centerY()))
                }
                val width = rect.width()
                val height = rect.height()

                val row: Int
                val column: Int
                // For a 400×200 rect and count 10: row = ⌊√(10·200/400)⌋ = 2, column = ⌈10/2⌉ = 5,
                // and cells are 80×100.
                if (width > height) {
                    row = Math.sqrt(count * 1.0 * height / width).toFloat().toInt().coerceAtLeast(1)
                    column =  Math.ceil(count * 1.0/row).toFloat().toInt()
                } else {
                    column = Math.sqrt(count * 1.0 * width / height).toFloat().toInt().coerceAtLeast(1)
                    row = Math.ceil(count * 1.0/column).toFloat().toInt()
                }

                val points = mutableListOf<PointF>()
                // Cell sizes are truncated to whole pixels, so any remainder is left empty at the
                // right and bottom; minDist plays no part here.
                val deltaW = (rect.width() / column).toInt()
                val deltaH = (rect.height() / row).toInt()
                for (r in 0 until row) {
                    for (c in 0 until column) {
                        val index = r * column + c
                        // Stops filling the final, partial row once count points exist.
                        if (index >= count) {
                            break
                        }
                        val deltaWR = deltaW / 2f
                        val deltaHR = deltaH / 2f
                        val x = rect.left + c * deltaW + deltaWR
                        val y = rect.top + r * deltaH + deltaHR
                        val p = PointF(x, y)
                        points.add(p)
                    }
                }
                return points
            }
        }
    }

    /**
     * Lets a caller choose a layout strategy without knowing the generator class, as
     * CircularGenerator does with DefaultBuilder.
     */
    interface GeneratorBuilder {
        fun build(rect: RectF): PointGenerator
    }
}
