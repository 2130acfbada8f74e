/*
 * Plays audio through decrypting ExoPlayer instances and keeps a second instance loaded, paused,
 * with the next track. The two instances take turns as `player` and `preloadPlayer`:
 * `getUsablePlayer` returns whichever holds neither role, `tryPreloadNext` loads the queued next
 * item into it, and `load` swaps it in when that item is requested. Bound UI holders form a
 * most-recent-first list, and only the front holder, or a null holder, may control playback.
 * Progress polling on the main looper and the player listener callbacks reach every registered
 * `BzListener`, tagged with the front holder and the current audio id. None of the shared state is
 * synchronised, and the deferred paths switch to `Dispatchers.Main`.
 */
package com.dorbetia.music.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.player.decrypt.DecryptDataSource
import com.dorbetia.player.decrypt.DecryptExoPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

object DecryptMusicPlayer {

    /**
     * 当前播放列表的ui Holder
     */
    val topUIHolder: Holder?
        get() = uiBinds.firstOrNull()

    /**
     * Last buffered position sent to listeners. `updateProgress` compares against it so unchanged
     * values fire no callback.
     */
    private var currentBufferedPosition = 0L

    /**
     * Last content position seen by `updateProgress`, kept for the same change check.
     */
    internal var currentPosition = 0L

    /**
     * 当前列表正在播放的音频(如果有预加载了其他歌曲，currentPlayingAudioItem不等于currentAudioItem)
     */
    var currentPlayingAudioItem: AudioItem? = null
        private set

    /**
     * 当前列表的音频
     */
    var currentAudioItem: AudioItem? = null
        private set

    /**
     * 下一首(会有预加载，可能跟currentPlayingAudioItem不同，需要判空)
     */
    internal var willPreloadAudioItem: AudioItem? = null

    /**
     * Item actually loaded into `preloadPlayer`. `load` compares requests against it to decide
     * whether to swap players instead of loading afresh.
     */
    private var preloadAudioItem: AudioItem? = null

    // 播放器
    private var firstPlayer: DecryptExoPlayer? = null
    /**
     * Created lazily, so at most these two instances ever exist.
     */
    private var secondPlayer: DecryptExoPlayer? = null

    /**
     * 当前播放器
     */
    internal var player: DecryptExoPlayer? = null

    /**
     * Instance holding `preloadAudioItem`. It is prepared with autoPlay false, so it buffers
     * without playing.
     */
    private var preloadPlayer: DecryptExoPlayer? = null

    /**
     * 获取一个空闲的播放器
     */
    private fun getUsablePlayer(): DecryptExoPlayer {
        // Returns the first instance that is neither `player` nor `preloadPlayer`, creating it if
        // absent. For example, with `player` == `firstPlayer` and no preload, `secondPlayer` is
        // created and returned. It throws only when both instances occupy both roles.
        if (firstPlayer != null && (firstPlayer == player || firstPlayer == preloadPlayer)) {
            if (secondPlayer != null && (secondPlayer == player || secondPlayer == preloadPlayer)) {
                throw IllegalStateException("state error:all players in use")
            } else if (secondPlayer == null) {
                secondPlayer = initializePlayer()
            }
            return secondPlayer!!
        } else if (firstPlayer == null) {
            firstPlayer = initializePlayer()
        }
        return firstPlayer!!
    }

    /**
     * 绑定的UI列表
     */
    private val uiBinds = ArrayList<Holder>()
    /**
     * Main-looper handler that runs the periodic progress polls.
     */
    private val handler = Handler(Looper.getMainLooper())
    internal val progressUpdateListeners: MutableList<BzListener> = mutableListOf()

    /**
     * Polls run at most 1000 ms apart, and while playing at least 200 ms apart.
     */
    private const val MAX_UPDATE_INTERVAL_MS = 1000
    private const val DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS = 200

    /**
     * A single Runnable instance, so `removeCallbacks` can cancel the pending poll.
     */
    private val updateProgressAction = Runnable { updateProgress() }

    /**
     * Moves the holder to the front of the list. A holder that is already in front returns early.
     */
    fun bind(ui: Holder) {
        if (ui == topUIHolder) return
        uiBinds.remove(ui)
        uiBinds.add(0, ui)

        // 首次绑定时重新获取可用播放器
        if (uiBinds.size == 1) {
            // Clearing `player` first makes the old current instance count as free, so
            // `getUsablePlayer` can hand it back. For example, with `player` == `firstPlayer` and
            // no preload, `firstPlayer` is returned again.
            player = null
            player = getUsablePlayer()
        }
    }

    /**
     * Only removes the holder. Playback and the players are left untouched.
     */
    fun unbind(ui: Holder) {
        uiBinds.remove(ui)
    }

    /**
     * Reorders only holders that are already bound. Unknown holders are ignored.
     */
    fun bringToFront(ui: Holder) {
        if (uiBinds.remove(ui)) {
            uiBinds.add(0, ui)
        }
    }

    /**
     * Every instance gets a listener that checks at event time whether it is the current `player`,
     * so events from the preloading instance are dropped.
     */
    private fun initializePlayer(): DecryptExoPlayer {
        val player = DecryptExoPlayer(GlobalContext.get())
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // 只处理当前播放器的状态
                if (player != DecryptMusicPlayer.player) return
                if (playbackState == Player.STATE_READY) {
                    // Reaching READY is what starts the next preload, so the next item begins
                    // loading only after the current one can play.
                    currentPlayingAudioItem = currentAudioItem
                    tryPreloadNext()
                }
                updateProgress()
                val holder = topUIHolder
                // The id falls back to 0 when no item is loaded.
                val audioId = currentAudioItem?.id ?: 0
                progressUpdateListeners.forEach { listener ->
                    listener.onPlaybackStateChanged(holder, audioId, playbackState)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (player != DecryptMusicPlayer.player) return
                updateProgress()
                val holder = topUIHolder
                val audioId = currentAudioItem?.id ?: 0
                progressUpdateListeners.forEach { listener ->
                    listener.onPlayPauseChanged(holder, audioId, !isPlaying)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                if (player != DecryptMusicPlayer.player) return
                val holder = topUIHolder
                val audioId = currentAudioItem?.id ?: 0
                progressUpdateListeners.forEach { listener ->
                    listener.onPlayerError(holder, audioId, error)
                }
            }
        })
        return player
    }

    private fun releasePlayer(instance: DecryptExoPlayer) {
        instance.stop()
        instance.release()
    }

    /**
     * A null holder always passes the check; otherwise only the front holder passes.
     */
    private fun isHolderValid(holder: Holder?): Boolean {
        return holder == null || topUIHolder == holder
    }

    /**
     * @param holder 播放列表
     * @param audioItem 要播放的音频
     * @param startPositionMs 起始位置
     * @param autoPlay 是否准备好后自动播放
     * @param useCache 是否使用本地缓存
     */
    fun load(
        holder: Holder?,
        audioItem: AudioItem,
        startPositionMs: Long = -1L,
        autoPlay: Boolean = true,
        useCache: Boolean = true
    ) {
        // 之前特意设置过预加载
        if (audioItem == preloadAudioItem && isHolderValid(holder)) {
            // 更新状态
            currentAudioItem = audioItem
            // Stays null until the swapped-in instance is known to be READY.
            currentPlayingAudioItem = null
            preloadAudioItem = null
            // The outgoing instance is stopped but not released, so it becomes the free instance
            // for the next `getUsablePlayer` call.
            val oldPlayer = player

            // preload=>player
            player = preloadPlayer

            // 释放preload
            preloadPlayer = null
            oldPlayer?.stop()
            // Needed because the preload was prepared with autoPlay false.
            player?.setPlayWhenReady(autoPlay) // Restore playWhenReady
            // With the default -1, or with 0, the preloaded instance keeps its own position.
            if (startPositionMs > 0L) {
                player?.seekTo(startPositionMs)
            }
            // 预加载已就绪时直接标记为正在播放
            if (player?.getPlaybackState() == Player.STATE_READY) {
                currentPlayingAudioItem = audioItem
                // The READY transition of the preload was dropped by its listener while it was not
                // current, and the state does not change again. This coroutine therefore supplies
                // the preload trigger and the READY callback itself.
                AppScope.mainScope.launch {
                    // 确保先回调currentPlayingAudioItem再回调state
                    tryPreloadNext()
                    val uiHolder = topUIHolder
                    val audioId = currentAudioItem?.id ?: 0
                    progressUpdateListeners.forEach { listener ->
                        listener.onPlaybackStateChanged(uiHolder, audioId, Player.STATE_READY)
                    }
                }
            }
        } else if (useCache) {
            // Deferred through IO and then Main. `loadInner` rechecks the holder when it runs, so
            // a holder that lost the front position in the meantime is ignored.
            AppScope.launchIO {
                withContext(Dispatchers.Main) {
                    loadInner(holder, audioItem, autoPlay, startPositionMs)
                }
            }
        } else {
            loadInner(holder, audioItem, autoPlay, startPositionMs)
        }
    }

    /**
     * Reuses the current instance and leaves any preload in place. It does nothing if no player
     * has been created yet or the holder is not in front.
     */
    internal fun loadInner(
        holder: Holder?,
        audioItem: AudioItem,
        autoPlay: Boolean,
        startPositionMs: Long = -1L,
    ) {
        val player = player ?: return
        if (!isHolderValid(holder)) return
        currentAudioItem = audioItem
        currentPlayingAudioItem = null
        loadAudioItem(player, audioItem, autoPlay, startPositionMs)
    }

    /**
     *
     * @param instance 播放器
     * @param audioItem 要播放的音频
     * @param autoPlay 是否自动开始播放
     * @return true表示成功开始加载
     */
    private fun loadAudioItem(
        instance: DecryptExoPlayer,
        audioItem: AudioItem,
        autoPlay: Boolean,
        startPositionMs: Long = -1L,
    ): Boolean {
        // Builds a progressive source over `DecryptDataSource`. Exceptions are logged and reported
        // as false, but no caller here reads the result.
        return try {
            val mediaItem = MediaItem.fromUri(audioItem.url)

            val extractorsFactory = DefaultExtractorsFactory()
            extractorsFactory.setAdtsExtractorFlags(2)
            // This is the MediaSource representing the media to be played.
            val mediaSource = ProgressiveMediaSource.Factory(
                DecryptDataSource.Factory(GlobalContext.get()),
                extractorsFactory
            )
                .createMediaSource(mediaItem)
            // Positions of zero or less start from the media's default position.
            if (startPositionMs > 0) {
                instance.setMediaSource(mediaSource, startPositionMs)
            } else {
                instance.setMediaSource(mediaSource)
            }
            instance.setPlayWhenReady(autoPlay)
            instance.prepare()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            L.e("video", e.message ?: "play error")
            false
        }
    }

    /**
     * `play`, `pause`, `stop` and `seekTo` silently do nothing when there is no player or the
     * holder is not in front.
     */
    fun play(holder: Holder?) {
        player ?: return
        if (!isHolderValid(holder)) return
        player?.play()
    }

    fun pause(holder: Holder?) {
        player ?: return
        if (!isHolderValid(holder)) return
        player?.pause()
    }

    fun stop(holder: Holder?, reset: Boolean = false) {
        player ?: return
        if (!isHolderValid(holder)) return
        player?.stop(reset)
        // Cleared so the stopped item is no longer reported as playing.
        currentPlayingAudioItem = null
    }

    fun seekTo(holder: Holder?, positionMs: Long) {
        player ?: return
        if (!isHolderValid(holder)) return
        player?.seekTo(positionMs)
        // Sends the new position to listeners at once instead of waiting for the next poll.
        updateProgress()
    }

    /**
     * These getters return 0 or false when no player exists.
     */
    fun getCurrentPosition(): Long = player?.getCurrentPosition() ?: 0L

    val duration
        get() = player?.getDuration() ?: 0L

    val bufferedPosition
        get() = player?.getBufferedPosition() ?: 0L

    /**
     * 获取所有缓存的时间
     */
    val totalBufferedDuration
        get() = player?.getTotalBufferedDuration() ?: 0L

    fun isPlaying(): Boolean {
        return player?.isPlaying() == true
    }

    val playWhenReady
        get() = player?.getPlayWhenReady() ?: false

    /**
     * Only queues the item; loading happens in `tryPreloadNext`. On the cache path the queue is
     * emptied at once and refilled after the Main hop, so a `tryPreloadNext` in between finds
     * nothing.
     */
    fun preloadNextAudioItem(audioItem: AudioItem, useCache: Boolean = true) {
        if (useCache) {
            // 先清除待预加载项
            willPreloadAudioItem = null
            AppScope.launchIO {
                withContext(Dispatchers.Main) {
                    willPreloadAudioItem = audioItem
                }
            }
        } else {
            willPreloadAudioItem = audioItem
        }
    }

    internal fun tryPreloadNext() {
        // The queued item is consumed exactly once.
        val willPreloadAudioItem = willPreloadAudioItem ?: return
        this.willPreloadAudioItem = null
        // Re-queuing the item that is already preloaded does not reload it.
        if (willPreloadAudioItem == preloadAudioItem) return
        preloadAudioItem = willPreloadAudioItem
        // Cleared before `getUsablePlayer` so the old preload instance counts as free and is
        // reloaded. For example, with `player` == `secondPlayer` and preload == `firstPlayer`,
        // `firstPlayer` is reused.
        preloadPlayer = null
        // 获取一个不在用的播放器
        val usablePlayer = getUsablePlayer()
        // 更新预加载播放器
        loadAudioItem(
            instance = usablePlayer,
            audioItem = willPreloadAudioItem,
            autoPlay = false,
        )
        // Assigned even if `loadAudioItem` failed.
        preloadPlayer = usablePlayer
    }

    /**
     * 是否注册了监听
     */
    fun isRegisteredBzListener(listener: BzListener): Boolean {
        return progressUpdateListeners.contains(listener)
    }

    /**
     * 注册监听
     */
    fun registerBzListener(listener: BzListener) {
        // Duplicate registrations are ignored, so each listener is notified once per event.
        if (progressUpdateListeners.contains(listener)) return
        progressUpdateListeners.add(listener)
    }

    /**
     * 解注册
     */
    fun unregisterBzListener(listener: BzListener) {
        progressUpdateListeners.remove(listener)
    }

    /**
     * 切换到原唱音轨(音轨少于两个时直接返回true)
     */
    fun changeToOrigin(): Boolean {
        // With fewer than two audio groups this returns true, whereas `changeToAccompaniment`
        // returns false in the same case.
        return if (audioTrackGroups.size >= 2) {
            switchTrack(1)
        } else {
            // 不支持切换音轨
            true
        }
    }

    /**
     * 切换到伴奏音轨
     */
    fun changeToAccompaniment(): Boolean {
        if (audioTrackGroups.size >= 2) {
            return switchTrack(0)
        }
        return false
    }

    /**
     * 获取当前所有音轨
     */
    val audioTrackGroups: List<Tracks.Group>
        get() {
            // Reads only the current instance's tracks. It returns an empty list when no player
            // exists.
            val exoPlayer = player?.exoPlayer ?: return emptyList()
            val mappedTrackInfo = exoPlayer.currentTracks.groups
            return mappedTrackInfo.filter { it.type == C.TRACK_TYPE_AUDIO }
        }

    /**
     * 获取当前正在用的音轨
     */
    private val selectTrackGroup: TrackGroup?
        get() = audioTrackGroups.firstOrNull { it.isSelected }?.mediaTrackGroup

    /**
     * 选择音轨([trackId] 0代表伴奏，1代表原唱)
     */
    private fun switchTrack(trackId: Int): Boolean {
        L.d("fix_error", "switchTrack: id=$trackId")
        val exoPlayer = player?.exoPlayer ?: return false
        // Matches on the decimal string of the id; for example, trackId 1 matches the TrackGroup
        // whose id is "1".
        val trackGroup = audioTrackGroups
            .firstOrNull { it.mediaTrackGroup.id == trackId.toString() }
            ?.mediaTrackGroup
        return if (trackGroup != null) {
            L.d("fix_error", "switchTrack: found track group $trackId, $trackGroup")
            val current = selectTrackGroup?.id
            L.d("fix_error", "switchTrack: current $current switching to $trackId")
            if (current != trackGroup.id) {
                L.d("fix_error", "switchTrack: switching to track group $trackId")
                // Sets an override for the audio type, which replaces any earlier audio override
                // and selects track 0 of the group.
                exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                    .buildUpon()
                    .setOverrideForType(TrackSelectionOverride(trackGroup, 0))
                    .build()
            } else {
                L.d("fix_error", "switchTrack: already in track group $trackId")
            }
            // True whenever the group exists, including when it was already selected.
            true
        } else {
            L.d("fix_error", "switchTrack: not found track group: $trackId")
            false
        }
    }

    /**
     * Notifies listeners only when position or buffered position changed, then schedules the next
     * poll.
     */
    internal fun updateProgress() {
        val exoPlayer = player?.exoPlayer ?: return
        val contentPosition = exoPlayer.contentPosition
        val contentBufferedPosition = exoPlayer.contentBufferedPosition

        // Update progress listener
        val positionChanged = contentPosition != currentPosition
        val bufferedPositionChanged = contentBufferedPosition != currentBufferedPosition
        currentPosition = contentPosition
        currentBufferedPosition = contentBufferedPosition
        if (positionChanged || bufferedPositionChanged) {
            val duration = exoPlayer.duration
            val holder = topUIHolder
            progressUpdateListeners.forEach { listener ->
                listener.onProgressUpdate(
                    holder,
                    currentAudioItem?.id ?: 0,
                    contentPosition,
                    contentBufferedPosition,
                    duration
                )
            }
        }

        // Schedule an update
        handler.removeCallbacks(updateProgressAction)
        val playbackState = exoPlayer.playbackState
        // playbackState = STATE_READY  playWhenReady = false -> isPlaying = false
        if (exoPlayer.isPlaying) {
            var mediaTimeDelayMs: Long = MAX_UPDATE_INTERVAL_MS.toLong()
            // The delay aims at the next whole media second, scaled by speed. For example, at 2350
            // ms and speed 1 the wait is 650 ms; at speed 2 it is 325 ms. At 2950 ms the 50 ms
            // result is raised to 200 ms.
            val mediaTimeUntilNextFullSecondMs =
                MAX_UPDATE_INTERVAL_MS - contentPosition % MAX_UPDATE_INTERVAL_MS
            mediaTimeDelayMs = min(mediaTimeDelayMs.toDouble(), mediaTimeUntilNextFullSecondMs.toDouble()).toLong()
            val playbackSpeed = exoPlayer.playbackParameters.speed
            var delayMs: Long
            // A speed of zero or less falls back to the maximum interval.
            if (playbackSpeed > 0) {
                delayMs = (mediaTimeDelayMs / playbackSpeed).toLong()
            } else {
                delayMs = MAX_UPDATE_INTERVAL_MS.toLong()
            }
            delayMs = Util.constrainValue(
                delayMs,
                DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS.toLong(),
                MAX_UPDATE_INTERVAL_MS.toLong()
            )
            handler.postDelayed(updateProgressAction, delayMs)
        } else if (playbackState != Player.STATE_ENDED
            && playbackState != Player.STATE_IDLE
        ) {
            // While paused or buffering, polling continues once a second. ENDED and IDLE stop
            // polling until another call to `updateProgress`.
            handler.postDelayed(updateProgressAction, MAX_UPDATE_INTERVAL_MS.toLong())
        }
    }

    /**
     * 播放器监听器
     */
    interface BzListener {
        /**
         * 进度更新回调
         */
        fun onProgressUpdate(uiHolder: Holder?, audioId: Int, position: Long, bufferedPosition: Long, duration: Long) {}

        /**
         *播放状态变化
         */
        fun onPlaybackStateChanged(uiHolder: Holder?, audioId: Int, playbackState: Int) {}

        /**
         * 播放暂停状态发生了变化
         *
         * @param isPause true：暂停 ，false：播放
         */
        fun onPlayPauseChanged(uiHolder: Holder?, audioId: Int, isPause: Boolean) {}

        fun onPlayerError(uiHolder: Holder?, audioId: Int, error: PlaybackException) {}
    }

    /**
     * A plain class, so `==` in the front-holder check compares identity.
     */
    class Holder(val context: Context, val menu: MusicMenu) {
        override fun toString(): String {
            return menu.menuName
        }
    }
}
