/*
 * Converts color strings to color ints, mapping empty or unparseable input to Color.TRANSPARENT so
 * a list keeps one int per string.
 */
@file:JvmName("ColorStringExtKt")

package com.dorbetia.live.base.ext

import android.graphics.Color

/**
 * 16进制字符串 转 Color
 */
fun String.getColor(): Int {
    return if (isEmpty()) {
        Color.TRANSPARENT
    } else try {
        // Trimming lets padded input such as " #FF0000 " parse.
        Color.parseColor(trim())
    } catch (e: Exception) {
        e.printStackTrace()
        Color.TRANSPARENT
    }
}

/**
 * 颜色字符串 转 颜色IntArray
 */
fun List<String>.getToColors(): IntArray {
    return if (isEmpty()) {
        IntArray(0)
    } else {
        val colors = IntArray(size)
        forEachIndexed { index, string -> colors[index] = string.getColor() }
        colors
    }
}
