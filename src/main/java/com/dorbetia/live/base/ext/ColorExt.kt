/*
 * Parses color strings into color ints, using transparent for empty or unparseable text, and maps
 * string lists into color arrays.
 */
package com.dorbetia.live.base.ext

import android.graphics.Color
import androidx.annotation.ColorInt

val String.color: Int
    @ColorInt
    get() {
        return if (isEmpty()) Color.TRANSPARENT else try {
            // Whitespace is trimmed first, so " #FF0000 " parses as opaque red.
            Color.parseColor(trim())
        } catch (e: Exception) {
            e.printStackTrace()
            Color.TRANSPARENT
        }
    }

// android gradient colors 使用的array
val List<String>.toColors: IntArray
    get() {
        if (isEmpty()) return IntArray(0)
        val result = kotlin.IntArray(size)
        // Bad entries become transparent, so the array always matches the list length.
        forEachIndexed { index, s ->
            result[index] = s.color
        }
        return result
    }
