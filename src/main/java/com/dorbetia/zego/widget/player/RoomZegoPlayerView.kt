/*
 * A concrete room player that inflates its own layout and hosts the ZegoPlayerView inside the
 * layout's container at full size. It also supplies the loading, away, status and cover views the
 * base class reads. The lazy binding is forced in init when its root is added. A debug long-press
 * on that root logs the player info and the real stream ID. Setting type pushes the current name
 * to the player view and can show a debug label. The loading views switch to their link variants
 * during double video calls.
 */
package com.dorbetia.zego.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dorbetia.live.base.design.widget.LiveLoadingView
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.databinding.ViewRoomDebugBinding
import com.dorbetia.live.databinding.ViewRoomZegoPlayerViewBinding
import com.dorbetia.live.widget.player.IRoomPlayerView

class RoomZegoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractRoomZegoPlayStreamView(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with attachToRoot false and is added to this view in init.
     */
    private val binding by lazy {
        ViewRoomZegoPlayerViewBinding.inflate(layoutInflater, this, false).also {
            it.zegoPlayViewContainer.addView(
                zegoPlayerView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )

            if (DevConstants.DEBUG) {
                // The listener is registered on this outer view, not on the inflated root, so it
                // logs this view's visibility and horizontal bounds on every layout change.
                addOnLayoutChangeListener { v, left, top, right, bottom, _left, _top, _right, _bottom ->
                    LogManager.d(TAG) { "root: isVisible=${v.isVisible}, width=${v.width}, left=$left, right=$right, oldLeft=$_left, oldRight=$_right" }
                }
            }
        }
    }

    /**
     * Stays null until the debug stub is inflated for the first time.
     */
    private var roomDebugBinding: ViewRoomDebugBinding? = null

    override var type: IRoomPlayerView.Type = IRoomPlayerView.Type.UNKNOWN
        set(value) {
            field = value
            // In the shown code, the player view otherwise receives name only once, when it is
            // created.
            zegoPlayerView.name = name

            // The debug stub is inflated on the first set only and reused after; a ViewStub can be
            // inflated only once.
            if (DevConstants.openViewRoomDebug()) {
                val debugBinding = roomDebugBinding
                    ?: ViewRoomDebugBinding.bind(binding.debugStub.inflate()).also { roomDebugBinding = it }
                debugBinding.tvDebugName.text = "$name | ${javaClass.simpleName}"
                debugBinding.tvCenterVertical.text = "Zego"
                debugBinding.tvDebugName.isVisible = true
            }
        }

    init {
        addView(binding.root)
        binding.root.debugLongClick(owner = this, streamId = { playerView.info }, tag = "操作") {
            LogManager.d(this@RoomZegoPlayerView.TAG) { "[${this@RoomZegoPlayerView.name}] info=${playerView.info}, 真实streamId=${playerView.streamId}" }
        }
    }

    /**
     * These getters resolve on every access, so the current isDoubleVideoCall decides between the
     * normal views and the link views.
     */
    override val layoutAfk: LinearLayout
        get() = binding.includeLoadingAfk.run {
            if (isDoubleVideoCall) layoutAfkLink else layoutAfk
        }
    override val ivLoading: LiveLoadingView
        get() = binding.includeLoadingAfk.run {
            if (isDoubleVideoCall) ivLoadingLink else ivLoading
        }
    override val tvRoomStatus: FontTextView
        get() = binding.includeLoadingAfk.run {
            if (isDoubleVideoCall) tvRoomStatusLink else tvRoomStatus
        }
    /**
     * Cover views come straight from the binding, with no call-type switch.
     */
    override val ivCover: ImageView
        get() = binding.ivCover
    override val ivCoverMask: View
        get() = binding.ivCoverMask
}
