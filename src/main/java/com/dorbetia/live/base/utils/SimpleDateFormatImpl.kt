/*
 * Formats a timestamp with the wrapped SimpleDateFormat, reading ten-digit values as seconds.
 */
package com.dorbetia.live.base.utils

import java.text.SimpleDateFormat

class SimpleDateFormatImpl(val format: SimpleDateFormat) {

    /**
     * 时间戳处于秒级范围时按秒戳处理，转为毫秒后再格式化输出
     */
    fun format(timeStamp: Long): String {
        // For example, 1700000000 becomes 1700000000000 ms, while 999999999 is formatted as
        // milliseconds.
        val tTimeStamp = if (timeStamp in 1000000000..9999999999) {
            timeStamp * 1000 //转毫秒
        } else {
            timeStamp
        }
        return format.format(tTimeStamp)
    }
}
