/*
 * Contract for supplying the ranking-list fragment; implementations may return null when none is
 * available.
 */
package com.dorbetia.baseui.demo.liveui

import androidx.fragment.app.Fragment

interface IRankListProvider {
    /**
     * 榜单
     */
    fun getRankUIFragment(): Fragment?
}
