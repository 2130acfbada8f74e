/*
 * Keeps one process-wide stack of open music sites, newest first. onCreate pushes this site at
 * index 0, onDestroy removes it, and getTopSide reports the head, or HOME when the stack is empty.
 */
package com.dorbetia.music.helper.lifecycle

import com.dorbetia.library.log.L
import com.dorbetia.music.bean.MusicSite

/**
 * [MusicSite]生命周期
 */
abstract class MusicSiteLifecycle protected constructor(val site: MusicSite) {

    protected val TAG = "MusicSiteLifecycle-$site"

    open fun onCreate() {
        val topSide = getTopSide()
        sitesList.add(0, site)
        L.d(TAG, "onCreate: [${hashCode()}] topSide=$topSide -> ${getTopSide()}, sites=$sitesList")
    }

    open fun onDestroy() {
        val topSide = getTopSide()
        // remove drops only the first match, which is the most recently pushed entry for this
        // site.
        sitesList.remove(site)
        L.d(TAG, "onDestroy: [${hashCode()}] topSide=$topSide -> ${getTopSide()}, sites=$sitesList")
    }

    companion object {
        private val sitesList = mutableListOf<MusicSite>()

        val sites get() = sitesList

        fun getTopSide(): MusicSite {
            return sitesList.firstOrNull() ?: MusicSite.HOME
        }
    }
}
