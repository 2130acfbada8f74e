/*
 * Supplies a rank UI fragment; callers must handle a null result.
 */
package com.dorbetia.live.base.zpbaseui.liveui

import androidx.fragment.app.Fragment

interface IRankListProvider {
    fun getRankUIFragment(): Fragment?
}
