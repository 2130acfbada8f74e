/*
 * Reads and writes the first-click record for the video/audio tab, always stored in FirstEventDAO
 * under the VideoAudioTabClick key.
 */
package com.dorbetia.filmMusic.utils

import com.dorbetia.live.bean.event.FirstEventItemConst
import com.dorbetia.live.bean.event.FirstEventKeyEnum
import com.dorbetia.live.home.dao.FirstEventDAO
import com.dorbetia.network.api.FirstEventItem

object FilmMusicDao {
    private const val TAG = "FilmDao"

    private val firstEventDAO by lazy {
        FirstEventDAO
    }
    fun getHomeTabClickFirstEvent(): FirstEventItem? {
        return firstEventDAO.getFirstEvent(FirstEventKeyEnum.VideoAudioTabClick.value)
    }

    /**
     * Marks the tab as already clicked by storing the notFirst value, so later reads no longer
     * count as first.
     */
    fun setHomeTabClicked() {
        setHomeTabClick(FirstEventItemConst.notFirst)
    }

    fun setHomeTabClick(firstEvent: FirstEventItem) {
        firstEventDAO.setFirstEvent(FirstEventKeyEnum.VideoAudioTabClick.value, firstEvent)
    }
}
