/*
 * Plays a live room stream with ExoPlayer and keeps latency bounded by reloading the source when
 * more than ten seconds are buffered ahead of the playhead. The check runs on ready events and on
 * a five-second timer. onJoinRoom starts that timer, and release or detaching from the window
 * stops it. An ExoMonitorHolder created in init receives join, release, destroy, type and playback
 * events. The loading, away and status views switch between two sets depending on
 * isDoubleVideoCall.
 */
package com.dorbetia.live.widget.player.exo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.design.widget.LiveLoadingView
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.MergeExoPlayerViewBinding
import com.dorbetia.live.databinding.ViewRoomDebugBinding
import com.dorbetia.live.databinding.ViewRoomExoPlayerBinding
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.sawa.base.extension.layoutInflater
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RoomExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractRoomExoPlayStreamView(context, attrs, defStyleAttr) {
    private var checkPositionTask: Disposable? = null

    private val binding: ViewRoomExoPlayerBinding by lazy {
        ViewRoomExoPlayerBinding.inflate(layoutInflater, this, false)
    }
    override val includeExoBinding: MergeExoPlayerViewBinding by lazy {
        MergeExoPlayerViewBinding.bind(binding.root)
    }

    /**
     * The initializer writes the backing field directly, so the setter's debug overlay and monitor
     * update run only on later assignments.
     */
    override var type: IBaseRoomPlayerView.Type = IBaseRoomPlayerView.Type.UNKNOWN
        set(value) {
            field = value
            if (DevConstants.openViewRoomDebug()) {
                // The stub can be inflated only once, so the binding is kept and reused each time
                // type is set again.
                if (viewRoomDebugBinding == null) {
                    viewRoomDebugBinding = ViewRoomDebugBinding.bind(includeExoBinding.debugStub.inflate())
                }
                viewRoomDebugBinding?.apply {
                    tvDebugName.text = "$name | ${this@RoomExoPlayerView.javaClass.simpleName}"
                    tvDebugName.isVisible = true
                    tvCenterVertical.text = "Exo"
                }
            }
            exoMonitorHolder?.type = value
        }
    private var viewRoomDebugBinding: ViewRoomDebugBinding? = null

    override var eventListener: AbstractExoPlayListener? = ExoPlayListener()

    init {
        L.d(TAG) { "init: " }
        addView(binding.root)
    }

    /**
     * Re-evaluated on every read, so callers get the view that matches the current
     * isDoubleVideoCall value.
     */
    override val layoutAfk: LinearLayout
        get() = if (isDoubleVideoCall) binding.includeLoadingAfk.layoutAfkLink else binding.includeLoadingAfk.layoutAfk
    override val ivLoading: LiveLoadingView
        get() = if (isDoubleVideoCall) binding.includeLoadingAfk.ivLoadingLink else binding.includeLoadingAfk.ivLoading
    override val tvRoomStatus: FontTextView
        get() = if (isDoubleVideoCall) binding.includeLoadingAfk.tvRoomStatusLink else binding.includeLoadingAfk.tvRoomStatus

    private var exoMonitorHolder: ExoMonitorHolder? = null

    init {
        exoMonitorHolder = ExoMonitorHolder(this)
    }

    override fun onDetachedFromWindow() {
        checkPositionTask?.dispose()
        super.onDetachedFromWindow()
    }

    override fun onJoinRoom(it: RoomDetail, tag: String) {
        exoMonitorHolder?.onJoinRoom(it, tag)
        super.onJoinRoom(it, tag)
        // Disposing the old task first keeps repeated joins from stacking timers. interval emits
        // off the main thread, so observeOn moves the check to the main thread, where the player
        // is read.
        checkPositionTask?.dispose()
        checkPositionTask = Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isBufferTooMuch() && atLeastStarted()) {
                    L.d(TAG) { "checkTask, isBufferTooMuch, reload" }
                    reloadSource()
                }
            }
    }

    /**
     * Does not call super, so only the main view installs the monitor's state listener and other
     * instances install none.
     */
    override fun setPlayerStateListener() {
        if (isMain) {
            exoMonitorHolder?.setPlayerStateListener()
        }
    }

    override fun createBZVideoEventListener(): AbstractExoPlayListener = ExoPlayListener()

    override fun release(tag: String) {
        super.release(tag)
        // Disposing an already disposed task has no effect, so release after detach, or twice, is
        // fine.
        checkPositionTask?.dispose()
        exoMonitorHolder?.release()
    }

    override fun onDestroyView() {
        exoMonitorHolder?.onDestroyView()
        super.onDestroyView()
    }

    private fun isBufferTooMuch(): Boolean {
        val player = player ?: return false
        // ExoPlayer positions are in milliseconds. For example, bufferedPosition 25000 and
        // currentPosition 12000 give 13000 > 10000, so the result is true; a gap of exactly 10000
        // gives false.
        val result = player.bufferedPosition - player.currentPosition > 10 * 1000
        if (result) {
            L.d(TAG) {
                "bufferedPosition=${player.bufferedPosition}, currentPosition=${player.currentPosition}"
            }
        }
        return result
    }

    private inner class ExoPlayListener : AbstractExoPlayListener() {
        override fun ready() {
            super.ready()
            exoMonitorHolder?.playListener?.ready()
            // This check runs in addition to the timer, each time the player becomes ready and
            // only once isLoadedVideo is set.
            if (isBufferTooMuch() && isLoadedVideo) {
                L.d(TAG) { "isBufferTooMuch, reload" }
                reloadSource()
            }
        }

        override fun buffering(buffering: Boolean) {
            super.buffering(buffering)
            exoMonitorHolder?.playListener?.buffering(buffering)
        }

        override fun bufferCountChanged(bufferCount: Long) {
            // There is no super call here, so buffer counts go only to the monitor.
            exoMonitorHolder?.playListener?.bufferCountChanged(bufferCount)
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        // Passing null keeps exoPlayerView's own click handling; only a non-null listener triggers
        // removePlayerViewOnClickListener.
        if (l != null) {
            exoPlayerView.removePlayerViewOnClickListener()
        }
    }

    private val player: SimpleExoPlayer?
        get() = exoPlayerView.player
}
