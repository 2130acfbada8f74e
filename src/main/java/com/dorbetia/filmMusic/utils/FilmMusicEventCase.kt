/*
 * Records a video/audio tab click on an IO coroutine by reading the stored first-click state,
 * sending it to analytics and then marking the tab as clicked.
 */
package com.dorbetia.filmMusic.utils

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.film.utils.FilmSaUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.base.ILiveBaseService
import com.dorbetia.live.bean.event.FirstEventItemConst
import com.dorbetia.live.bean.event.FirstEventKeyEnum
import com.dorbetia.live.bean.event.SimpleEventItem
import com.dorbetia.live.bean.event.anyFirst

object FilmMusicEventCase {
    private const val TAG = "FilmMusicEventCase"
    fun trackFilmMusicTabClick() = AppScope.launchIO {
        // A missing record is treated as not first.
        val firstEvent = FilmMusicDao.getHomeTabClickFirstEvent() ?: FirstEventItemConst.notFirst
        L.d(TAG, "trackFilmMusicTabClick: firstEvent=$firstEvent")
        FilmSaUtils.trackFilmMusicTabClick(firstEvent)
        // Runs only after the read and the tracking call, so both see the state from before this
        // click.
        FilmMusicDao.setHomeTabClicked()
        if (firstEvent.anyFirst()) {
            // Nothing is reported if no live base service is registered.
            ServiceProviders.getService(ILiveBaseService::class.java)?.addEvent2Simple(
                listOf(SimpleEventItem(FirstEventKeyEnum.VideoAudioTabClick.value))
            )
        }
    }
}
