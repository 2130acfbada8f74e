/*
 * This room player inflates ViewRoomZegoPlayerViewBinding, puts the inherited zegoPlayerView into
 * its container at full size, and supplies the base class's loading, away, status and cover views
 * from that layout. The loading, away and status getters choose the link variants when
 * isDoubleVideoCall is true. Setting type renames the player, and when room debugging is on it
 * inflates a debug overlay once and labels it.
 */
package com.dorbetia.zego.widget.player.liveroom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ImageView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.design.widget.LiveLoadingView
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.databinding.ViewRoomDebugBinding
import com.dorbetia.live.databinding.ViewRoomZegoPlayerViewBinding
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.debugLongClick

/**
 * RoomZegoPlayerView
 * @description 房间内，zego播放器（直播、双人视频）
 */
class RoomZegoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsRoomZegoPlayStreamView(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without attaching it, because init adds it. Reading binding in init
     * triggers this block.
     */
    private val binding by lazy {
        ViewRoomZegoPlayerViewBinding.inflate(layoutInflater, this, false).apply {
            zegoPlayViewContainer.addView(zegoPlayerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Debug builds only: this logs the root's visibility and horizontal bounds on every
            // layout change.
            if (DevConstants.DEBUG) {
                this@RoomZegoPlayerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    LogManager.d(TAG) { "root: isVisible=${v.visibility == View.VISIBLE}, width=${v.width}, left=$left, right=$right, oldLeft=$oldLeft, oldRight=$oldRight" }
                }
            }
        }
    }

    /**
     * This stays null until type is first set with room debugging on, and the same binding is
     * reused on later sets so the stub is inflated only once.
     */
    private var viewRoomDebugBinding: ViewRoomDebugBinding? = null

    override var type: IBaseRoomPlayerView.Type = IBaseRoomPlayerView.Type.UNKNOWN
        set(value) {
            field = value
            // This passes the current name to the player each time type changes.
            zegoPlayerView.setName(name)
            if (DevConstants.openViewRoomDebug()) {
                if (viewRoomDebugBinding == null) {
                    viewRoomDebugBinding = ViewRoomDebugBinding.bind(binding.debugStub.inflate())
                }
                viewRoomDebugBinding?.run {
                    tvDebugName.text = "${name} | ${this@RoomZegoPlayerView.javaClass.simpleName}"
                    tvCenterVertical.text = "Zego"
                    tvDebugName.visibility = View.VISIBLE
                }
            }
        }

    init {
        // This first access inflates the layout, inserts the player view and adds the root to this
        // view.
        addView(binding.root)

        // A debug long-click shows playerView.info, and the action logs it together with the
        // player's actual streamId.
        binding.root.debugLongClick(this, { playerView.info }, actionName = "操作") {
            LogManager.d(TAG) { "[${name}] info=${playerView.info}, 真实streamId=${playerView.streamId}" }
        }
    }

    override fun getLayoutAfk(): LinearLayout {
        return binding.includeLoadingAfk.run {
            // A double video call uses the link variants of the away, loading and status views.
            if (isDoubleVideoCall) layoutAfkLink else layoutAfk
        }
    }

    override fun getIvLoading(): LiveLoadingView {
        return binding.includeLoadingAfk.run {
            if (isDoubleVideoCall) ivLoadingLink else ivLoading
        }
    }

    override fun getTvRoomStatus(): FontTextView {
        return binding.includeLoadingAfk.run {
            if (isDoubleVideoCall) tvRoomStatusLink else tvRoomStatus
        }
    }

    override fun getIvCover(): ImageView {
        // The cover and its mask are the same in either call mode.
        return binding.ivCover
    }

    override fun getIvCoverMask(): View {
        return binding.ivCoverMask
    }
}
