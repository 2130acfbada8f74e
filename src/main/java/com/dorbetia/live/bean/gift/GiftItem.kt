package com.dorbetia.live.bean.gift

/**
 * Gift with select status
 *
 * @property gift the gift
 * @property isSelected is selected flag
 */
data class GiftItem(
        val gift: Gift,
        val isSelected: Boolean = false
)
