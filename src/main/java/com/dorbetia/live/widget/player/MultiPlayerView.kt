/*
 * Presents one player view that serves the IPlayer calls by passing each one to one of two child
 * player views, selected by playerType: a NewExoPlayerView or a TexturePlayerView built through
 * LiveHook.Zego. switchTo swaps the active child. It removes the other child from the layout and
 * creates the target child on first need. After construction it also releases and drops the old
 * child, then replays the stored playInfo and reloads. The listener, name, mute flag and play info
 * are kept here so that each newly created child can be given them.
 */
package com.dorbetia.live.widget.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.live.widget.exoplayer.NewExoPlayerView
import com.dorbetia.player.api.IPlayer
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.bean.PlayerType
import com.dorbetia.player.api.widget.TexturePlayerView
import kotlin.LazyThreadSafetyMode

class MultiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPlayer {
    companion object {
        private const val TAG = "MultiPlayerView"
    }

    private val zegoTextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            setTextColor(Color.RED)
            text = "Zego"
        }
    }

    var playerType: PlayerType = PlayerType.EXO_FLV
        private set

    private var zegoTextureView: TexturePlayerView? = null

    private var exoPlayerView: NewExoPlayerView? = null

    /**
     * Setting the callback also runs it at once on an existing exo view, so a late registration
     * still sees the current child.
     */
    var onExoPlayerAdd: (player: NewExoPlayerView) -> Unit = {}
        set(value) {
            field = value
            exoPlayerView?.let { value(it) }
        }

    var onZegoPlayerAdd: (player: TexturePlayerView) -> Unit = {}
        set(value) {
            field = value
            zegoTextureView?.let { value(it) }
        }

    private var isLoadSource = false
    /**
     * The setter passes the value to the active child first; children created later copy this
     * field inside switchTo.
     */
    override var playerListener: PlayListener? = null
        set(value) {
            getRealPlayer().playerListener = value
            field = value
        }

    /**
     * The !! relies on switchTo having created the child that matches playerType; init runs
     * switchTo before any other call can reach here.
     */
    private fun getRealPlayerView(): View = when(playerType) {
        PlayerType.EXO_FLV -> exoPlayerView!!
        PlayerType.ZEGO_FLV -> zegoTextureView!!
    }

    private fun getRealPlayer(): IPlayer = getRealPlayerView() as IPlayer
    internal var inited: Boolean = false
    /**
     * While inited is false, switchTo skips both the early return and the release/reload block, so
     * construction only creates the default EXO_FLV child.
     */
    init {
        switchTo(playerType)
        inited = true
    }

    var name: String = ""
        set(value) {
            field = value
            zegoTextureView?.name = value
        }

    /**
     * 类型未变且已初始化时返回true，其余情况返回false
     */
    fun switchTo(type: PlayerType): Boolean {
        // Returns true, doing nothing, when the type is unchanged after init; every real switch
        // returns false.
        if (playerType == type && inited) return true
        playerType = type
        LogManager.d(TAG) { "switchTo: type=$type, inited=$inited" }
        when(type) {
            PlayerType.EXO_FLV -> {
                zegoTextureView?.let { removeView(it) }
                if (exoPlayerView == null) {
                    exoPlayerView = NewExoPlayerView(context).apply {
                        playerListener = this@MultiPlayerView.playerListener
                        this@MultiPlayerView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                        onExoPlayerAdd(this)
                    }
                }
            }
            PlayerType.ZEGO_FLV -> {
                exoPlayerView?.let { removeView(it) }
                if (zegoTextureView == null) {
                    zegoTextureView = LiveHook.Zego.newZegoTextureView(context).apply {
                        playerListener = this@MultiPlayerView.playerListener
                        name = this@MultiPlayerView.name
                        this@MultiPlayerView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                        onZegoPlayerAdd(this)
                    }
                }
            }
        }
        // Only after init: the old child loses its listener, is released and is set to null, so
        // switching back later builds a fresh instance.
        if (inited) {
            when(type) {
                PlayerType.EXO_FLV -> {
                    zegoTextureView?.let {
                        it.playerListener = null
                        it.release("${this::class.java.simpleName}.switchTo - inited - EXO_FLV")
                    }
                    zegoTextureView = null
                }
                PlayerType.ZEGO_FLV -> {
                    exoPlayerView?.let {
                        it.playerListener = null
                        it.release("${this::class.java.simpleName}.switchTo - inited - ZEGO_FLV")
                        it.onHostDestroy()
                    }
                    exoPlayerView = null
                }
            }
            // The new child has no source yet, so the stored info is replayed and reloadSource
            // loads it and reapplies the mute state.
            playInfo?.let { setPlayInfo(it) }
            reloadSource()
        }
        return false
    }

    var playInfo: PlayInfo? = null
        private set
    override fun setPlayInfo(info: PlayInfo): Boolean {
        val old = this.playInfo
        this.playInfo = info
        // True if the child reports a change or the url differs from the previous info; on a first
        // call, old is null, so any non-null flvUrl gives true.
        return (getRealPlayer().setPlayInfo(info) || old?.flvUrl != info.flvUrl)
    }

    override fun clearPlayInfo() {
        playInfo = null
        getRealPlayer().clearPlayInfo()
    }

    override fun reloadSource() {
        // Marks that a load was requested; release clears it, and onLoginSuccess checks it.
        isLoadSource = true
        getRealPlayer().reloadSource()
        getRealPlayer().setMute(muted)
    }

    override fun release(tag: String) {
        isLoadSource = false
        getRealPlayer().release("$tag - ${this::class.java.simpleName}.release")
    }

    /**
     * Kept here so reloadSource can reapply it to a child created after the last setMute.
     */
    private var muted: Boolean = false
    override fun setMute(isMute: Boolean) {
        muted = isMute
        getRealPlayer().setMute(isMute)
    }

    override fun isPlayerBuffering(): Boolean = getRealPlayer().isPlayerBuffering()
    override fun isReady(): Boolean = getRealPlayer().isReady()
    override fun isBufferTooMuch(): Boolean = getRealPlayer().isBufferTooMuch()

    /**
     * Reloads only when a zego child exists and a load was requested without a later release.
     */
    fun onLoginSuccess() {
        zegoTextureView?.let {
            if (isLoadSource) {
                reloadSource()
            }
        }
    }
}
