/*
 * Integer codes for the three award kinds: gift, live coin, experience.
 */
package com.dorbetia.usertask.bean

object LiveTaskAwardType {
    const val GIFT = 1
    const val LIVE_COIN = 2
    const val EXP = 3
}
