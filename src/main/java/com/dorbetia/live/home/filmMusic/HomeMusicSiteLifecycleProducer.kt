/*
 * Singleton producer that builds a new MusicPageSiteLifecycle for the home site and home menu on
 * each call.
 */
package com.dorbetia.live.home.filmMusic

import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicSite
import com.dorbetia.music.helper.lifecycle.MusicPageSiteLifecycle

internal object HomeMusicSiteLifecycleProducer: () -> MusicPageSiteLifecycle {
    override fun invoke(): MusicPageSiteLifecycle {
        return MusicPageSiteLifecycle(
            MusicSite.HOME,
            MusicMenu.HOME
        )
    }

}
