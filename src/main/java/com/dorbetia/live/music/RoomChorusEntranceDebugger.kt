/*
 * Drives the chorus status manager's state with made-up songs and playback progress so the chorus
 * entrance can be exercised without a server. Each public action first cancels the running
 * progress loop, then writes a new ChorusMusicStatus into the manager's status flow on the
 * fragment's view lifecycle scope. play also starts a one-second ticker that pushes ChorusSEIData
 * into the progress flow. Both flows are pulled out of AbstractChorusStatusManager by reflection.
 */
package com.dorbetia.live.music

import android.util.Range
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.dorbetia.chorus.dialog.AbstractChorusStatusManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.ChorusMusicServerStatus
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RoomChorusEntranceDebugger(
    val fragment: LiveDetailFragment,
    val chorusStatusManager: AbstractChorusStatusManager,
) {
    /**
     * This is re-read on every access from viewLifecycleOwner, so it must only be used while the
     * fragment has a view; the launched coroutines are cancelled when that view is destroyed.
     */
    private val lifecycleScope: LifecycleCoroutineScope get() = fragment.viewLifecycleOwner.lifecycleScope

    // Snapshot taken once when the debugger is created
    private val chorusStatus = chorusStatusManager.chorusStatusFlow.value


    /**
     * This is looked up again by fragment.roomId on every access and is only read for logging.
     */
    private val roomStatusCompact: RoomStatusCompact get() = RoomStatusAny.of(fragment.roomId).roomStatusCompact
    /**
     * mutableMapOf keeps insertion order, and play takes the first range containing firstMs, so
     * overlapping entries are resolved by order: 0 hits the 0..0 range before 0..999, and 5500
     * hits 5500..5500 before 5000..9999.
     */
    private val lrcMap: MutableMap<Range<Long>, String> = mutableMapOf(
        Range(0L, 0L) to "https://i.cdn.example/audio_first_0s_1754016876480.lrc",
        Range(0L, 999L) to "https://i.cdn.example/audio_first_500ms_1754034604986.lrc",
        Range(1000L, 1999L) to "https://i.cdn.example/audio_first_1s_1754034372510.lrc",
        Range(2000L, 2999L) to "https://i.cdn.example/audio_first_2s_1754016788345.lrc",
        Range(3000L, 3999L) to "https://i.cdn.example/audio_first_3s_1754034444765.lrc",
        Range(4000L, 4999L) to "https://i.cdn.example/audio_first_4s_1754034463235.lrc",
        Range(5500L, 5500L) to "https://i.cdn.example/audio_first_5s_500ms_1754031378686.lrc",
        Range(5000L, 9999L) to "https://i.cdn.example/audio_first_5s_1754016073943.lrc",
        Range(10000L, Long.MAX_VALUE) to "https://i.cdn.example/audio_first_10s_1754016078970.lrc",
    )

    /**
     * Only functionInfo.isActive is set to true; the current music info is kept as it is.
     */
    fun startMusicTool() {
        cancelProgressJob()
        lifecycleScope.launch {
            val value = _chorusStatusFlow.value
            val functionInfo = value.functionInfo.copy(isActive = true)
            _chorusStatusFlow.emit(
                value = value.copy(
                    functionInfo = functionInfo
                )
            )
        }
    }

    /**
     * This resets the whole status to a default ChorusMusicStatus.
     */
    fun closeMusicTool() {
        cancelProgressJob()
        lifecycleScope.launch {
            _chorusStatusFlow.emit(value = ChorusMusicStatus())
        }
    }

    /**
     * firstMs picks the lyric file, and currentMs offsets the reported progress.
     */
    fun play(firstMs: Long = 0, currentMs: Long? = null) {
        cancelProgressJob()
        // A negative firstMs matches no range, so it falls back to the first key, 0..0; 1500
        // matches 1000..1999.
        val key = lrcMap.keys.firstOrNull { firstMs in it } ?: lrcMap.keys.first()
        val lrcUrl = lrcMap[key] ?: ""
        L.d("RoomMusicEntranceDebugger", "play: firstMs=$firstMs, key=$key, url=$lrcUrl, isKtv=${roomStatusCompact.isKtv}")
        var chorusStatus = _chorusStatusFlow.value

        // The result is written back to the local chorusStatus, which the progress loop also
        // reads, so its orderId follows the faked play request.
        lifecycleScope.launch {
            chorusStatus = startPlayRequest(
                chorusMusicStatus = chorusStatus,
                isInstalledPlayer = false,
                firstMs = firstMs,
                lrcUrl = lrcUrl
            )
        }
        // The job is stored so the next action can cancel it; otherwise it ticks 100 times, about
        // 100 seconds.
        _progressJob = lifecycleScope.launch {
            repeat(100) {
                L.d("RoomMusicEntranceDebugger", "play: progressFlow, isKtv=${roomStatusCompact.isKtv}, order_id=${chorusStatus.musicInfo.orderId}")
                // The progress is it*1000 + currentMs, so with currentMs=3000 the third tick
                // (it=2) reports 5000.
                _progressFlow.emit(
                    value = ChorusSEIData(
                        orderId = chorusStatus.musicInfo.orderId,
                        progress = it * 1000L + (currentMs ?: 0L),
                        isEnd = false,
                        isPause = false,
                        ntp = TimestampUtils.getTimestamp(),
                    )
                )
                delay(1_000)
            }
        }
    }

    /**
     * Fakes the server's answer to a play request: [chorusMusicStatus] becomes a playing song with
     * the next order id and music id and [lrcUrl] as its lyric, is emitted and returned.
     * isInstalledPlayer and firstMs (where the chosen lyric's first line starts) are only logged.
     */
    private suspend fun startPlayRequest(
        chorusMusicStatus: ChorusMusicStatus,
        isInstalledPlayer: Boolean,
        firstMs: Long,
        lrcUrl: String,
    ): ChorusMusicStatus {
        L.d("RoomMusicEntranceDebugger", "startPlayRequest: firstMs=$firstMs, isInstalledPlayer=$isInstalledPlayer, lrcUrl=$lrcUrl")
        val musicInfo = chorusMusicStatus.musicInfo
        // Both ids are bumped so that every play looks like a new order, for example orderId 4
        // becomes 5.
        val newStatus = chorusMusicStatus.copy(
            isMusicPlaying = true,
            musicInfo = musicInfo.copy(
                orderId = musicInfo.orderId + 1,
                musicId = musicInfo.musicId + 1,
                playStatus = 1,
                lrcUrl = lrcUrl,
            ),
        )
        _chorusStatusFlow.emit(newStatus)
        return newStatus
    }

    /**
     * Unlike closeMusicTool, this keeps an explicitly inactive functionInfo and drops the music
     * info.
     */
    fun stop() {
        cancelProgressJob()
        lifecycleScope.launch {
            val status = _chorusStatusFlow.value
            val newStatus = ChorusMusicStatus(
                functionInfo = ChorusMusicServerStatus(isActive = false).toFunctionInfo(0)
            )
            _chorusStatusFlow.emit(value = newStatus)
        }
    }

    fun seedToRemainMs(remainMs: Long) {
        chorusStatus.musicInfo.musicId
    }

    fun fastForward(ms: Long) {
        if (chorusStatus.musicInfo.musicId > 0) {
            val progress = _progressFlow.value
        }
    }


    /**
     * getDeclaredField only finds fields declared on AbstractChorusStatusManager itself, not on a
     * subclass, and the lookup is repeated on every access.
     */
    internal val _chorusStatusFlow get() = AbstractChorusStatusManager::class.java.getDeclaredField("_chorusStatusFlow")
        .also { it.isAccessible = true }.get(chorusStatusManager) as MutableStateFlow<ChorusMusicStatus>

    private val _progressFlow get() = AbstractChorusStatusManager::class.java.getDeclaredField("_progressFlow")
        .also { it.isAccessible = true }.get(chorusStatusManager) as MutableStateFlow<ChorusSEIData>

    private fun cancelProgressJob() {
        _progressJob?.cancel()
        _progressJob = null
    }

    companion object {
        private const val TAG = "RoomMusicEntranceDebugger"
        /**
         * Because this sits in the companion object, the job is shared by all debugger instances,
         * so any instance's action cancels another's progress loop.
         */
        private var _progressJob: Job? = null
    }
}
