/*
 * Records the playback of the current audio item for a MusicMenu and adds up how long it actually
 * played. The companion keeps one instance per menu in a concurrent map. startPlay replaces the
 * record, pause and continuePlay split the playing time into segments, and endPlay adds the last
 * open segment. pause, continuePlay and endPlay act only when the audioId matches the current
 * record, while seek does not check the id.
 */
package com.dorbetia.music.dao

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.player.AudioItem

import java.util.concurrent.ConcurrentHashMap

class MusicPlayDAO(val page: MusicMenu) {
    data class PlayingData(
        val audio: AudioItem,
        val source: String,
        var slideTimes: Int = 0,
        val startMs: Long = TimestampUtils.getTimestamp(),
        var endMs: Long = 0, //当前音频播放结束ms
        var pauseMs: Long = 0, //当前音频暂停ms
        var continueMs: Long = 0, //当前音频播放/继续播放ms
        var duration: Long = 0, //本次播放时长
    ) {
        val audioId: Int
            get() = audio.id
    }
    var playingAudio: PlayingData? = null

    fun startPlay(
        audioItem: AudioItem,
        source: String,
    ) {
        resetPlay()
        playingAudio = PlayingData(audioItem, source)
        L.d(TAG, "startPlay: audioItem=$audioItem")
    }

    fun pause(audioId: Int) {
        playingAudio?.let { // 播放状态改为暂停，duration = 当前ts- lastPlayMs
            if (it.audioId == audioId) {
                // A second pause with no continuePlay in between returns early, so the same span
                // is not counted twice.
                if (it.continueMs == 0L && it.pauseMs > 0) return@let
                val ts = TimestampUtils.getTimestamp()
                // The segment starts at continueMs after a resume, otherwise at startMs; for
                // example, start 1000 and pause 4000 adds 3000.
                val dt = ts - (if(it.continueMs == 0L) it.startMs else it.continueMs)
                it.duration += dt
                it.pauseMs = ts
                // Zeroing continueMs marks the paused state that the check above and endPlay rely
                // on.
                it.continueMs = 0
                L.d(TAG, "pause: audioId=${audioId}, 本次播放时长=${dt}, 累计播放时长: ${it.duration}")
            }
        }
    }

    fun continuePlay(audioId: Int){
        // 播放状态改为播放
        playingAudio?.let {
            if (it.audioId == audioId) {
                it.continueMs = TimestampUtils.getTimestamp()
                it.pauseMs = 0
                L.d(TAG, "continuePlay: audioId=${audioId}")
            }
        }
    }

    fun seek(audioId: Int, ts: Long) {
        playingAudio?.let {
            it.slideTimes ++
        }
        L.d(TAG, "seek: audioId=${audioId}, ts=${ts}, slideTimes=${playingAudio?.slideTimes}")
    }

    fun endPlay(audioId: Int) {
        playingAudio?.let {
            if (it.audioId == audioId) {
                val ts = TimestampUtils.getTimestamp()
                // 若在pause、end间，则不计算
                val dt = when {
                    it.continueMs > 0 -> ts - it.continueMs
                    it.pauseMs > 0 -> 0
                    else -> ts - it.startMs
                }
                it.duration += dt
                it.endMs = ts
                L.d(TAG, "endPlay: audioId=${audioId}, 本次播放时长=${dt}, 总播放时长=${it.duration}, ${it}")
            }

        }
    }

    fun resetPlay() {
        playingAudio = null
    }

    companion object {
        private const val TAG = "MusicDAO"
        private val map = ConcurrentHashMap<MusicMenu, MusicPlayDAO>()
        fun get(page: MusicMenu): MusicPlayDAO {
            var dao = map[page]
            if (dao == null) {
                dao = MusicPlayDAO(page)
                // putIfAbsent returns the instance another thread stored first, and adopting it
                // keeps one instance per menu.
                map.putIfAbsent(page, dao)?.also {
                    dao = it
                }
            }
            return dao!!
        }
    }
}
