/*
 * Holds the playback state for one music menu and drives the shared DecryptMusicPlayer through
 * that menu's own Holder, so the home and Lv2 controllers can share one player. Commands such as
 * play, continuePlay, pause, next and previous first update the observable state. They then call
 * the player, report analytics through AudioEventCase and refresh the media-session service.
 * Player callbacks come back through a BzListener that advances on end or error and copies
 * progress into progressState. Every assignment to state or progressState is re-emitted on a
 * SharedFlow, and a lifecycle callback with two event collectors pauses music for conflicting
 * pages, voice playback and recording, resuming it only when they caused the pause.
 */
package com.dorbetia.music.helper

import android.app.Activity
import com.dorbetia.android.utils.DefaultActivityLifecycleCallbacks
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.social.event.ImVoicePlayEvent
import com.dorbetia.live.social.event.SendIMRecordEvent
import com.dorbetia.music.IMusicConflictPage
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicMenuState
import com.dorbetia.music.bean.MusicPlayStatusEnum
import com.dorbetia.music.bean.MusicProgressState
import com.dorbetia.music.mediasession.AudioFocusManager
import com.dorbetia.music.mediasession.MusicSessionService
import com.dorbetia.music.mediasession.PlaySettingManager
import com.dorbetia.music.player.DecryptMusicPlayer
import com.dorbetia.music.player.toAudioItem
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.AudioEventCase
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.music.sa.SaPlayAction
import com.dorbetia.music.tag.MusicTagHelper
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * 1. 记录当前音乐播放的状态，如：item、status、items等信息(state)
 * 2. 提供播放、暂停、下一首、上一首、seek、播放模式切换
 * 3. 管理不同音乐菜单的播放器UI：上层UIHolder
 *
 * 管理：首页音乐菜单（其他）、Lv2音乐菜单
 */
class MusicMenuController(val musicMenu: MusicMenu) {
    /**
     * The tag includes the menu so that log lines from the two instances can be told apart.
     */
    internal val TAG = "MusicMenuController-$musicMenu"

    companion object {
        /**
         * Both instances are built when the companion is first touched. Each constructor registers
         * lifecycle callbacks, binds its Holder and adds a player listener, so every further
         * instance would add its own registrations.
         */
        val home = MusicMenuController(MusicMenu.HOME)
        var menuLv2 = MusicMenuController(MusicMenu.Lv2)

        /**
         * Allows lookup as MusicMenuController[menu]. The when is exhaustive, so a new MusicMenu
         * value needs a branch here.
         */
        operator fun get(musicMenu: MusicMenu): MusicMenuController {
            return when (musicMenu) {
                MusicMenu.HOME -> home
                MusicMenu.Lv2 -> menuLv2
            }
        }

        /**
         * 获取上层的控制器
         */
        val top: MusicMenuController
            get() = if (DecryptMusicPlayer.topUIHolder == home.uiHolder) home else menuLv2

        /**
         * Called from play, so explicitly starting a song on either menu drops all pending
         * auto-resume marks; closing a conflict page afterwards will not restart music.
         */
        fun clearConflictMark() {
            home.conflictPageCallback.clearMark()
            menuLv2.conflictPageCallback.clearMark()
        }
    }

    // 管理不同菜单的播放器ui
    val uiHolder: DecryptMusicPlayer.Holder by lazy {
        // The Holder is lazy, but init touches it, so it exists as soon as the controller is
        // constructed.
        DecryptMusicPlayer.Holder(GlobalContext.get(), musicMenu)
    }

    // 获取上层的ui
    private val topUiHolder: DecryptMusicPlayer.Holder?
        get() = DecryptMusicPlayer.topUIHolder

    private val eventCase: AudioEventCase by lazy {
        AudioEventCase.get(musicMenu)
    }

    /**
     * Starts as HOME for the home menu and OTHER otherwise. setEntrySource can override it, and
     * play reports its value with each start event.
     */
    private var entrySource: MusicPlayerEntrySource = when (musicMenu) {
        MusicMenu.HOME -> MusicPlayerEntrySource.HOME
        else -> MusicPlayerEntrySource.OTHER
    }

    /**
     * The callback is lazy, but init reads it at once, so its own init launches the voice and
     * record collectors during controller construction.
     */
    private val conflictPageCallback by lazy {
        MusicConflictPageCallback()
    }

    init {
        // Registered on the application context, so it sees every activity in the process, not
        // only this menu's pages.
        GlobalContext.get().registerActivityLifecycleCallbacks(conflictPageCallback)
        DecryptMusicPlayer.bind(uiHolder)
        // The listener is handed events for any holder. Every callback below except
        // onPlayPauseChanged returns early unless the event came from this controller's Holder.
        DecryptMusicPlayer.registerBzListener(object : DecryptMusicPlayer.BzListener {
            override fun onPlayerError(
                uiHolder: DecryptMusicPlayer.Holder?,
                audioId: Int,
                error: PlaybackException
            ) {
                if (uiHolder != this@MusicMenuController.uiHolder) return
                L.d(TAG, "onPlayerError: [$musicMenu] audioId=$audioId, error=$error")
                // On an error the user is told the song is unavailable, the error is reported, and
                // next moves on. With an empty list or no next item, nothing further happens.
                Toasty.showShort(R.string.live2_music_disable)
                eventCase.onPlayerError(audioId, error)
                MusicSaUtils.setAction(AudioAction.AutoPlay, position = "播放错误-切歌")
                next("onPlayerError-$audioId")
            }

            override fun onPlaybackStateChanged(
                uiHolder: DecryptMusicPlayer.Holder?,
                audioId: Int,
                playbackState: Int
            ) {
                if (uiHolder != this@MusicMenuController.uiHolder) return
                // 处理自动播放结束的事件
                if (playbackState == Player.STATE_ENDED) {
                    // With single loop on, the same item is replayed through play(item, reset =
                    // true). Because the player still holds that item, play reloads it from the
                    // start instead of resuming at the end.
                    if (state.isSingleLoop) {
                        singleLoop()
                    } else {
                        eventCase.autoPlayEnd(audioId)
                        MusicSaUtils.setAction(AudioAction.AutoPlay, position = "播放完成-切歌")
                        // 一首歌播放完成，播放下一首
                        next("onPlaybackStateChanged-$audioId")
                    }
                } else if (playbackState == Player.STATE_READY && MusicTagHelper.isTagShowing()) {
                    // While a tag is showing, a player that becomes ready is paused immediately,
                    // so a load never plays behind the tag.
                    DecryptMusicPlayer.pause(uiHolder)
                }
                if (playbackState == Player.STATE_READY) {
                    // Runs on each STATE_READY so that the active track matches
                    // onlyAccompanimentId after every load or reload.
                    updateAudioChannel()
                }
            }

            override fun onProgressUpdate(
                uiHolder: DecryptMusicPlayer.Holder?,
                audioId: Int,
                position: Long,
                bufferedPosition: Long,
                duration: Long
            ) {
                if (uiHolder != this@MusicMenuController.uiHolder) return
                // Reports with a negative position or duration are skipped, which keeps the last
                // valid progress.
                if (position >= 0 && duration >= 0) {
                    progressState = progressState.copy(
                        positionMs = position,
                        duration = duration,
                    )
                }
            }

            override fun onPlayPauseChanged(
                uiHolder: DecryptMusicPlayer.Holder?,
                audioId: Int,
                isPause: Boolean
            ) {
                // Any resume during a tag display is undone. This callback does not compare
                // holders, so it pauses whichever holder reported.
                if (!isPause && MusicTagHelper.isTagShowing()) {
                    DecryptMusicPlayer.pause(uiHolder)
                }
            }
        })
    }

    /**
     * 音乐播放状态
     */
    val isPlaying: Boolean get() = state.isPlaying

    /**
     * Gives the function form its own JVM name so that it does not clash with the isPlaying
     * property getter, which also compiles to isPlaying().
     */
    @JvmName("isPlayingNow")
    fun isPlaying(): Boolean = state.isPlaying

    /**
     * 音乐状态
     */
    var state: MusicMenuState by Delegates.observable(MusicMenuState()) { _, lastState, newState ->
        onStateChanged(lastState, newState)
    }
    /**
     * This SharedFlow has no replay, so values emitted while nobody collects are dropped. Because
     * emit is a suspend call, the setters launch it in AppScope.
     */
    private val _onStateChangedFlow = MutableSharedFlow<MusicMenuState>()
    val onStateChangedFlow: SharedFlow<MusicMenuState> get() = _onStateChangedFlow

    /**
     * continuePlay clamps a negative positionMs to 0 before reloading from it.
     */
    var progressState: MusicProgressState by Delegates.observable(
        MusicProgressState(musicMenu, -1)
    ) { _, lastState, newState ->
        onProgressStateChanged(lastState, newState)
    }
    private val _onProgressStateChangedFlow = MutableSharedFlow<MusicProgressState>()
    val onProgressStateChangedFlow: SharedFlow<MusicProgressState> get() = _onProgressStateChangedFlow

    fun isPlaying(audioId: Int): Boolean {
        // Returns true only when playing and the current item has this id; a null item never
        // matches.
        return state.isPlaying && state.item?.id == audioId
    }

    /**
     * 歌曲是否全部禁用，无法播放
     */
    fun isAllDisable(): Boolean {
        // all on an empty list returns true, so a menu with no loaded songs counts as all
        // disabled.
        return state.items.all { it.isDisabled }
    }

    /**
     * 设置歌曲列表
     */
    fun onPlayListLoaded(items: List<AudioBaseItem>) {
        // Only the list is replaced; the current item and the status stay as they were.
        state = state.copy(items = items)
    }

    fun update(item: AudioBaseItem) {
        val items = state.items.toMutableList()
        // Replaces the entry whose id matches, e.g. items [1, 2, 3] with a new copy of 2 gives [1,
        // 2', 3]. If no id matches, the list is left unchanged, but the item still becomes the
        // current one.
        var index = items.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            items[index] = item
        }
        state = state.copy(item = item, items = items)
    }

    /**
     * 音乐播放接口回调
     */
    val doEvent: MusicEventCallback = MusicSessionEventCallbackImpl()

    /**
     * 设置音乐播放来源
     */
    fun setEntrySource(source: MusicPlayerEntrySource) {
        // This affects only the start events reported by later play calls.
        entrySource = source
    }

    /**
     * 把当前音乐菜单对应的UI提到最前。音乐管理会根据 [DecryptMusicPlayer.Holder]找到最上层的player
     */
    fun bringToFront() {
        val top = topUiHolder
        L.d(TAG, "bringToFront: uiHolder=$top -> $uiHolder")
        DecryptMusicPlayer.bringToFront(uiHolder)
        // Pushes the current item to the session service so that the notification reflects the
        // menu now in front.
        updateSessionMediaData()
    }

    /**
     * 播放item，产生以下影响：
     *
     * 1. 设置音乐状态 [state] 为播放中 [MusicPlayStatusEnum.PLAYING]
     * 2. 设置播放进度 [progressState] 为item的音频id
     * 3. 开始 [MusicSessionService] 服务并设置媒体数据
     * 4. 播放事件上报
     * 5. 播放
     */
    fun play(item: AudioBaseItem, reset: Boolean = false, autoPlay: Boolean = true) {
        val lastState = state
        // A mismatch is only logged; play continues even when another menu's holder is on top.
        checkUiHolderIsTop()
        L.d(TAG, "play: uiHolder=$uiHolder, topUiHolder=$topUiHolder, item=${item.id}, lastState=$lastState")

        // onlyAccompanimentId survives only when the same song is replayed. Any other id resets it
        // to -1, so the new song uses the original track.
        state = state.copy(
            status = MusicPlayStatusEnum.PLAYING,
            item = item,
            onlyAccompanimentId = if (state.onlyAccompanimentId == item.id) state.onlyAccompanimentId else -1
        )
        // Only the audio id changes here; the old position stays until the player reports
        // progress.
        progressState = progressState.copy(audioId = item.id)

        startMusicSessionService(item)
        eventCase.startPlayEvent(item.toAudioItem(), entrySource.value, "MusicMenuController.play")

        val currentPlayingItem = DecryptMusicPlayer.currentPlayingAudioItem
        // If this id is already loaded, reset reloads it from scratch (next, previous and single
        // loop pass true); otherwise play resumes it where it stopped.
        if (currentPlayingItem != null && currentPlayingItem.id == item.id) {
            if (reset) {
                DecryptMusicPlayer.load(uiHolder, item.toAudioItem())
                L.d(TAG, "play: reset=$reset, DecryptMusicPlayer.load")
            } else {
                L.d(TAG, "play: DecryptMusicPlayer.play, getCurrentPosition=${DecryptMusicPlayer.getCurrentPosition()}, progressState=$progressState")
                DecryptMusicPlayer.play(uiHolder)
            }
        } else {
            // A different item is loaded. With autoPlay false, the PLAYING status set above is
            // corrected to PAUSED.
            DecryptMusicPlayer.load(uiHolder, item.toAudioItem(), autoPlay = autoPlay)
            if (autoPlay) {
                state = state.copy(status = MusicPlayStatusEnum.PLAYING)
            } else {
                state = state.copy(status = MusicPlayStatusEnum.PAUSED)
            }
            // 播放新的item
            L.d(TAG, "play: DecryptMusicPlayer.load")
        }

        clearConflictMark()
    }

    /**
     * 继续播放
     */
    fun continuePlay(): Boolean {
        // Returns true without acting while a tag is showing or when music is already playing.
        if (MusicTagHelper.isTagShowing()) {
            return true
        }

        val lastState = state
        if (lastState.isPlaying) {
            L.d(TAG, "continuePlay: 已经在播放中，不处理")
            return true
        }
        checkUiHolderIsTop()

        // The status turns PLAYING before the player is called.
        state = state.copy(status = MusicPlayStatusEnum.PLAYING)
        val item = state.item

        item?.let {
            startMusicSessionService(it)
            eventCase.continuePlay(it.id)
        }

        // Playback resumes in place only when the previous status was PAUSED and the player still
        // holds the same id. After a stop, or when another item is loaded, the song is reloaded
        // instead.
        val currentPlayingItem = DecryptMusicPlayer.currentPlayingAudioItem

        // 播放当前item
        return if (lastState.status == MusicPlayStatusEnum.PAUSED && item != null && currentPlayingItem != null && currentPlayingItem.id == item.id) {
            L.d(TAG, "continuePlay: lastState.status=${lastState.status}, item=${item?.id}, currentPlayingAudioItem=${currentPlayingItem?.id}, DecryptMusicPlayer.play")
            DecryptMusicPlayer.play(uiHolder)
            true
        } else {
            if (item != null) {
                L.d(TAG, "continuePlay: 音乐未加载，${item.id}, DecryptMusicPlayer.load, positionMs=${progressState.positionMs}")
                // The reload starts from the saved position, clamped so that -1 becomes 0 while
                // 42000 stays 42000.
                DecryptMusicPlayer.load(
                    uiHolder,
                    item.toAudioItem(),
                    startPositionMs = progressState.positionMs.coerceAtLeast(0L)
                )
                true
            } else {
                L.d(TAG, "continuePlay: 音乐未加载或加载失败")
                // Returns false only when there is no current item to load.
                false
            }
        }
    }

    /**
     * 暂停播放
     */
    fun pause(abandonFocus: Boolean = true) {
        // Ignored while a tag is showing and unless the status is PLAYING, so a repeated pause
        // reports no second pause event.
        if (MusicTagHelper.isTagShowing()) {
            return
        }
        val lastState = state
        if (lastState.status != MusicPlayStatusEnum.PLAYING) {
            L.d(TAG, "pause: 非播放中")
            return
        }
        state = state.copy(status = MusicPlayStatusEnum.PAUSED)
        L.d(TAG, "pause: ${lastState.status} -> ${state.status}, positionMs=${progressState.positionMs}, uiHolder=$uiHolder, top")
        DecryptMusicPlayer.pause(uiHolder)

        eventCase.pause(lastState.item?.id ?: -1)
        // Callers pass false to pause without releasing audio focus.
        if (abandonFocus) {
            AudioFocusManager.abandonAudioFocus()
        }
    }

    /**
     * 停止播放，不释放播放器
     *
     * 操作会对当前音乐菜单的UI产生影响
     */
    fun stop(reset: Boolean) {
        val lastState = state
        L.d(TAG, "stop: lastState=$lastState, uiHolder=$uiHolder")
        // reset also clears the current item. Without reset, the item stays, so continuePlay can
        // reload it later.
        state = if (reset) {
            state.copy(status = MusicPlayStatusEnum.NONE, item = null)
        } else {
            state.copy(status = MusicPlayStatusEnum.NONE)
        }
        // The position is zeroed only when an item remains, i.e. when reset is false; after a
        // reset the old position stays in progressState.
        if (state.item != null) {
            progressState = progressState.copy(positionMs = 0L)
        }
        DecryptMusicPlayer.stop(uiHolder, reset = reset)
        // A stop is reported as a pause event for the item from before the stop, or -1 if there
        // was none.
        eventCase.pause(lastState.item?.id ?: -1)
    }

    /**
     * 播放器seek到指定位置
     */
    fun seekTo(time: Long) {
        if (MusicTagHelper.isTagShowing()) {
            return
        }
        // A missing current item is reported as id -1.
        eventCase.seek(state.item?.id ?: -1, time)
        DecryptMusicPlayer.seekTo(uiHolder, time)
    }

    /**
     * 播放下一首
     */
    fun next(tag: String, checkTagTiming: Boolean = false) {
        if (MusicTagHelper.isTagShowing()) {
            return
        }
        val lastState = state
        // Nothing happens with an empty list or when state.next is null.
        if (lastState.items.isEmpty()) {
            return
        }
        val item = lastState.next ?: return
        L.d(TAG, "next: [$tag] ${state.item?.id} -> ${item.id},checkTagTiming = $checkTagTiming")
        // reset = true, so if the chosen item is the one already loaded, it restarts from the
        // beginning.
        play(item, true)
        if (checkTagTiming) {
            // With checkTagTiming, the tag helper receives the new song's id and whether it is
            // disabled.
            MusicTagHelper.checkTagShowTiming(true, item.isDisabled, item.id, true)
        }
    }

    /**
     * 单曲循环
     */
    fun singleLoop() {
        // current item
        val lastState = state
        // Unlike next and previous, this has no tag check. Without a current item, nothing
        // happens.
        val item = lastState.item ?: return
        L.d(TAG, "loopCurrent: ${state.item?.id} -> ${item.id}")
        play(item, true)
    }

    /**
     * 播放上一首
     * @param autoToLast 无上一首时，确定是否跳转播放列表最后一首
     */
    fun previous(autoToLast: Boolean, checkTagTiming: Boolean = false) {
        if (MusicTagHelper.isTagShowing()) {
            return
        }
        val lastState = state
        if (lastState.items.isEmpty()) {
            return
        }
        // autoToLast is passed through to getPrevious; a null result stops here.
        val item = lastState.getPrevious(autoToLast) ?: return
        L.d(
            TAG,
            "previous: ${state.item?.id} -> ${item.id},checkTagTiming = $checkTagTiming"
        )
        play(item, true)
        if (checkTagTiming) {
            MusicTagHelper.checkTagShowTiming(true, item.isDisabled, item.id, true)
        }
    }

    /**
     * 更新通知数据
     */
    fun updateSessionMediaData() {
        // Does nothing when there is no current item.
        state.item?. let {
            L.d(TAG, "updateSessionMediaData: item=$it")
            startMusicSessionService(it)
        }
    }

    fun resetState() {
        // Replaces both states with fresh defaults, which also emits them on both flows; the
        // player is not touched.
        state = MusicMenuState()
        progressState = MusicProgressState(musicMenu, -1)
    }

    fun switchSingleLoop() {
        // Only flips the flag. It takes effect at the next STATE_ENDED.
        state = state.copy(isSingleLoop = !state.isSingleLoop)
    }

    /**
     * 伴奏原唱切换
     */
    fun switchAccompanimentOnly(): Boolean {
        // -1 means the original track is active; any other value is the id of the song switched to
        // accompaniment.
        if (state.onlyAccompanimentId == -1) {
            val item = state.item ?: return false
            // The id is stored only if the player switched. On failure a toast is shown and false
            // is returned.
            if (DecryptMusicPlayer.changeToAccompaniment()) {
                state = state.copy(onlyAccompanimentId = item.id)
            } else {
                Toasty.showShort(R.string.live_music_switch_accompaniment_fail)
                return false
            }
        } else {
            // A failed switch back returns false and leaves onlyAccompanimentId unchanged.
            if (DecryptMusicPlayer.changeToOrigin()) {
                state = state.copy(onlyAccompanimentId = -1)
            } else {
                return false
            }
        }
        return true
    }

    fun isSingleTrackMusic(): Boolean {
        // Fewer than two track groups leaves no second track to switch to.
        return DecryptMusicPlayer.audioTrackGroups.size < 2
    }

    fun updateAudioChannel() {
        if (state.onlyAccompanimentId == -1) {
            DecryptMusicPlayer.changeToOrigin()
        } else {
            DecryptMusicPlayer.changeToAccompaniment()
        }
    }

    internal fun onStateChanged(lastState: MusicMenuState, newState: MusicMenuState) {
        // Each assignment launches its own emit, so emission happens after the setter has
        // returned.
        AppScope.launch {
            _onStateChangedFlow.emit(newState)
        }
    }

    internal fun onProgressStateChanged(
        lastState: MusicProgressState,
        newState: MusicProgressState
    ) {
        AppScope.launch {
            _onProgressStateChangedFlow.emit(newState)
        }
    }

    /**
     * Sends the item, the current position and the playing flag to MusicSessionService. Any
     * failure to start the service is printed and swallowed, so the command that triggered it
     * still completes.
     */
    private fun startMusicSessionService(item: AudioBaseItem) {
        try {
            val appContext: Context = GlobalContext.get()
            val intent = Intent(appContext, MusicSessionService::class.java)
            intent.putExtra("music_item", item)
            intent.putExtra("pos", progressState.positionMs)
            intent.putExtra(" is_playing", state.isPlaying)
            appContext.startService(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun checkUiHolderIsTop(): Boolean {
        // A mismatch between this Holder and the player's top Holder is only logged, never
        // enforced.
        val same = uiHolder == topUiHolder
        if (!same) {
            L.e(TAG, "checkUiHolderIsTop: $same")
        }
        return same
    }

    /**
     * Every method has an empty default, so implementations override only what they handle.
     */
    interface MusicEventCallback {
        fun play(saAction: SaPlayAction?) {}
        fun pause(saAction: SaPlayAction?, abandonFocus: Boolean = true) {}
        fun seekTo(time: Long) {}
        fun next(saAction: SaPlayAction?, checkTagTiming: Boolean = false) {}
        fun previous(autoToLast: Boolean, saAction: SaPlayAction?, checkTagTiming: Boolean = false) {}
    }

    /**
     * Records the analytics action when one is given, then delegates; seekTo records none. play
     * maps to continuePlay, so it resumes the current item rather than choosing a new one.
     */
    private inner class MusicSessionEventCallbackImpl : MusicEventCallback {

        private fun setSaAction(saAction: SaPlayAction?) {
            saAction?.let {
                MusicSaUtils.setAction(saAction)
            }
        }

        override fun play(saAction: SaPlayAction?) {
            setSaAction(saAction)
            this@MusicMenuController.continuePlay()
        }

        override fun pause(saAction: SaPlayAction?, abandonFocus: Boolean) {
            setSaAction(saAction)
            this@MusicMenuController.pause(abandonFocus)
        }

        override fun seekTo(time: Long) {
            this@MusicMenuController.seekTo(time)
        }

        override fun next(saAction: SaPlayAction?, checkTagTiming: Boolean) {
            setSaAction(saAction)
            this@MusicMenuController.next(tag = "MusicSessionEvent", checkTagTiming = checkTagTiming)
        }

        override fun previous(
            autoToLast: Boolean,
            saAction: SaPlayAction?,
            checkTagTiming: Boolean
        ) {
            setSaAction(saAction)
            this@MusicMenuController.previous(autoToLast, checkTagTiming = checkTagTiming)
        }
    }

    /**
     * 监听[IMusicConflictPage] Activity resume/destroy，处理
     *
     * 1. 本地音频与音乐播放的冲突（录音/播放本地音频）
     */
    inner class MusicConflictPageCallback : DefaultActivityLifecycleCallbacks() {
        /**
         * Set when this controller paused music for recording or for voice playback; the end
         * events resume music only when the matching flag is set.
         */
        internal var pauseByRecord = false
        internal var pauseByPlayVoice = false
        /**
         * Simple class names of conflict pages that paused music. A name is removed when an
         * activity of that class is destroyed.
         */
        val markActivities = mutableListOf<String>()
        /**
         * Set by any activity's creation and cleared after any resume, so only the first resume
         * after a creation can pause music. Returning to an existing conflict page does not pause
         * it.
         */
        private var onCreated = false

        init {
            // One pair of collectors per controller, so each menu reacts to voice and record
            // events on its own.
            AppScope.mainScope.launch {
                conflictPlayStateJob(
                    this@MusicMenuController,
                    this@MusicConflictPageCallback
                )
            }
            AppScope.mainScope.launch {
                conflictPageEventJob(
                    this@MusicMenuController,
                    this@MusicConflictPageCallback
                )
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityCreated(activity, savedInstanceState)
            onCreated = true
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            if (activity is IMusicConflictPage) {
                val name = activity.javaClass.simpleName
                // When parallel play is enabled, conflict pages never pause music.
                if (!PlaySettingManager.isParallelPlayEnabled) {
                    //音源冲突、未开启同时播放
                    if (onCreated) {
                        // 当处于播放状态才做需要判断的操作
                        if (this@MusicMenuController.isPlaying) {
                            L.d(
                                TAG,
                                "onActivityResumed: activity=$name, 音源冲突 & 未开启同时播放，暂停音乐。  onCreated=$onCreated"
                            )
                            MusicSaUtils.setAction(AudioAction.AutoPause, "进入音源冲突的页面")
                            pause()

                            // Only pages that actually paused playing music are marked, so closing
                            // a page that found music already stopped does not start it.
                            markActivities.add(name)
                        }
                    }
                }
            }

            // 首次 resume 判断完成之后就置为false
            onCreated = false
        }

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            if (activity is IMusicConflictPage) {
                val name = activity.javaClass.simpleName
                // Matched by simple class name, so destroying any activity of that class resumes
                // music and clears the mark.
                if (markActivities.contains(name)) {
                    L.d(
                        TAG,
                        "onActivityDestroyed: activity=$name, 返回到播放页时自动继续播放"
                    )
                    MusicSaUtils.setAction(AudioAction.AutoPlay, "音源冲突页返回播放页时自动继续播放")
                    continuePlay()

                    markActivities.remove(name)
                }
            }
        }

        /**
         * Reached through clearConflictMark from play, so explicit playback cancels pending
         * auto-resume.
         */
        fun clearMark() {
            if (markActivities.isNotEmpty()) {
                L.d(TAG, "clearMark: 清除音源冲突标记")
                markActivities.clear()
            }
        }
    }

    /**
     * 私聊播放音频
     */
    private suspend fun conflictPlayStateJob(controller: MusicMenuController, callback: MusicConflictPageCallback) {
        // PLAY and PARSING pause music only when it is playing, and record that. DEFAULT, PAUSE
        // and FAIL resume music only if this job paused it and it is still stopped, so music the
        // user restarted is left alone. The flag is cleared on every end event.
        ImVoicePlayEvent.flow.collectLatest {
            when (it) {
                is ImVoicePlayEvent.PLAY,
                is ImVoicePlayEvent.PARSING,
                -> {
                    if (controller.isPlaying()) {
                        callback.pauseByPlayVoice = true
                        MusicSaUtils.setAction(AudioAction.AutoPause, "私聊播放音频")
                        controller.pause()
                    }
                }
                is ImVoicePlayEvent.DEFAULT,
                is ImVoicePlayEvent.PAUSE,
                is ImVoicePlayEvent.FAIL -> {
                    if (callback.pauseByPlayVoice && !controller.isPlaying()) {
                        MusicSaUtils.setAction(AudioAction.AutoPlay, "私聊播放音频结束")
                        controller.continuePlay()
                    }
                    callback.pauseByPlayVoice = false
                }
            }
        }
    }

    /**
     * 录音通知和播放
     */
    private suspend fun conflictPageEventJob(controller: MusicMenuController, callback: MusicConflictPageCallback) {
        // The same pattern applies to recording. StartRecordEvent pauses and sets the flag;
        // FinishRecordEvent or FailEvent resumes only if the flag is set and music is still
        // stopped, then clears it.
        SendIMRecordEvent.flow.collectLatest {
            when (it) {
                is SendIMRecordEvent.StartRecordEvent -> {
                    if (controller.isPlaying()) {
                        L.d(TAG, "播放中，开始录音，暂停音乐")
                        callback.pauseByRecord = true
                        MusicSaUtils.setAction(AudioAction.AutoPause, "开始录音")
                        controller.pause()
                    }
                }
                is SendIMRecordEvent.FinishRecordEvent,
                is SendIMRecordEvent.FailEvent -> {
                    if (callback.pauseByRecord && !controller.isPlaying()) {
                        L.d(TAG, "结束录音，恢复播放")
                        MusicSaUtils.setAction(AudioAction.AutoPlay, "结束录音")
                        controller.continuePlay()
                    }
                    callback.pauseByRecord = false
                }
            }
        }
    }

    /**
     * 是否暂停播放->音源暂停/进入音源冲突的页面
     */
    val isPauseByConflictPage: Boolean get() {
        // True while any conflict page that paused music is still alive.
        return conflictPageCallback.markActivities.isNotEmpty()
    }
}
