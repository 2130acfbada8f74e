/*
 * Records the playback of audio items for one music menu by pairing a local DAO record with
 * tracking reports. Start, pause, resume, seek and end calls update the DAO first, then report
 * through MusicSaUtils or, on an IO coroutine, through AudioApi. An end event takes the DAO's
 * playing audio, resets the DAO and only then sends its timings in seconds, so nothing is sent
 * unless startPlayEvent ran first. Instances are cached per menu in a shared map until onDestroy
 * removes them.
 */
package com.dorbetia.music.sa

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.dao.MusicPlayDAO
import com.dorbetia.music.player.AudioItem
import com.dorbetia.music.player.DecryptMusicPlayer
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.google.android.exoplayer2.PlaybackException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

private typealias AudioId = Int

class AudioEventCase(val menu: MusicMenu) {
    companion object {
        private const val TAG = "AudioEventCase"

        /**
         * One instance per MusicMenu; if two threads race, getOrPut on a ConcurrentMap keeps only
         * the first instance stored.
         */
        private val map = ConcurrentHashMap<MusicMenu, AudioEventCase>()

        fun get(page: MusicMenu) = map.getOrPut(page) { AudioEventCase(page) }
    }

    private val audioApi by lazy { Network.proxy(AudioApi::class.java) }
    private val dao by lazy { MusicPlayDAO.get(menu) }

    fun startPlayEvent(audioItem: AudioItem, source: String, tag: String) {
        L.d(TAG, "startPlayEvent: [$tag] $audioItem")
        //缓存
        dao.startPlay(audioItem, source)
        //埋点
        AppScope.launchIO {
            try {
                // Failures are only printed and do not stop the MusicSaUtils report below.
                audioApi.audioStartPlayEvent(audioId = audioItem.id)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        MusicSaUtils.audioPlay(
            audioId = audioItem.id,
            url = audioItem.url,
            source = source,
        )
    }

    fun pause(audioId: AudioId) {
        L.d(TAG, "pause: audioId=$audioId")
        dao.playingAudio?.let {
            // Pauses for any id other than the one the DAO holds as playing are ignored, so a
            // stale id changes nothing and sends no report.
            if (it.audioId == audioId) {
                //本地缓存
                dao.pause(audioId)
                //埋点
                MusicSaUtils.audioPlay(
                    audioId = audioId,
                    source = it.source
                )
            }
        }
    }

    fun continuePlay(audioId: AudioId) {
        L.d(TAG, "continuePlay: audioId=$audioId")
        //本地缓存
        dao.continuePlay(audioId)
        //埋点
        dao.playingAudio?.let {
            if (it.audioId == audioId) {
                MusicSaUtils.audioPlay(
                    audioId = audioId,
                    source = it.source,
                )
            }
        }
    }

    fun seek(audioId: AudioId, ts: Long) {
        L.d(TAG, "seek: audioId=$audioId, ts=$ts")
        dao.seek(audioId, ts)
    }

    fun switchAudio(lastAudioId: AudioId) {
        L.d(TAG, "switchAudio: lastAudioId=$lastAudioId")
        // The reason string tells a skip apart from natural completion in autoPlayEnd.
        endPlayEvent(lastAudioId, "SKIP_TO_NEXT_SONG")
    }

    fun autoPlayEnd(audioId: AudioId) {
        L.d(TAG, "autoPlayEnd: audioId=$audioId")
        endPlayEvent(audioId, "AUTO_NEXT_SONG")
    }

    fun onPlayerError(audioId: AudioId, error: PlaybackException) {
        L.d(TAG, "onPlayerError: audioId=$audioId, error=$error")
        try {
            // The label is needed because plain this inside JSONObject.apply is the JSON object;
            // this@playing is the DAO's playing audio, which may be null.
            dao.playingAudio.apply playing@{
                val ext = JSONObject().apply {
                    put("errorCode", error.errorCode)
                    put("errorCodeName", error.errorCodeName)
                    put("message", error.message)
                    put("cause", "${error.cause}")
                    // Flags an error that arrives for an id the DAO is not playing, or while
                    // nothing is playing.
                    if (this@playing == null || this@playing.audioId != audioId) {
                        put("其他错误", "playingAudio.audioId != audioId")
                    }
                }
                MusicSaUtils.audioPlay(
                    audioId = audioId,
                    url = this?.audio?.url,
                    failReason = "播放错误",
                    source = this?.source ?: "",
                    ext = ext.toString()
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // This runs outside the try, so the play is ended even if building the error report
        // throws; a null message becomes the reason "null".
        endPlayEvent(audioId, "${error.message}")
    }

    private fun endPlayEvent(audioId: AudioId, endReason: String? = null) {
        try {
            //缓存
            dao.endPlay(audioId)
            if(dao.playingAudio == null) {
                L.e(TAG, "endPlayEvent: playingAudio==null")
            }
            // 埋点
            dao.playingAudio?.let { playing ->
                val duration = playing.duration
                dao.resetPlay()
                AppScope.launchIO {
                    // 播放位置需在主线程读取
                    val endSecond = withContext(Dispatchers.Main) {
                        DecryptMusicPlayer.currentPosition
                    }
                    L.d(
                        TAG,
                        "endPlayEvent: audioItem=$playing, duration=$duration, endSecond=$endSecond, endReason=$endReason"
                    )
                    try {
                        // Milliseconds become whole seconds by truncation: a duration of 125900 ms
                        // gives 125, and a startMs of 1000500 gives 1000.
                        audioApi.audioEndPlayEvent(
                            audioId = audioId,
                            duration = (duration / 1000).toInt(),
                            endReason = endReason,
                            endSecond = (endSecond / 1000).toInt(),
                            endTs = playing.endMs / 1000,
                            slideTimes = playing.slideTimes,
                            startTs = playing.startMs / 1000
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } ?: return
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onDestroy() {
        L.d(TAG, "onDestroy: ")
        dao.resetPlay()
        // Removing the entry makes the next get for this menu build a fresh instance with a new
        // lazy API and DAO.
        map.remove(menu)
    }
}
