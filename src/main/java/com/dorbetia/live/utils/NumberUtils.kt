/*
 * Formats diamond counts: up to 10000 as digits, else truncated ten-thousands, e.g. 12345 becomes
 * 1.23w.
 */
package com.dorbetia.live.utils

object NumberUtils {

    /**
     * 钻石转化成字符串
     */
    fun fmtDiamonds(diamond: Int): String {
        return if (diamond <= 10000) {
            diamond.toString()
        } else {
            val i = diamond / 100
            String.format("%.2fw", i / 100f)
        }

    }
}
