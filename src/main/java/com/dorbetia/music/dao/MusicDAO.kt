/*
 * A singleton that keeps first-event records through FirstEventDAO: one under the audio view key
 * for the music page, and one per audio under a key built from its id. Getters read these records
 * back. Setters write either the notFirst constant or a record passed in. The two handle methods
 * copy each item's firstPlayItem into storage and skip items where it is null.
 */
package com.dorbetia.music.dao

import com.dorbetia.live.bean.event.FirstEventItemConst
import com.dorbetia.live.bean.event.FirstEventKeyEnum
import com.dorbetia.live.home.dao.FirstEventDAO
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioDetail
import com.dorbetia.network.api.FirstEventItem

object MusicDAO {
    private const val TAG = "MusicDAO"
    private val firstEventDAO by lazy { FirstEventDAO }

    /**
     * 获取音乐首页的首次打开首次事件
     */
    fun getAudioPageFirstEvent(): FirstEventItem? {
        return firstEventDAO.getFirstEvent(FirstEventKeyEnum.AudioView.value)
    }

    /**
     * 设置音乐首页的首次打开首次事件
     */
    fun setAudioPageViewed() {
        setAudioPage(FirstEventItemConst.notFirst)
    }

    fun setAudioPage(firstEvent: FirstEventItem) {
        firstEventDAO.setFirstEvent(FirstEventKeyEnum.AudioView.value, firstEvent)
    }

    /**
     * 设置音乐播放的首次打开首次事件
     */
    fun audioPlayed(audioId: Int) {
        // This key format must match setAudioPlay and getAudioFirstEvent, or later reads miss the
        // stored record.
        firstEventDAO.setFirstEvent("audio_play_$audioId", FirstEventItemConst.notFirst)
    }

    fun setAudioPlay(audioId: Int, firstEvent: FirstEventItem) {
        firstEventDAO.setFirstEvent("audio_play_$audioId", firstEvent)
    }

    /**
     * 获取音乐播放的首次打开首次事件
     */
    fun getAudioFirstEvent(audioId: Int): FirstEventItem? {
        return firstEventDAO.getFirstEvent("audio_play_$audioId")
    }

    /**
     * If two items share an id, the later item's record overwrites the earlier one.
     */
    fun handleAudiosFirstEvent(items: List<AudioBaseItem>) {
        items.forEach { item ->
            item.firstPlayItem?.let { firstPlayItem ->
                setAudioPlay(item.id, firstPlayItem)
            }
        }
    }

    fun handleAudioDetailsFirstEvent(items: List<AudioDetail>) {
        items.forEach { item ->
            item.firstPlayItem?.let { firstPlayItem ->
                setAudioPlay(item.id, firstPlayItem)
            }
        }
    }
}
