/*
 * Shows a room's shared film through a Zego media player view and keeps local playback in step
 * with the room's timeline, which is read from RoomStatusDAO. Film status updates go through
 * onFilmStatusChanged. A new film is loaded via loadVideo and reloadSourceNotAutoPlay, while the
 * current film is sought back when it drifts more than 5 seconds; the player listener runs the
 * same drift check on every progress callback. With forcePullUrl set, the pull URL is played
 * instead, the progress overlay stays hidden, and seeking and speed syncing are skipped.
 * curVideoId and localVideoProgress are shared by status changes, the listener and release.
 */
package com.dorbetia.zego.widget.player.media

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import com.dorbetia.library.log.L
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.lifecycle
import com.dorbetia.live.base.utils.marginHorizontal
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.extension.dp
import com.dorbetia.live.room.film.RoomFilmUrlLogic
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.marginEnd
import com.dorbetia.sawa.base.extension.marginStart
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.zego.SaLog
import com.dorbetia.zego.player.R
import com.dorbetia.zego.player.databinding.ViewRoomZegoM3u8PlayerViewBinding
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

class RoomZegoMediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractRoomPlayStreamView(context, attrs, defStyleAttr) {
    private val saSource get() = TAG
    /**
     * Read from roomDetail on every access, so each check follows the current room rather than a
     * cached value.
     */
    private val forcePullUrl get() = roomDetail.forcePullUrl

    /**
     * Built lazily; the binding initializer adds it to the container, so the first access to
     * binding also creates this view.
     */
    private val zegoPlayerView: ZegoMediaPlayerView by lazy(
        RoomZegoMediaPlayerViewZegoPlayerViewClosure2(context, this)
    )
    override fun getPlayerView() = zegoPlayerView
    /**
     * Double video calls use the link variants of the loading, AFK and status views.
     */
    override fun getLayoutAfk() = binding.includeLoadingAfk.run {
        if (isDoubleVideoCall) layoutAfkLink else layoutAfk
    }

    override fun getIvLoading() = binding.includeLoadingAfk.run {
        if (isDoubleVideoCall) ivLoadingLink else ivLoading
    }

    override fun getTvRoomStatus() = binding.includeLoadingAfk.run {
        if (isDoubleVideoCall) tvRoomStatusLink else tvRoomStatus
    }

    override fun getIvCover() = binding.ivCover
    override fun getIvCoverMask() = binding.ivCoverMask
    override fun getActionBinding() = binding.includeAction

    /**
     * Inflated without attaching; init adds the root, and the player view fills its container
     * through match-parent (-1, -1) params.
     */
    private val binding: ViewRoomZegoM3u8PlayerViewBinding by lazy {
        ViewRoomZegoM3u8PlayerViewBinding.inflate(layoutInflater, this, false).apply {
            zegoPlayViewContainer.addView(zegoPlayerView, FrameLayout.LayoutParams(-1, -1))
        }
    }

    override var type: IBaseRoomPlayerView.Type = IBaseRoomPlayerView.Type.UNKNOWN
        set(value) {
            field = value
            // Every type change pushes the current name to the player view.
            zegoPlayerView.setName(name)
        }

    init {
        addView(binding.root)
        // Taps are ignored while the UI is cleaned up. Otherwise they toggle the progress overlay,
        // but the hide is not forced, so hideControllerUI may refuse it.
        binding.zegoPlayViewContainer.setAntiShakeListener {
            if (isCleanUp) {
                return@setAntiShakeListener
            }
            if (binding.viewProgress.isVisible) {
                hideControllerUI(force = false)
            } else {
                showControllerUI()
            }
        }
    }

    override fun showLand() {
        super.showLand()
        // Landscape uses wider margins and larger text, then shows the overlay so its 3-second
        // fade timer starts.
        binding.viewProgress.setBottomMargin(56.dp)
        binding.viewProgress.marginHorizontal(48.dp)
        binding.youtubePlayerSeekbar.marginHorizontal(8.dp)
        binding.tvCurrentTime.textSize = 10f
        binding.tvDuration.textSize = 10f
        showControllerUI()
    }

    override fun showPotrait() {
        super.showPotrait()
        binding.viewProgress.setBottomMargin(17.dp)
        if (binding.includeAction.btnLand.isVisible) {
            // 预留出底部按钮的空间：46dp + 10dp
            binding.viewProgress.marginStart = 10.dp
            binding.viewProgress.marginEnd = 46.dp
        } else {
            binding.viewProgress.marginHorizontal(10.dp)
        }
        binding.youtubePlayerSeekbar.marginHorizontal(4.dp)
        binding.tvCurrentTime.textSize = 9f
        binding.tvDuration.textSize = 9f
    }

    /**
     * Set by onCleanUI and cleared by onRollbackUI; while true, taps do not toggle the overlay.
     */
    private var isCleanUp: Boolean = false
    override fun onCleanUI() {
        super.onCleanUI()
        isCleanUp = true
        hideControllerUI(force = true)
    }

    override fun onRollbackUI() {
        super.onRollbackUI()
        isCleanUp = false
        showControllerUI()
    }

    private fun showControllerUI() {
        if (forcePullUrl) {
            return
        }
        binding.viewProgress.toVisible()
        with(binding.viewProgress) {
            // Removing the pending fade before posting a new one restarts the 3-second timer
            // instead of stacking hides.
            removeCallbacks(fadeOut)
            postDelayed(fadeOut, 3000)
        }
    }

    private fun hideControllerUI(force: Boolean) {
        if (forcePullUrl) {
            return
        }
        // Unforced hides (taps and fadeOut) are refused when the device is in landscape or the
        // room's film orientation is portrait, so the overlay only auto-hides in portrait for
        // non-portrait films; onCleanUI forces the hide past these checks.
        if (!force) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return
            }
            val parentRoom = RoomStatusDAO.getInstance(room.id)
            if (parentRoom.roomStatus.film.orientation == FilmOrientationEnum.PORTRAIT) {
                return
            }
        }
        binding.viewProgress.toGone()
        binding.viewProgress.removeCallbacks(fadeOut)
    }

    private val fadeOut = Runnable {
        hideControllerUI(force = false)
    }

    override fun onDetachedFromWindow() {
        // Releases the player before the base class tears down.
        release("${javaClass.simpleName}.onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    override fun onDestroyView() {
        zegoPlayerView.onDestroyView()
        super.onDestroyView()
    }

    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        super.onJoinRoom(roomDetail, tag)
        // The base join has already run, but nothing is loaded for a detached view.
        if (!isAttachedToWindow) {
            SaLog.saError("onJoinRoom", "isAttachedToWindow=false", { "[$name]" }, saSource)
            return
        }

        // Pull-URL mode hides the progress bar for good and loads straight from the current room
        // status.
        if (forcePullUrl) {
            binding.viewProgress.toGone()
            loadVideByPullUrl()
        }

        L.d(TAG, "onJoinRoom: roomDetail=$roomDetail, tag=$tag")
        updateRoomStatus(roomDetail.room.status, "$tag - onJoinRoom")
    }

    /**
     * Pull mode plays pullUrl with originStreamId from offset 0. Film mode resolves the URL
     * through filmUrlLogic, where null becomes an empty string that reloadSourceNotAutoPlay
     * rejects, and starts at the room's computed timeline offset.
     */
    private suspend fun loadVideo(status: FilmStatus) {
        val playInfo = if (forcePullUrl) {
            PlayInfo(
                pullUrl,
                originStreamId,
                playerPlace.typeName,
                0,
                this::class.java.simpleName + "-onJoinRoom",
            )
        } else {
            PlayInfo(
                filmUrlLogic.handleUrl(status.key, status.url) ?: "",
                "",
                playerPlace.typeName,
                -1,
                this::class.java.simpleName + "-onJoinRoom",
            )
        }

        setLoadedVideo(true)
        if (forcePullUrl) {
            reloadSourceNotAutoPlay(playInfo, 0)
        } else {
            val offset = filmUrlLogic.calculateVideoTimeline(status)
            reloadSourceNotAutoPlay(playInfo, offset.toLong())
        }
    }

    override fun reloadSource() {
        // Does nothing when the context has no lifecycle; otherwise it reloads, then applies play
        // or pause from the freshly read film status.
        context.lifecycle?.coroutineScope?.launch {
            val status = RoomStatusDAO.getInstance(room.id).roomStatus.film
            loadVideo(status)
            if (status.playStatus == FilmPlayStatusEnum.PLAY) {
                zegoPlayerView.play()
            } else {
                zegoPlayerView.pause()
            }
        }
    }

    private fun reloadSourceNotAutoPlay(playInfo: PlayInfo, offset: Long) {
        // The play info is set before validation, so the player holds it even when loading is
        // refused.
        playerView.setPlayInfo(playInfo)
        if (playInfo.flvUrl.isEmpty()) {
            L.d(TAG, "reloadSource: pullUrl.isEmpty()")
            return
        }
        // A URL without a colon has no scheme and is not loaded.
        if (!playInfo.flvUrl.contains(":")) {
            L.d(TAG, "reloadSource: !pullUrl.contains(\":\")")
            return
        }
        // Each load installs a new listener, replacing the previous one.
        playerView.setPlayerListener(RoomZegoPlayListener())

        playerView.reloadSource(offset)
        val result = Unit
        val rect = playerView.getGlobalVisibleRect()
        val rootRect = getGlobalVisibleRect()
        LogManager.d(TAG) {
            "reloadSource: [$name] result=$result" +
                    ", rect=$rect" +
                    ", rootRect=$rootRect" +
                    ", playerView.isAttachedToWindow=${playerView.isAttachedToWindow}" +
                    ", playerView.isVisible=${playerView.isVisible}" +
                    ", isVisible=${isVisible}" +
                    ", layoutParams.width=${playerView.layoutParams.width}"
        }
    }


    override fun release(tag: String) {
        LogManager.d(TAG, RoomZegoMediaPlayerViewReleaseClosure(tag))
        // The listener is detached before release so no callbacks reach this view afterwards.
        playerView.setPlayerListener(null)
        playerView.release(tag)
        filmUrlLogic.cancel()
        localVideoProgress = 0L
        // Resetting curVideoId to 0 makes the next status update treat its film as new and reload
        // it.
        curVideoId = 0
        super.release(tag)
    }

    override fun setMute(isMute: Boolean) {
        playerView.setMute(isMute)
    }

    override fun isPlayerBuffering(): Boolean {
        return playerView.isPlayerBuffering()
    }

    override fun isReady(): Boolean {
        return playerView.isReady()
    }

    override fun getVideoCapture(): List<VideoCaptureData> {
        // Hands the player view, cast to TextureView, to the base capture method.
        return getVideoCapture(playerView as TextureView)
    }

    private inner class RoomZegoPlayListener : BasePlayListener() {
        override fun ready() {
            super.ready()
            // Posted so the UI changes run through the view's message queue rather than on the
            // callback's thread.
            post {
                binding.tvPlayError.toGone()
                showControllerUI()
            }
        }

        override fun end() {
            super.end()
            binding.tvPlayError.text =
                getString(R.string.live2_film_resource_loading)
            binding.tvPlayError.toVisible()
        }

        override fun error(errorString: String, e: Throwable?) {
            super.error(errorString, e)
            binding.tvPlayError.text =
                getString(R.string.live2_film_play_error_tip)
            binding.tvPlayError.toVisible()
        }


        /**
         * The argument is the current playback position in milliseconds, stored as
         * localVideoProgress for drift checks.
         */
        override fun onVideoDuration(millisecond: Long) {
            localVideoProgress = millisecond
            val film = RoomStatusDAO.getInstance(room.id).roomStatus.film
            post {
                binding.tvCurrentTime.text = formatTime(millisecond / 1000)
                var totalDuration = playerView.getTotalDuration()
                // Falls back to the room's film duration when the player reports none. For
                // example, 30000 ms of 120000 puts the seekbar at 25 percent.
                if (totalDuration <= 0) {
                    totalDuration = film.duration
                }
                binding.tvDuration.text = formatTime(totalDuration / 1000)
                if (totalDuration > 0) {
                    binding.youtubePlayerSeekbar.progress = (millisecond * 100 / totalDuration).toInt()
                }
            }
            if (film.playStatus == FilmPlayStatusEnum.PLAY && !forcePullUrl) {
                val offset = filmUrlLogic.calculateVideoTimeline(film)
                // Seeks only on a drift over 5 seconds with an in-range offset; for example, at
                // position 10000 with room offset 16000 the 6000 ms gap triggers a seek to 16000.
                if (abs(millisecond - offset) > 5000 && offset >= 0 && offset <= film.duration) {
                    post {
                        playerView.seekTo(offset.toLong())
                    }
                }
            }
        }
    }

    private var curVideoId = 0
    private var localVideoProgress = 0L
    private val filmUrlLogic = RoomFilmUrlLogic()
    /**
     * Portrait films reset margins and show the overlay even before the film id check.
     */
    override suspend fun onFilmStatusChanged(status: FilmStatus) {
        super.onFilmStatusChanged(status)
        if (status.orientation == FilmOrientationEnum.PORTRAIT) {
            binding.viewProgress.marginHorizontal(10.dp)
            showControllerUI()
        }
        // filmId 0 means no film, so playback state and speed are left untouched.
        if (status.filmId == 0) {
            return
        }
        if (!forcePullUrl) {
            if (curVideoId == status.filmId) {
                val offset = filmUrlLogic.calculateVideoTimeline(status).toLong()
                // Unlike the listener's check, an offset of exactly 0 never triggers a seek here.
                if (abs(offset - localVideoProgress) > 5000 && offset > 0 && offset <= status.duration) {
                    playerView.seekTo(offset)
                }
            } else {
                // The id and progress are recorded only after the load finishes, so listener
                // callbacks during loading still compare against the old progress.
                loadVideo(status)
                curVideoId = status.filmId
                localVideoProgress = 0L
            }
        }
        // Play or pause is applied on every update with a film, in pull mode too.
        if (status.playStatus == FilmPlayStatusEnum.PLAY) {
            zegoPlayerView.play()
        } else {
            zegoPlayerView.pause()
        }
        if (!forcePullUrl) {
            // playRate is applied as a float speed, only for film URLs.
            playerView.setPlaySpeed(status.playRate.toFloat())
        }
    }

    private fun loadVideByPullUrl() {
        val parentRoom = RoomStatusDAO.getInstance(room.id)
        val film = parentRoom.roomStatus.film
        if (film.filmId == 0) {
            return
        }

        // The id is recorded before the coroutine starts, so status updates arriving meanwhile see
        // this film as current.
        curVideoId = film.filmId

        context.lifecycle?.coroutineScope?.launch {
            loadVideo(film)
            if (film.playStatus == FilmPlayStatusEnum.PLAY) {
                zegoPlayerView.play()
            } else {
                zegoPlayerView.pause()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        zegoPlayerView.pause()
    }

    override fun onResume() {
        super.onResume()
        val parentRoom = RoomStatusDAO.getInstance(room.id)
        // Resumes only if the room is playing, so a room paused while the view was paused stays
        // paused.
        if (parentRoom.roomStatus.film.playStatus == FilmPlayStatusEnum.PLAY) {
            zegoPlayerView.play()
        }
    }

    /**
     * Formats seconds as hours, minutes and seconds; 3725 becomes "01:02:05". Hours do not wrap,
     * and Locale.ENGLISH keeps the digits ASCII.
     */
    private fun formatTime(timeInSeconds: Long): String {
        val seconds = (timeInSeconds % 60).toInt()
        val minutes = (timeInSeconds / 60).toInt()
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return String.format(
            Locale.ENGLISH,
            "%02d:%02d:%02d",
            hours,
            remainingMinutes,
            seconds
        )
    }

    /**
     * Always true for this view.
     */
    override fun isFilmPlayerView() = true
}
