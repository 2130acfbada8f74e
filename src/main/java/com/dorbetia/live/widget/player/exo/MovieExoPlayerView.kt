/*
 * Shows a movie-room stream with ExoPlayer by wiring the shared base player view to the
 * ViewRoomMoviePlayerBinding layout. That layout is inflated lazily and attached in init. Its root
 * is then bound again as MergeExoPlayerViewBinding, so the base class finds its exo views inside
 * the same tree. The loading, away and status views come straight from that layout, and type stays
 * MOVICE.
 */
package com.dorbetia.live.widget.player.exo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.design.widget.LiveLoadingView
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.databinding.MergeExoPlayerViewBinding
import com.dorbetia.live.databinding.ViewRoomDebugBinding
import com.dorbetia.live.databinding.ViewRoomMoviePlayerBinding
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.sawa.base.extension.layoutInflater

/**
 * 影视直播间的exo播放器
 */
class MovieExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractRoomExoPlayStreamView(context, attrs, defStyleAttr) {

    private val binding: ViewRoomMoviePlayerBinding by lazy {
        ViewRoomMoviePlayerBinding.inflate(layoutInflater, this, false)
    }

    override val includeExoBinding: MergeExoPlayerViewBinding by lazy {
        MergeExoPlayerViewBinding.bind(binding.root)
    }

    override var type: IBaseRoomPlayerView.Type = IBaseRoomPlayerView.Type.MOVICE

    /**
     * This initial listener and every createBZVideoEventListener call each build a new
     * MovieExoPlayListener, which differs from the base listener only in its log tag.
     */
    override var eventListener: AbstractExoPlayListener? = MovieExoPlayListener()

    init {
        L.d(TAG) { "init: " }
        addView(binding.root)
        // debugStub is a ViewStub, which can be inflated only once; this block runs once per view,
        // during construction.
        if (DevConstants.openViewRoomDebug()) {
            val debugBinding = ViewRoomDebugBinding.bind(includeExoBinding.debugStub.inflate())
            debugBinding.tvDebugName.text = "影视直播间 | ${javaClass.simpleName}"
            debugBinding.tvCenterVertical.text = "Exo"
            debugBinding.tvDebugName.isVisible = true
        }

    }

    override val layoutAfk: LinearLayout
        get() = binding.layoutAfk

    override val ivLoading: LiveLoadingView
        get() = binding.ivLoading

    override val tvRoomStatus: FontTextView
        get() = binding.tvRoomStatus

    override fun createBZVideoEventListener(): AbstractExoPlayListener = MovieExoPlayListener()

    /**
     * Party state has no effect on this view, so the call does nothing.
     */
    override fun toogleParty(isPartying: Boolean, marginEnd: Float) {
        // Ignore
    }

    private inner class MovieExoPlayListener : AbstractExoPlayListener() {
        /**
         * For example, if TAG is "MovieExoPlayerView", this listener logs as
         * "MovieExoPlayerView_VideoEvent".
         */
        override val TAG: String get() = this@MovieExoPlayerView.TAG + "_VideoEvent"
    }
}
