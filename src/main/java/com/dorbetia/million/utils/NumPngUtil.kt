/*
 * Maps a single decimal digit to a drawable resource id from one of two image sets, blue or gold.
 * Each lookup returns 0 for anything outside 0..9, including negative or multi-digit values, so
 * callers must pass one digit at a time.
 */
package com.dorbetia.million.utils

import com.dorbetia.million.R

object NumPngUtil {
    /**
     * Example: 7 gives ic_7_blue, while 10 gives 0.
     */
    fun getNumBlue(num: Int): Int {
        return when (num) {
            0 -> R.drawable.ic_0_blue
            1 -> R.drawable.ic_1_blue
            2 -> R.drawable.ic_2_blue
            3 -> R.drawable.ic_3_blue
            4 -> R.drawable.ic_4_blue
            5 -> R.drawable.ic_5_blue
            6 -> R.drawable.ic_6_blue
            7 -> R.drawable.ic_7_blue
            8 -> R.drawable.ic_8_blue
            9 -> R.drawable.ic_9_blue
            else -> 0
        }
    }

    /**
     * Same digit range as getNumBlue, but it returns the gold_N drawables.
     */
    fun getNumGold(num: Int): Int {
        return when (num) {
            0 -> R.drawable.gold_0
            1 -> R.drawable.gold_1
            2 -> R.drawable.gold_2
            3 -> R.drawable.gold_3
            4 -> R.drawable.gold_4
            5 -> R.drawable.gold_5
            6 -> R.drawable.gold_6
            7 -> R.drawable.gold_7
            8 -> R.drawable.gold_8
            9 -> R.drawable.gold_9
            else -> 0
        }
    }
}
