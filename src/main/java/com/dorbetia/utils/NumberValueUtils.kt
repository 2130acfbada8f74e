/*
 * Formats an integer for display, showing magnitudes of 10000 and up in ten-thousands with a W
 * suffix.
 */
package com.dorbetia.utils

import kotlin.math.abs

object NumberValueUtils {
    fun getFormatValue(value: Int): String {
        if (abs(value) < 10000) {
            return value.toString()
        }
        var result = (value * 0.0001).toString()
        if (result.indexOf(".") >= 0) {
            // Truncates to two decimals instead of rounding: 123456 becomes 12.3456, cut to 12.34,
            // giving 12.34W.
            val end = result.indexOf(".") + 3
            result = result.substring(0, end.coerceAtMost(result.length)).trimEnd('0')
            if (result.endsWith(".")) {
                //末尾有.补上个0
                result += "0"
            }
            //大于一万显示带w单位
            result += "W"
        } else {
            //大于一万显示带w单位
            result += "W"
        }

        return result
    }
}
