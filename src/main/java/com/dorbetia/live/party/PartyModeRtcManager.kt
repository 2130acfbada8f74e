/*
 * Keeps one LiveStreamPlayer per remote rtcUid for party-mode seats and drives those players from
 * seat snapshots. Each updateSeats call stops players whose uid is no longer on a status-2 seat.
 * It then handles the local user's own seat, which gets microphone level capture instead of
 * playback. Finally it starts a player for every remaining seat whose view matches by seatNo.
 * Players and the capture job share one lazily created MainScope held in scope, and release tears
 * everything down so the next update starts from a fresh scope.
 */
package com.dorbetia.live.party

import android.util.SparseArray
import androidx.core.util.forEach
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.seat.IPartySeat
import com.dorbetia.live.room.lifecycle.LiveRoomLifecycleManager
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.player.LiveStreamPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object PartyModeRtcManager {
    private const val TAG = "PartyModeRtcManager"
    private var scope: CoroutineScope? = null

    /**
     * Keyed by rtcUid and filled only by createPlayer; an entry is removed whenever its player
     * goes through stopPlayStream, so a released player is not reused.
     */
    private val streamPlayerArray = SparseArray<LiveStreamPlayer>()

    /**
     * Reconciles players with a seat snapshot. Example: the map holds uids 5 and 7, and the
     * status-2 seats hold uids 7 and 9. Player 5 is stopped and removed, 7 is started again with
     * its current seat data, and 9 gets a new player.
     */
    fun updateSeats(partySeats: List<LiveRoomPartySeat>, partySeatViews: List<IPartySeat>) {
        // 只处理 status == 2 的麦位
        val seats = partySeats.filter { it.status == 2 }
        // 删除没有在上麦位的player
        (0 until streamPlayerArray.size()).map { streamPlayerArray.keyAt(it) }.filter { rtcUid ->
            seats.none { it.rtcUid == rtcUid }
        }.forEach { rtcUid ->
            val state = streamPlayerArray[rtcUid]
            state?.let(::stopPlayStream)
            // The keys were copied into a list before this loop, so removing entries here does not
            // shift the indices being read.
            streamPlayerArray.remove(rtcUid)
        }
        // 处理在麦位上的自己
        handleSelfOnSeat(seats, partySeatViews)
        // 处理其它在麦位上的观众
        val isOnSeat = partySeats.any { it.rtcUid == LiveRoomLifecycleManager.rtcController.loginUid}

        // isOnSeat above scans the unfiltered partySeats, so the login uid on a seat of any status
        // counts as being on a seat.
        seats.forEach { partySeat ->
            // 需要播放画面的player
            val player = streamPlayerArray.get(partySeat.rtcUid)
            // 找到多麦位列表中对应seat
            val partySeatView = partySeatViews.find { it.seatNo == partySeat.seatNo }
            // A seat with no view of the same seatNo gets no player.
            if (partySeatView != null) {
                if (null == player) {
                    // createPlayer stores the new player in streamPlayerArray before start is
                    // called.
                    startPlayStream(
                        partySeat,
                        createPlayer(partySeat.rtcUid),
                        partySeatView,
                        isOnSeat,
                    )
                } else {
                    // An existing player gets start called again with fresh config and listeners
                    // on every update.
                    startPlayStream(
                        partySeat,
                        player,
                        partySeatView,
                        isOnSeat,
                    )
                }
            }
        }
    }

    /**
     * Collector of local capture sound levels; at most one runs, because startCaptureSoundLevel
     * cancels the previous job first.
     */
    private var captureSoundJob: Job? = null

    private fun handleSelfOnSeat(
        partySeats: List<LiveRoomPartySeat>,
        partySeatViews: List<IPartySeat>,
    ) {
        // Only the first seat carrying the login uid is used.
        val seat = partySeats.firstOrNull { it.rtcUid == LiveRoomLifecycleManager.rtcController.loginUid }
        if (seat != null) {
            val player = streamPlayerArray[seat.rtcUid]
            // A player kept for the own uid is stopped and removed so the local stream is not
            // pulled back.
            if (player != null) {
                // 在麦上，需要销毁player
                stopPlayStream(player)
                streamPlayerArray.remove(seat.rtcUid)
            }
            val partySeatView = partySeatViews.find { it.seatNo == seat.seatNo }
            if (partySeatView != null) {
                // 如果在麦上，需要收集音量
                startCaptureSoundLevel(partySeatView)
            }
        } else {
            // 没在麦上，停止收集音量
            stopCaptureSoundLevel()
        }
    }

    // 获取scope
    private fun createScopeIfNeed() = scope ?: MainScope().also { scope = it }

    /**
     * Builds the player on the shared scope and puts it under rtcUid, replacing any entry already
     * kept for that uid.
     */
    private fun createPlayer(rtcUid: Int): LiveStreamPlayer {
        return LiveStreamPlayer(createScopeIfNeed())
            .also { streamPlayerArray.put(rtcUid, it) }
    }

    private fun startPlayStream(
        partySeat: LiveRoomPartySeat,
        player: LiveStreamPlayer,
        partySeatView: IPartySeat,
        isOnSeat: Boolean,
    ) {
        val rtcUid = partySeat.rtcUid
        val loginUid = LiveRoomLifecycleManager.rtcController.loginUid
        // When loginUid is null this check is skipped and every seat is played.
        if (null != loginUid && rtcUid == loginUid) {
            // 自己的流不播放
            return
        }

        // Video goes to the seat view only when both the seat and the member camera flags are
        // true; otherwise textureView is null.
        val preview =
            if (partySeat.isSeatOpenCamera && partySeat.isMemberOpenCamera) {
                // 麦位和成员都打开了摄像头，播放画面
                partySeatView.getPreviewView()
            } else {
                null
            }
        // 自己在麦上时不传audiencePullUrl，不在麦上时用audiencePullUrl
        val audiencePullUrl = if (isOnSeat) "" else partySeat.audiencePullUrl
        player.start(
            LiveStreamPlayer.Config(
                uid = partySeat.rtcUid,
                streamID = partySeat.sid,
                cdnUrl = audiencePullUrl,
                textureView = preview
            )
        )
        // Listeners are set after each start, so they always point at the seat view from the
        // latest update.
        player.onSoundLevelListener = OnSoundLevelListener(partySeatView)
        player.onPlayStateListener = OnPlayStateListener(partySeatView)
    }

    /**
     * Listeners are detached before stop so no callback reaches a seat view after the player is
     * dropped.
     */
    private fun stopPlayStream(player: LiveStreamPlayer) {
        player.onSoundLevelListener = null
        player.onPlayStateListener = null
        player.stop()
        player.release()
    }

    private fun startCaptureSoundLevel(partySeatView: IPartySeat) {
        // Cancelling first keeps a single collector even though this runs on every update.
        stopCaptureSoundLevel()
        captureSoundJob = createScopeIfNeed().launch {
            LiveRoomRtcManager.soundLevelEvent
                .collect { event ->
                    if (event.isCapture) {
                        // Only capture events are shown, and the level is truncated to Int.
                        partySeatView.onSoundVolumeChanged(event.soundLevel.toInt())
                    }
                }
        }
    }

    private fun stopCaptureSoundLevel() {
        captureSoundJob?.cancel()
        captureSoundJob = null
    }

    /**
     * The capture job and players are stopped before the scope they run in is cancelled. scope is
     * then set to null, so createScopeIfNeed builds a new MainScope later.
     */
    fun release() {
        stopCaptureSoundLevel()
        streamPlayerArray.forEach { rtcUid, player ->
            stopPlayStream(player)
        }
        streamPlayerArray.clear()
        scope?.cancel()
        scope = null
    }

    private class OnSoundLevelListener(
        private val partySeatView: IPartySeat
    ) : LiveStreamPlayer.OnSoundLevelListener {
        override fun onVolumeChanged(volume: Int) {
            // Volume callbacks are posted to the UI thread before touching the view.
            ZpThreadUtils.runOnUiThread { partySeatView.onSoundVolumeChanged(volume) }
        }
    }

    private class OnPlayStateListener(
        private val partySeatView: IPartySeat
    ) : LiveStreamPlayer.OnPlayStateListener {
        /**
         * Every state other than PLAYING shows the AFK view.
         */
        override fun onStateChanged(state: LiveStreamPlayer.State) {
            if (state == LiveStreamPlayer.State.PLAYING) {
                partySeatView.showAfkView(false)
            } else {
                partySeatView.showAfkView(true)
            }
        }
    }

    private fun log(message: () -> String) {
        L.i(TAG, message)
    }
}
