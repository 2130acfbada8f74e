/*
 * Keeps the single-singer chorus state in step with both the server's song order data and the SEI
 * side info carried in the audio stream, so the shown song only changes when the stream has
 * actually switched. Server status arrives from the room DAO flow and becomes function info plus a
 * music info. If the stream is still playing a different, unfinished order, that music info is
 * held in musicInfoCache. It is applied when SEI reports the end, when SEI shows the cached order,
 * or after seiTimeout of SEI silence. The current song is only swapped inside updateMuserInfo,
 * which also starts playback and SEI sending when this account is the singer.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.bean.ChorusMusicServerStatus
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

object SingleChorusStatusManager : AbstractChorusStatusManager() {
    override val TAG: String = "SingleChorusStatusManager"
    /**
     * Only one timeout job is pending at a time. Each non-end SEI restarts it, and an end SEI
     * cancels it.
     */
    private var seiTimeoutJob: Job? = null
    /**
     * Holds the latest server music info that is waiting for the stream to switch. A newer
     * deferred info overwrites it, and it is set back to null once applied.
     */
    private var musicInfoCache: ChorusMusicInfo? = null
    /**
     * The value is in milliseconds, so 4000 means four seconds without any SEI triggers the
     * timeout path.
     */
    internal var seiTimeout = 4000L // 超过4秒未收到SEI信息，认为流信息已经切换

    override fun onUnRegister(roomId: Int) {
        // Resets the room's stored status to a default one and drops the pending info, so nothing
        // deferred is applied after unregistering.
        RoomStatusDAO.getInstance(roomId).chorusStatusFlow.value = ChorusMusicServerStatus()
        musicInfoCache = null
    }

    override suspend fun observeRoomStatus() {
        RoomStatusDAO.getInstance(roomId).chorusStatusFlow.collectLatest {
            debugLog("RoomStatusDAO chorusStatus = $it")
            processServerInfo(it)
        }
    }

    /**
     * 处理服务端返回的点歌信息
     */
    private fun processServerInfo(chorusMusicServerStatus: ChorusMusicServerStatus) {
        // Function info is always updated right away; only the music info can be deferred.
        _chorusStatusFlow.value =
            _chorusStatusFlow.value.copy(functionInfo = chorusMusicServerStatus.toFunctionInfo(roomId))
        // 根据服务器的可唱歌曲信息更新本地点歌
        processMusicInfo(chorusMusicServerStatus.toMusicInfo())
    }

    /**
     * 当前SEI信息，根据SEI信息和当前的点歌信息，触发播放、暂停和时间刷新
     */
    override fun onSEIInfoChange(json: String, uid: Int) {
        val info = KtJson.decodeFromString<ChorusSEIData>(json) // 解析SEI信息
        // Reads the pending info once here, because the branches below may clear musicInfoCache.
        val processServerInfo = musicInfoCache
        if (info == null) {
            debugLog("onSEIInfoChange: data is null, json=$json")
            return
        }
        if (info.isEnd) {
            // 流信息结束，主动取消SEI超时监听
            seiTimeoutJob?.cancel()
        } else {
            // 开始监听流的切换，当SEI流信息未变化时，切换超时监听
            checkSEITimeout()
        }
        // 处理SEI信息
        if (info.orderId == _chorusStatusFlow.value.musicInfo.orderId && info.isEnd && processServerInfo != null) {
            // 接收到歌曲播放结束时，切换SEI歌曲信息为主动切歌的信息，为处理主动切歌的情况，处理延时收到歌曲信息
            debugLog("onSEIInfoChange: 流信息结束，更新缓存")
            // The current order has ended while an info is pending. For example, order 5 ends with
            // order 6 cached: order 6 is applied, and progress is published as order 0 with
            // progress 0.
            updateMuserInfo(processServerInfo)
            musicInfoCache = null
            _progressFlow.value =
                info.copy(orderId = 0, progress = 0, isEnd = true)
            return
        }
        // The stream already carries the pending order, for example when the end SEI was missed.
        // The pending info is applied and this SEI becomes the progress.
        if (processServerInfo != null && info.orderId == processServerInfo.orderId) {
            // 缓存歌曲管理
            debugLog("onSEIInfoChange: 流信息对应上缓存的信息，更新缓存")
            updateMuserInfo(processServerInfo)
            musicInfoCache = null
            _progressFlow.value = info
        } else if (info.orderId == _chorusStatusFlow.value.musicInfo.orderId) {
            // 因为有缓存歌曲的情况，所以接收到的流的orderId必须是当前的歌曲信息
            _progressFlow.value = info
            // Changes isMusicPlaying only when it disagrees with the SEI pause flag.
            if (info.isPause && _chorusStatusFlow.value.isMusicPlaying) {
                _chorusStatusFlow.value =
                    _chorusStatusFlow.value.copy(isMusicPlaying = false)
            } else if (!info.isPause && !_chorusStatusFlow.value.isMusicPlaying) {
                _chorusStatusFlow.value =
                    _chorusStatusFlow.value.copy(isMusicPlaying = true)
            }
        } else {
            // 当收到延时的非当前唱的歌的流数据时，不处理
            debugLog("收到非当前点歌的流数据")
        }
    }

    /**
     * 处理服务端返回的点歌信息
     */
    private fun processMusicInfo(info: ChorusMusicInfo) {
        val sei = _progressFlow.value
        val curMusicInfo = _chorusStatusFlow.value.musicInfo

        debugLog("processMusicInfo: 要更新的信息orderId=${info.orderId}, 当前流信息=$sei 当前音乐信息=$curMusicInfo")

        // 根据SEI信息判断是否要缓存，是否要更改缓存信息
        if (!sei.isEnd
            && sei.orderId != 0 // 自己切歌时，会将SEI信息置空
            && sei.orderId != info.orderId
            && (!(_chorusStatusFlow.value.musicInfo.singerUid == accountId) // 不是自己切歌
                    || info.orderId == _chorusStatusFlow.value.musicInfo.orderId) // 自己切歌时，并且curMusicInfo是延时返回的自己当前cut歌曲的信息
        ) {
            // 切歌前的歌曲数据，归档处理缓存 1. 播放其他人的歌曲时，自己安排的歌曲返回并非当前播放的数据
            debugLog("processMusicInfo: 缓存歌曲信息，等待切换")
            // Reached when the stream is still on an unfinished order that differs from info, and
            // either the current song is not this account's or info repeats the current order. For
            // example, with SEI on order 5, info for order 6 and another user singing, info is
            // cached instead of applied.
            musicInfoCache = info
        } else {
            debugLog("processMusicInfo: 当前流信息是要更新的歌曲信息，直接更新")
            // Reached when the stream has ended, its orderId is 0 after a reset or timeout, or it
            // already carries info's order.
            updateMuserInfo(info)
        }
    }

    /**
     * 更新当前的歌曲信息
     */
    private fun updateMuserInfo(info: ChorusMusicInfo) {
        val curMusic = _chorusStatusFlow.value.musicInfo
        // For the same order only the fields are refreshed, and the player is left untouched.
        if (curMusic.orderId == info.orderId) {
            _chorusStatusFlow.value =
                _chorusStatusFlow.value.copy(musicInfo = info)
            return
        }
        // If this account sang the outgoing song, its player is released and its status reset
        // before the switch.
        if (curMusic.singerUid == accountId) {
            releaseMusic(false, false) // 切歌，先释放播放器
            resetMusicStatus() // 先初始化歌曲信息
        }
        if (info.singerUid == accountId) {
            debugLog("updateMuserInfo:更新当前歌曲信息orderId=${info.orderId}")
            // 只更新当前歌曲的信息，延时非当前歌曲的数据不更新当前歌曲态信息
            _chorusStatusFlow.value =
                _chorusStatusFlow.value.copy(musicInfo = info)
            // The callbacks capture info, so any SEI they send is tagged with this order even if
            // the current song later changes.
            playMusic(
                info,
                true,
                1000L,
                false,
                TAG,
                object : PlayMusicCallback {
                    override fun onLoadSuccess() {
                        debugLog("updateMuserInfo: 开始播放音乐成功")
                    }

                    override fun onLoadError(e: String) {
                        debugLog("updateMuserInfo: 开始播放音乐失败，切歌")
                        // 音乐下载失败
                        ZpActivityUtils.getTopActivity()?.apply {
                            // The error dialog appears only when a top activity exists, while the
                            // player is released either way.
                            DorbetiaDialog.Builder(
                                this,
                                content = getString2(
                                    R.string.live2_order_download_error,
                                    "{歌曲名称}" to info.musicName,
                                ),
                                positiveText = getStringGlobal(R.string.live2_confirm),
                                onPositive2 = { dialog, _ -> dialog.dismiss() }
                            )
                                .show()
                        }
                        releaseMusic(true, false)
                    }

                    override fun onMusicPlayStart(duration: Long, audioStreamCount: Int) {
                        _chorusStatusFlow.value = _chorusStatusFlow.value.copy(
                            isMusicPlaying = true,
                            playerDuration = duration,
                        )

                        // 根据歌曲信息切换原唱状态
                        switchAudioSteam(info.isOriginAudio)
                        setMusicVolume(info.musicVolume)
                        setChorusVoiceVolume(info.voiceVolume)
                    }

                    override fun onMusicPlayPause() {
                        // The pause SEI reuses the last published progress and does not update
                        // _progressFlow.
                        val newSEI =
                            ChorusSEIData(
                                info.orderId,
                                _progressFlow.value.progress,
                                isEnd = false,
                                isPause = true,
                                0,
                            )
                        sendMediaSideInfo(newSEI) // 发送SEI
                    }

                    override fun onMusicPlayResume() {
                        // 播放继续
                    }

                    override fun onProgress(progress: Long) {
                        val newSEI =
                            ChorusSEIData(info.orderId, progress, isEnd = false, isPause = false, 0)
                        sendMediaSideInfo(newSEI) // 发送SEI
                        // The singer publishes its own SEI locally, so its progress flow matches
                        // what listeners receive from the stream.
                        _progressFlow.value = newSEI
                        // In debug builds with KTV skip enabled, the song ends once progress
                        // reaches 8000.
                        if (DevConstants.DEBUG && isKtvSKIPEnabled && progress >= 8000) {
                            debugLog("onProgress: KTV跳过模式，直接结束当前歌曲播放")
                            onMusicPlayEnd()
                        }
                    }

                    override fun onMusicPlayEnd() {
                        releaseMusic(true, false) // 播放结束，切歌，播放器释放，不需要处理歌曲切换，这个由成员正常执行
                    }

                    override fun onMusicError(e: String) {
                        releaseMusic(true, false)
                    }
                })
        } else {
            debugLog("updateMuserInfo: 更新音乐信息orderId=${info.orderId}，不需要播放")
            _chorusStatusFlow.value = _chorusStatusFlow.value.copy(musicInfo = info)
        }
    }

    /**
     * 检查SEI流是否超时，4秒中内未收到数据，认为流信息已经切换
     */
    private fun checkSEITimeout() {
        // Cancelling the previous job means each SEI restarts the full timeout window.
        seiTimeoutJob?.cancel()
        seiTimeoutJob = AppScope.launch {
            delay(seiTimeout)
            debugLog("checkSEITime: ${seiTimeout}秒未收到SEI回调，执行超时操作")

            // OrderId 0 marks the stream as gone, so processMusicInfo applies the next server info
            // directly.
            _progressFlow.value = _progressFlow.value.copy(orderId = 0)

            // 超过4秒未收到SEI回调，认为流信息已经切换
            val processServerInfo = musicInfoCache
            if (processServerInfo != null) {
                debugLog("checkSEITime: 超时检查，更新缓存信息")
                // Applies the info that was waiting for a stream switch that never showed up in
                // SEI.
                updateMuserInfo(processServerInfo)
                musicInfoCache = null
            }
        }
    }

}
