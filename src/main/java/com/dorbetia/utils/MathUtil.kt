/*
 * Computes the cross product of two 3-component vectors into a new array and leaves the inputs
 * unchanged; for example, (1,0,0) × (0,1,0) gives (0,0,1), following the right-hand rule.
 */
package com.dorbetia.utils

object MathUtil {
    /**
     * 求两个三维向量的外积，
     * 即叉乘的结果，结果存储在目标数组中。
     *
     * @param vec1
     * 第一个向量。
     * @param vec2
     * 第二个向量。
     */
    fun crossVector3(vec1: Array<Float>, vec2: Array<Float>): Array<Float> {
        val destination = Array<Float>(3) { 0f }
        for (i in 0..2) {
            destination[i] = 0f
        }

        destination[0] = vec1[1] * vec2[2] - vec1[2] * vec2[1]
        destination[1] = vec1[2] * vec2[0] - vec1[0] * vec2[2]
        destination[2] = vec1[0] * vec2[1] - vec1[1] * vec2[0]
        return destination
    }
}
