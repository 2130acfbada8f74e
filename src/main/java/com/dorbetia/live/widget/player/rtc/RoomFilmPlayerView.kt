/*
 * Plays a room's shared film in a TextureView and keeps local playback in step with the room's
 * film status read from RoomStatusDAO. onJoinRoom, reloadSource, loadVideByPullUrl and
 * onFilmStatusChanged all go through loadVideo. loadVideo builds a PlayInfo either from the room
 * pull URL (forcePullUrl) or from the resolved film URL. reloadSourceNotAutoPlay then lazily
 * creates one shared player, attaches listeners and loads at a start position, and callers start
 * or pause it afterwards. Progress callbacks record localVideoProgress, refresh the time labels
 * and seek when the room timeline drifts by more than five seconds. release detaches listeners and
 * clears the player and per-film state.
 */
package com.dorbetia.live.widget.player.rtc

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.coroutineScope
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.design.widget.LiveLoadingView
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.base.utils.marginHorizontal
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.IncludeMovieFilmActionBinding
import com.dorbetia.live.databinding.ViewRoomZegoM3u8PlayerViewBinding
import com.dorbetia.live.room.film.RoomFilmUrlLogic
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.resource.R
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

class RoomFilmPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractRoomPlayStreamView(context, attrs, defStyleAttr) {

    /**
     * Created lazily by createMediaPlayerIfNeeded and set back to null by release; every other use
     * is a null-safe call, so calls before a source loads or after release do nothing.
     */
    @Volatile
    private var _mediaPlayer: IRtcMediaPlayer? = null

    /**
     * filmId of the film last loaded; 0 means none, and onFilmStatusChanged compares it to choose
     * between a full reload and timeline correction.
     */
    private var curVideoId = 0
    /**
     * True between onCleanUI and onRollbackUI; while set, taps on the player don't toggle the
     * controller.
     */
    private var isCleanUp = false
    /**
     * Last playback position in milliseconds reported by the progress listener; reset to 0 on a
     * new film and on release.
     */
    private var localVideoProgress = 0L

    /**
     * Double-checked creation: the volatile read skips locking once a player exists, and the
     * second check inside synchronized stops two threads each creating one.
     */
    private fun createMediaPlayerIfNeeded(): IRtcMediaPlayer = _mediaPlayer ?: synchronized(this) {
        _mediaPlayer ?: LiveRoomRtcManager.createExoMediaPlayer().apply { _mediaPlayer = this }
    }

    override val playerView: TextureView by lazy { TextureView(context) }

    /**
     * Read from roomDetail on every access, so it follows whichever room detail is current.
     */
    private val forcePullUrl: Boolean get() = roomDetail.forcePullUrl

    /**
     * Inflated once on first access without attaching; init adds the root, and the TextureView
     * fills the container over a black background.
     */
    private val binding by lazy {
        ViewRoomZegoM3u8PlayerViewBinding
            .inflate(getLayoutInflater(), this, false)
            .also { binding ->
                binding.playViewContainer.setBackgroundColor(Color.BLACK)
                binding.playViewContainer.addView(
                    playerView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
            }
    }

    /**
     * These getters pick the link variants when isDoubleVideoCall, and are re-evaluated on each
     * access.
     */
    override val layoutAfk: LinearLayout get() = if (isDoubleVideoCall) binding.includeLoadingAfk.layoutAfkLink else binding.includeLoadingAfk.layoutAfk
    override val ivLoading: LiveLoadingView get() = if (isDoubleVideoCall) binding.includeLoadingAfk.ivLoadingLink else binding.includeLoadingAfk.ivLoading
    override val tvRoomStatus: FontTextView get() = if (isDoubleVideoCall) binding.includeLoadingAfk.tvRoomStatusLink else binding.includeLoadingAfk.tvRoomStatus
    override val ivCover: ImageView get() = binding.ivCover
    override val ivCoverMask: View get() = binding.ivCoverMask
    override val actionBinding: IncludeMovieFilmActionBinding
        get() = binding.includeAction

    init {
        addView(binding.root)

        // A tap hides the progress bar if it is showing, otherwise shows it and restarts its
        // auto-hide timer.
        binding.playViewContainer.setAntiShakeListener {
            if (isCleanUp) return@setAntiShakeListener
            if (binding.viewProgress.visibility == VISIBLE) {
                hideControllerUI(false)
            } else {
                showControllerUI()
            }
        }
    }

    /**
     * Landscape lifts the progress bar to 62dp above the bottom with 48dp sides, moves the
     * portrait button in by 48dp, shows the controls and tells the player the orientation.
     */
    override fun showLand() {
        super.showLand()
        binding.viewProgress.apply {
            this.setBottomMargin(62.getDp())
            this.marginHorizontal(48.getDp())
        }
        binding.includeAction.btnPotrait.apply {
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.marginEnd = 48.getDp()
            layoutParams = marginLayoutParams
        }

        showControllerUI()
        _mediaPlayer?.onOrientationChanged(true)
    }

    override fun showPotrait() {
        super.showPotrait()
        binding.viewProgress.apply {
            this.setBottomMargin(16.getDp())
            // With the landscape button showing, the bar gets 10dp at the start and 46dp at the
            // end to leave room for it; otherwise 10dp on both sides.
            if (binding.includeAction.btnLand.visibility == VISIBLE) {
                this.getMarginLayoutParams().setMarginStart(10.getDp())
                // The params are assigned back after each change so the view lays out again.
                this.layoutParams = this.getMarginLayoutParams()

                this.getMarginLayoutParams().setMarginEnd(46.getDp())
                this.layoutParams = this.getMarginLayoutParams()
            } else {
                this.marginHorizontal(10.getDp())
            }
        }
        // Undoes the 48dp end margin set in showLand.
        binding.includeAction.btnPotrait.apply {
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.marginEnd = 0
            layoutParams = marginLayoutParams
        }
        _mediaPlayer?.onOrientationChanged(false)
    }

    override fun onCleanUI() {
        super.onCleanUI()
        // The flag is set before the forced hide so taps stay ignored until onRollbackUI.
        isCleanUp = true
        hideControllerUI(true)
    }

    override fun onRollbackUI() {
        super.onRollbackUI()
        isCleanUp = false
        showControllerUI()
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel a hide scheduled earlier.
     */
    private val fadeOut = Runnable { hideControllerUI(false) }
    /**
     * Each call cancels the pending fadeOut before posting a new one, so repeated taps keep the
     * bar up for 3000ms after the last tap.
     */
    private fun showControllerUI() {
        if (forcePullUrl) {
            return // 强制拉流模式下不显示多余控件
        }
        binding.viewProgress.toVisible()
        binding.viewProgress.removeCallbacks(fadeOut)
        binding.viewProgress.postDelayed(fadeOut, 3000L)
    }

    /**
     * A non-forced hide is skipped in device landscape or when the film is portrait, so there the
     * bar stays visible; force, used by onCleanUI, hides it anyway.
     */
    private fun hideControllerUI(force: Boolean) {
        if (forcePullUrl) {
            return // 强制拉流模式下不显示多余控件
        }
        if (!force) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return
            }
            if (RoomStatusDAO.getInstance(room.id).roomStatus.film.orientation == FilmOrientationEnum.PORTRAIT) {
                return
            }
        }
        binding.viewProgress.toGone()
        binding.viewProgress.removeCallbacks(fadeOut)
    }

    override fun onDetachedFromWindow() {
        // Releases the player before the base class detaches.
        release(javaClass.simpleName + ".onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    override fun onDestroyView() {
        _mediaPlayer?.release()
        super.onDestroyView()
    }

    /**
     * Returns after the base call if not attached. In pull-URL mode it hides the progress bar and
     * starts loading at once; updateRoomStatus runs in both modes.
     */
    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        super.onJoinRoom(roomDetail, tag)
        if (!isAttachedToWindow) {
            L.e(TAG, "onJoinRoom: isAttachedToWindow=false, roomDetail=$roomDetail, tag=$tag")
            return
        }
        if (forcePullUrl) {
            binding.viewProgress.toGone() // 强制拉流模式下不显示多余控件
            loadVideByPullUrl()
        }
        L.d(TAG, "onJoinRoom: roomDetail=$roomDetail, tag=$tag")
        updateRoomStatus(roomDetail.room.status, "$tag - onJoinRoom")
    }

    /**
     * Resolves film URLs and computes the room's expected timeline; cancelled in release.
     */
    private val filmUrlLogic = RoomFilmUrlLogic()
    /**
     * Pull-URL mode uses pullUrl and originStreamId and always starts at 0. Otherwise a null URL
     * from handleUrl becomes empty, which reloadSourceNotAutoPlay rejects, and the start position
     * comes from calculateVideoTimeline. isLoadedVideo is set before the load either way.
     */
    private suspend fun loadVideo(status: FilmStatus) {
        val playInfo = if (forcePullUrl) {
            PlayInfo(
                pullUrl,
                originStreamId,
                playerPlace.typeName,
                0,
                "${javaClass.simpleName}-onJoinRoom"
            )
        } else {
            PlayInfo(
                filmUrlLogic.handleUrl(status.key, status.url) ?: "",
                "",
                playerPlace.typeName,
                -1,
                "${javaClass.simpleName}-onJoinRoom"
            )
        }

        isLoadedVideo = true
        if (forcePullUrl) {
            // 强制拉流模式保持0进度
            reloadSourceNotAutoPlay(playInfo, 0)
        } else {
            val videoProgress = filmUrlLogic.calculateVideoTimeline(status)
            reloadSourceNotAutoPlay(playInfo, videoProgress.toLong())
        }
    }

    override fun reloadSource() {
        // Runs only if the context has a lifecycle. The status is read inside the coroutine, so it
        // reflects the room at launch time; start or pause follows the load because load does not
        // auto-play.
        context.getLifecycle()?.coroutineScope?.launch {
            val status = RoomStatusDAO.getInstance(room.id).roomStatus.film
            loadVideo(status)
            if (status.playStatus == FilmPlayStatusEnum.PLAY) {
                _mediaPlayer?.start()
            } else {
                _mediaPlayer?.pause()
            }
        }
    }

    /**
     * Maps player states onto the base listener's ready, end and error, and updates the error text
     * on the UI thread through post. START clears the text and shows the controls; END shows the
     * loading message; ERROR shows the play-error tip.
     */
    private inner class OnPlayStatusChangeListener : BasePlayListener(),
        IRtcMediaPlayer.OnPlayStateListener {
        override fun onStateChanged(state: IRtcMediaPlayer.State) {
            when (state) {
                IRtcMediaPlayer.State.IDLE,
                IRtcMediaPlayer.State.FIRST_FRAME,
                IRtcMediaPlayer.State.PAUSED,
                IRtcMediaPlayer.State.RESUME -> {
                    // ignore
                }

                IRtcMediaPlayer.State.START -> {
                    super.ready()
                    post {
                        binding.tvPlayError.toGone()
                        showControllerUI()
                    }
                }

                IRtcMediaPlayer.State.END -> {
                    super.end()
                    post {
                        binding.tvPlayError.text =
                            getStringGlobal(R.string.live2_film_resource_loading)
                        binding.tvPlayError.toVisible()
                    }
                }

                IRtcMediaPlayer.State.ERROR -> {
                    super.error("", null)
                    post {
                        binding.tvPlayError.text =
                            getStringGlobal(R.string.live2_film_play_error_tip)
                        binding.tvPlayError.toVisible()
                    }
                }
            }
        }
    }

    private fun reloadSourceNotAutoPlay(playInfo: PlayInfo, startPosition: Long){
        if (playInfo.flvUrl.isEmpty()) {
            L.d(TAG, "reloadSource: pullUrl.isEmpty()")
            return
        }
        if (!playInfo.flvUrl.contains(":")) {
            L.d(TAG, "reloadSource: !pullUrl.contains(\":\")")
            return
        }
        createMediaPlayerIfNeeded().apply {
            onPlayStateListener = OnPlayStatusChangeListener()
            onProgressListener = OnPlayProgressListener()
            onBufferingListener = OnBufferingListener()

            setView(playerView, false)
            load(playInfo.flvUrl, startPosition)
        }
    }

    /**
     * Listeners are cleared before release so no callback reaches this view afterwards. Resetting
     * curVideoId to 0 makes the next status change reload the film.
     */
    override fun release(tag: String) {
        L.d(TAG) { "release: [$tag]" }
        _mediaPlayer?.apply {
            onPlayStateListener = null
            onProgressListener = null
            onBufferingListener = null
            release()
        }
        _mediaPlayer = null
        filmUrlLogic.cancel()
        localVideoProgress = 0
        curVideoId = 0
        super.release(tag)
    }

    override fun setMute(isMute: Boolean) {
        // Muting sets volume 0; unmuting restores 100.
        _mediaPlayer?.setVolume(if (isMute) 0 else 100)
    }

    /**
     * Both report false when no player exists.
     */
    override fun isPlayerBuffering(): Boolean =
        _mediaPlayer?.isPlayBuffering ?: false

    override fun isReady(): Boolean = _mediaPlayer?.isPlaying ?: false

    override fun getVideoCapture(): List<VideoCaptureData> = getVideoCapture(playerView)

    override var type: IBaseRoomPlayerView.Type = IBaseRoomPlayerView.Type.UNKNOWN

    /**
     * A filmId of 0 means no film, so only the portrait layout step runs. For the same film it
     * seeks only when the room timeline differs from localVideoProgress by more than 5000ms and
     * lies in (0, duration]: room 65000 against local 58000 differs by 7000 and seeks; 61000
     * differs by 3000 and does not. A new film is loaded before curVideoId is recorded.
     */
    override suspend fun onFilmStatusChanged(status: FilmStatus) {
        super.onFilmStatusChanged(status)
        if (status.orientation == FilmOrientationEnum.PORTRAIT) {
            binding.viewProgress.marginHorizontal(10.getDp())
            showControllerUI()
        }
        if (status.filmId == 0) {
            return
        }
        if (!forcePullUrl) {
            if (curVideoId == status.filmId) {
                // 检查时间线是否需要矫正
                val filmVideoProgress = filmUrlLogic.calculateVideoTimeline(status).toLong()
                if (abs(filmVideoProgress - localVideoProgress) > 5000L && filmVideoProgress > 0 && filmVideoProgress <= status.duration.toLong()) {
                    _mediaPlayer?.seekTo(filmVideoProgress)
                }
            } else {
                // 重新加载影片
                loadVideo(status)
                curVideoId = status.filmId
                localVideoProgress = 0
            }
        }
        if (status.playStatus == FilmPlayStatusEnum.PLAY) {
            _mediaPlayer?.start()
        } else {
            _mediaPlayer?.pause()
        }
        if (!forcePullUrl) {
            //强制拉流模式下不要设置播放倍速
            _mediaPlayer?.setPlaySpeed(status.playRate.toFloat())
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives minute 62 and second 5, printed
     * "01:02:05". Hours are not capped, so 360000 seconds prints "100:00:00".
     */
    private fun formatTime(timeInSecond: Long): String {
        val second = (timeInSecond % 60).toInt()
        val minute = (timeInSecond / 60).toInt()
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", minute / 60, minute % 60, second)
    }

    private inner class OnBufferingListener : IRtcMediaPlayer.OnBufferingListener {
        override fun onBuffering(isBuffering: Boolean) {
            setLoadingVisibility(isBuffering)
        }
    }

    private inner class OnPlayProgressListener : IRtcMediaPlayer.OnProgressListener {
        /**
         * Stores the position on the callback thread, then posts the label and seekbar updates.
         */
        override fun onProgressChanged(current: Long, total: Long) {
            // 更新本地时间线
            localVideoProgress = current
            // 播放进度
            val status = RoomStatusDAO.getInstance(room.id).roomStatus.film
            post {
                binding.tvCurrentTime.text = formatTime(current / 1000)
                // When the player reports no total, the room's duration is used; the seekbar is a
                // percentage, so 30000 of 120000 gives 25.
                val duration = if (total > 0) total else status.duration.toLong()
                binding.tvDuration.text = formatTime(duration / 1000)
                if (duration > 0) {
                    binding.youtubePlayerSeekbar.progress = (current * 100 / duration).toInt()
                }
            }

            // Same drift rule as onFilmStatusChanged, but only while playing and with 0 allowed as
            // a target; the seek is posted to the UI thread.
            if (status.playStatus == FilmPlayStatusEnum.PLAY && !forcePullUrl) {
                // 检查时间线是否需要矫正
                val filmVideoProgress = filmUrlLogic.calculateVideoTimeline(status)
                if (abs((current - filmVideoProgress)) > 5000 && filmVideoProgress >= 0 && filmVideoProgress <= status.duration.toLong()) {
                    post {
                        _mediaPlayer?.seekTo(filmVideoProgress.toLong())
                    }
                }
            }
        }
    }

    /**
     * Skips when the room has no film, and records curVideoId before the coroutine starts loading.
     */
    private fun loadVideByPullUrl(){
        val status = RoomStatusDAO.getInstance(room.id).roomStatus.film
        if(status.filmId == 0){
            return
        }
        curVideoId = status.filmId
        context.getLifecycle()?.coroutineScope?.launch {
            loadVideo(status)
            if (status.playStatus == FilmPlayStatusEnum.PLAY) {
                _mediaPlayer?.start()
            } else {
                _mediaPlayer?.pause()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Pauses locally without changing the room's play status.
        _mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only if the room is playing, so a paused film stays paused.
        if (RoomStatusDAO.getInstance(room.id).roomStatus.film.playStatus == FilmPlayStatusEnum.PLAY) {
            _mediaPlayer?.start()
        }
    }

    override fun isFilmPlayerView(): Boolean = true
}
