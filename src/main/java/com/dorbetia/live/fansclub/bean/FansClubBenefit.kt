/*
 * Wraps a StreamerLevelBenefit for display with a name, an icon and a lock flag; from takes the
 * benefit's title and uses iconLock when locked, otherwise icon.
 */
package com.dorbetia.live.fansclub.bean

import com.dorbetia.live.bean.fans.StreamerLevelBenefit

class FansClubBenefit(
    val name: String,
    val icon: String,
    val isLock: Boolean,
    val levelBenefit: StreamerLevelBenefit
) {
    companion object {
        fun from(levelBenefit: StreamerLevelBenefit, isLock: Boolean): FansClubBenefit {
            val icon = if (isLock) levelBenefit.iconLock else levelBenefit.icon
            return FansClubBenefit(levelBenefit.title, icon, isLock, levelBenefit)
        }
    }
}
