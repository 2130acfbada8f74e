/*
 * Plain data holder for svga, total, current and exp values.
 */
package com.dorbetia.live.fragment.star

data class StartGift(
        val svga: String,
        val total: Int,
        val current: Int,
        val exp: String
)
