/*
 * Decides which feature entries a build shows from DevConstants.FLAVOR. The QazLive flavor hides
 * the star, contract and user-task entries, every other flavor shows them, and sharing is allowed
 * in all builds.
 */
package com.dorbetia.live.base.utils

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object AppEntry {
    /**
     * 是否显示 Star
     */
    fun showStar(): Boolean =
        when (DevConstants.FLAVOR) {
            Flavor.QazLive -> false
            else -> true
        }

    /**
     * 是否显示契约
     */
    fun showContract(): Boolean =
        when (DevConstants.FLAVOR) {
            Flavor.QazLive -> false
            else -> true
        }

    /**
     * 是否显示任务中心
     */
    fun showUserTask(): Boolean =
        when (DevConstants.FLAVOR) {
            Flavor.QazLive -> false
            else -> true
        }

    /**
     * 是否允许分享
     */
    fun canShare(): Boolean = true
}
