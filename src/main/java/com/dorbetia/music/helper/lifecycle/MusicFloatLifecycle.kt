/*
 * Keeps the floating player on the shared site stack: attaching pushes FLOAT on top, and detaching
 * logs and then removes it.
 */
package com.dorbetia.music.helper.lifecycle

import com.dorbetia.library.log.L
import com.dorbetia.music.bean.MusicSite

class MusicFloatLifecycle : MusicSiteLifecycle(MusicSite.FLOAT) {
    fun onAttach() {
        super.onCreate()
        L.d(TAG, "onAttach: [${hashCode()}]")
    }

    fun onDetach() {
        L.d(TAG, "onDetach: [${hashCode()}]")
        super.onDestroy()
    }
}
