/*
 * Renders one seat of a multi-seat party room and keeps that seat's media playing. refreshSeatInfo
 * is the entry point: it stores the seat, stops any countdown, and releases the stream when the
 * seat is not live. It then shows one of three child layouts (live video, request, empty), chosen
 * by the seat status and the viewer's role. A live seat pulls either an FLV URL through the
 * embedded player or a link stream through LivePushHolder, as chosen by useZego, and lastStreamId
 * and lastStreamInfo record what is running so later refreshes, releaseLive and the sound-level
 * callback act on that same stream. User actions are not handled here; they go out through the
 * nullable callback properties.
 */
package com.dorbetia.live.party.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.dao.TimeDAO
import com.dorbetia.live.base.ext.loadBlur
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.mjxToast
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.ViewSeatBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toInvisible
import com.dorbetia.live.extension.toVisible
import com.dorbetia.live.extension.visible
import com.dorbetia.live.extension.visibleOrGone
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.bean.PartyAgora
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.widget.player.PlayerTypeUtils
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.bean.PlayerType
import com.google.gson.Gson
import com.opensource.svgaplayer.SimpleSVGACallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Host code must set roomId before the first refresh, because role, selfAccountId,
 * adminControlEnable and useZego all read room state keyed by it; with the default 0 they look up
 * room 0.
 */
class SeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    companion object {
        private const val TAG = "SeatView"
        /**
         * Delay in milliseconds before flvCheckTimestampTask posts itself again.
         */
        private const val INTERVAL_CHECK_FLV_TIMESTAMP = 5000L
        /**
         * Zero-based seat number whose divider is set INVISIBLE in every seat layout; every other
         * seat shows its divider.
         */
        private const val LAST_SEAT_INDEX = 5
    }

    /**
     * Last seat snapshot passed to refreshSeatInfo; refresh() replays it, and seatNo, useFlv and
     * the mic and camera checks read it.
     */
    internal var lastSeatInfo: LiveRoomPartySeat? = null
    /**
     * Identifier of the stream now running: an http URL for the player path, or a sid or JSON
     * string for the link path. Its prefix decides how releaseLive tears it down, and comparing it
     * with the next id avoids restarting an unchanged stream.
     */
    private var lastStreamId: String? = null
    /**
     * Link parameters passed to LivePushHolder.startLink, kept so the same streamId is used to
     * unregister the sound callback, stop the link and filter sound updates.
     */
    private var lastStreamInfo: LinkInfo? = null
    /**
     * Set only by refreshLiveView when the live seat's account is the current user; reset on every
     * refreshSeatInfo.
     */
    private var selfLiving = false
    private val binding: ViewSeatBinding = ViewSeatBinding.inflate(layoutInflater, this)
    /**
     * Signed streak counter for refreshVolumeAnimation: positive values count consecutive loud
     * updates, negative values count consecutive quiet ones.
     */
    private var soundCount = 0
    /**
     * Ticker that drives the request countdown text; it is disposed before a new one starts and on
     * every seat refresh.
     */
    private var countdownDisposable: Disposable? = null


    /**
     * The three mutually exclusive child layouts; setLayoutVisible shows one and sets the other
     * two GONE.
     */
    private val layouts: List<ViewBinding>

    var roomId = 0

    /**
     * Backgrounds are built in code: a rounded grey pill behind the countdown, and a top-to-bottom
     * gradient from transparent to dark on the video mark view.
     */
    init {
        binding.viewSeatRequest.tvSeatCountdown.background = DrawableUtils.getRoundCornerDrawable(
            Color.parseColor("#FF827A99"),
            11.5.dp
        )
        binding.viewVideoLive.mark.background = DrawableUtils.getGradientDrawable(
            colors = intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#99000000")),
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        // View outlines exist only from API 21, so the rounded outline on the request user info is
        // applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.viewSeatRequest.layoutUserInfo.outlineProvider = SeatOutlineProvider()
        }
        layouts = listOf(
            binding.viewVideoLive,
            binding.viewSeatRequest,
            binding.viewEmpty
        )
    }

    /**
     * Outgoing callbacks. Most receive (seatNo, account, role), while showRankDialog takes
     * (roomId, seatNo, account). A null callback makes the matching click do nothing.
     */
    var showUserCard: ((Int, AccountItem, Int) -> Unit)? = null
    var showPartyManagerDialog: (() -> Unit)? = null
    var showAudienceSeatOperationDialog: ((LiveRoomPartySeat) -> Unit)? = null
    var showAnchorSeatOperationDialog: ((Int, AccountItem, Int) -> Unit)? = null
    var showAdminSeatOperationDialog: ((Int, AccountItem, Int) -> Unit)? = null
    var onClickDisconnectCallback: ((Int, AccountItem, Int) -> Unit)? = null
    var onInviteClickCancelCallback: ((Int, AccountItem, Int) -> Unit)? = null
    var onApplyClickCancelCallback: ((Int, AccountItem, Int) -> Unit)? = null
    var onApplyRefuseCallback: ((Int, AccountItem, Int) -> Unit)? = null
    var onApplyAcceptCallback: ((Int, AccountItem, Int) -> Unit)? = null
    var onAudienceApply: ((Int) -> Unit)? = null
    var showRankDialog: ((Int, Int, AccountItem) -> Unit)? = null

    /**
     * Passes the height spec for both dimensions, so the cell's width is measured against the same
     * constraint as its height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }

    /**
     * The viewer's role in this room, or 0 when no manager record exists. The code below gives
     * role 2 the invite, accept/refuse and anchor dialogs, and gates role 1 on adminControlEnable.
     */
    val role: Int
        get() = LiveDAO.instance.getIsManger(roomId)?.role ?: 0

    val selfAccountId: String?
        get() = LiveDAO.instance.getRoomDetail(roomId)?.myId

    /**
     * Whether role-1 users may see close buttons and open the admin operation dialog.
     */
    val adminControlEnable: Boolean
        get() {
            return RoomStatusDAO.getInstance(roomId).liveRoomParty.isAllowManager
        }

    /**
     * True when the current user holds any seat, or has role 2 while LiveDetailFragment reports
     * live. Such viewers pull live seats through the link path using sid instead of the FLV URL.
     * Returns false when the own account id is unknown.
     */
    val useZego: Boolean
        get() {
            val accountId = selfAccountId ?: return false
            val status = RoomStatusDAO.getInstance(roomId).liveRoomParty
            if (status.getSeatIndex(accountId) >= 0) {
                return true
            }
            if (role == 2 && LiveDetailFragment.isLiving) {
                return true
            }
            return false
        }

    /**
     * FLV is used only for a live seat (status 2) whose viewer is not on the link path;
     * reloadSource and both posted tasks gate on this.
     */
    val useFlv: Boolean
        get() {
            val seat = lastSeatInfo ?: return false
            return seat.status == 2 && !useZego
        }

    val seatInfo: LiveRoomPartySeat?
        get() {
            return lastSeatInfo
        }

    val textureView: TextureView
        get() {
            return binding.viewVideoLive.viewTexture
        }

    /**
     * -1 when no seat data has been set; getSeatGiftValue treats that as having no value.
     */
    val seatNo: Int
        get() {
            return seatInfo?.seatNo ?: -1
        }

    fun isSelfLiving(): Boolean {
        return selfLiving
    }

    /**
     * The camera counts as on only when both the member and the seat allow it; isMicEnable below
     * applies the same rule to the mic.
     */
    fun isCameraEnable(): Boolean {
        val seat = seatInfo ?: return false
        return seat.isMemberOpenCamera && seat.isSeatOpenCamera
    }

    fun isMicEnable(): Boolean {
        val seat = seatInfo ?: return false
        return seat.isMemberOpenMic && seat.isSeatOpenMic
    }

    /**
     * Leaving the window stops any player or link this seat started and cancels its posted tasks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseLive()
    }

    /**
     * Branches on the prefix of lastStreamId. Http ids were played by the embedded player, which
     * is released and cleared. Other ids were links, whose sound callback is removed before the
     * link stops. A null or blank id skips teardown, but the posted tasks are still removed.
     */
    private fun releaseLive() {
        lastStreamId?.let {
            if (it.isNotBlank()) {
                if (it.startsWith("http")) {
                    LogManager.d(TAG, "viewPlayer.release [${seatNo}] ${it}")
                    binding.viewVideoLive.viewPlayer.release("SeatView.releaseLive [${seatNo}]")
                    binding.viewVideoLive.viewPlayer.clearPlayInfo()
                } else {
                    LogManager.d(TAG, "stopLink [${seatNo}] ${it}")
                    lastStreamInfo?.let { info ->
                        LivePushHolder.removeSoundLevelCallback(info.streamId)
                        LivePushHolder.stopLink(info.streamId)
                    }
                    lastStreamInfo = null
                }
                lastStreamId = null
            }
        }
        removeCallbacks(flvStreamRetryTask)
        removeCallbacks(flvCheckTimestampTask)
    }

    /**
     * Forwards the login event to the embedded player, but only when the running stream is an http
     * URL.
     */
    fun onLoginSuccess() {
        lastStreamId?.let {
            if (it.isNotBlank() && it.startsWith("http")) {
                binding.viewVideoLive.viewPlayer.onLoginSuccess()
            }
        }
    }

    /**
     * Dispatch: null shows the placeholder, status 2 the live view and 0 the empty seat. For
     * status 1 with role 2, applying wins over inviting, and if neither is set no layout is
     * switched, so the previous one stays. For other roles, the viewer's own apply gets the
     * countdown layout and anything else gets the connecting animation. Any other status only
     * updates lastSeatInfo.
     */
    fun refreshSeatInfo(seatInfo: LiveRoomPartySeat?) {
        LogManager.d(
            TAG,
            "refreshSeatInfo [${seatNo}] id=${hashCode()} selfAccountId=$selfAccountId role=$role adminControl=$adminControlEnable data=$seatInfo"
        )
        // Cancels the old ticker first so a countdown from the previous state cannot keep writing
        // into the request layout.
        stopCountdown()
        lastSeatInfo = seatInfo
        selfLiving = false
        // Status 0 is an empty seat, 1 is an apply or invite in progress, and 2 is live. Only
        // missing seat data or a non-live status tears the stream down here. A live seat keeps
        // lastStreamId, so refreshLiveView can compare it and avoid restarting the same stream.
        if (seatInfo == null || seatInfo.status != 2) {
            releaseLive()
        }
        if (seatInfo == null) {
            refreshDefaultSeat()
        } else if (seatInfo.status == 2) {
            refreshLiveView(seatInfo)
        } else if (seatInfo.status == 1) {
            if (role == 2) {
                if (seatInfo.applying != null) {
                    refreshApplyingOnAnchor(seatInfo)
                } else if (seatInfo.inviting != null) {
                    refreshInvitingOnAnchor(seatInfo)
                }
            } else {
                if (seatInfo.applying?.account != null && selfAccountId != null && selfAccountId == seatInfo.applying?.account?.accountId) {
                    refreshMyApplyOnAudience(seatInfo)
                } else {
                    refreshOthersApplyOnAudience(seatInfo)
                }
            }
        } else if (seatInfo.status == 0) {
            refreshEmptySeat(seatInfo)
        }
    }

    /**
     * Returns false when the own id is unknown, so a null account never matches.
     */
    private fun isMe(account: AccountItem?): Boolean {
        return selfAccountId != null && selfAccountId == account?.accountId
    }


    /**
     * Reposts itself every INTERVAL_CHECK_FLV_TIMESTAMP ms while useFlv stays true; releaseLive
     * removes it.
     */
    private val flvCheckTimestampTask = object : Runnable {
        override fun run() {
            if (useFlv) {
                postDelayed(this, INTERVAL_CHECK_FLV_TIMESTAMP)
            }
        }
    }


    /**
     * Below 10000 the value is returned as a plain number. At 10000 or more it is divided by
     * 10000, cut (not rounded) to at most two decimals and suffixed with W. Example: 123456
     * becomes 12.3456, cut to 12.34W; 10000 gives 1.0W. Returns an empty string when seatNo is -1.
     */
    private fun getSeatGiftValue(): String {
        val seatNo = seatNo
        if (seatNo == -1) {
            return ""
        }
        val value = RoomStatusDAO.getInstance(roomId).liveRoomParty.getSeatGiftValue(seatNo)
        if (value < 10000) {
            return value.toString()
        } else {
            var num = (value * 0.0001).toString()
            if (num.indexOf(".") >= 0) {
                // Keeps up to two characters after the dot; min guards shorter strings such as
                // 1.0.
                val index = num.indexOf(".") + 3
                num = num.substring(0, min(index, num.length))
                num += "W"
            } else {
                num += "W"
            }
            return num
        }
    }

    /**
     * Reloads the FLV source only if the seat still plays FLV when the task runs; releaseLive
     * removes it.
     */
    private val flvStreamRetryTask = Runnable {
        if (useFlv) {
            reloadSource()
        }
    }

    /**
     * Configures the embedded player for an FLV URL: a PlayerTypeUtils value of 1 selects
     * ZEGO_FLV, and any other value selects EXO_FLV. The listener is attached before setPlayInfo
     * and reloadSource, so the callbacks for this start reach it.
     */
    private fun initExoPlayer(pullUrl: String, streamId: String) {
        val player = binding.viewVideoLive.viewPlayer
        val playerType = if (PlayerTypeUtils.getPlayerType() == 1) {
            PlayerType.ZEGO_FLV
        } else {
            PlayerType.EXO_FLV
        }
        player.setName("SeatView-[${seatNo}]")
        player.switchTo(playerType)
        player.setPlayerListener(AudienceLiveExoListener(playerType, this))
        LogManager.d(TAG) {
            "initExoPlayer: [${seatNo}] viewPlayer.playerListener=${player.getPlayerListener()}"
        }
        player.setPlayInfo(
            PlayInfo(
                pullUrl,
                streamId,
                "",
                300,
                "SeatView-[${seatNo}]"
            )
        )
        player.reloadSource()
    }

    /**
     * Checks the same condition as useFlv, so a request from outside is ignored for link streams
     * and non-live seats.
     */
    fun reloadSource() {
        val flv = lastSeatInfo?.status == 2 && !useZego
        LogManager.i(TAG, "reloadSource flv=$flv")
        if (flv) {
            binding.viewVideoLive.viewPlayer.reloadSource()
        }
    }

    fun isBufferTooMuch(): Boolean {
        return binding.viewVideoLive.viewPlayer.isBufferTooMuch()
    }

    /**
     * Picks the stream id and restarts playback only when that id changed. On every call it then
     * rebuilds the live overlay: mic, close button, name, gift value, video or avatar, and click
     * routing.
     */
    private fun refreshLiveView(data: LiveRoomPartySeat) {
        binding.viewVideoLive.setLayoutVisible()
        val oldStreamId: String? = lastStreamId
        // Zego pulls by sid, otherwise the FLV pull url is used
        val newStreamId: String = if (useZego) data.sid else data.audiencePullUrl
        // A different non-blank id tears down the old stream before the new one starts; an
        // unchanged id leaves sameStream true, so nothing restarts.
        if (!oldStreamId.isNullOrBlank() && oldStreamId != newStreamId) {
            releaseLive()
        }

        val isMe = isMe(data.account)
        if (isMe) {
            selfLiving = true
        }
        val sameStream = oldStreamId == newStreamId
        if (!sameStream) {
            LogManager.d(TAG, "[${seatNo}] isMe=$isMe start pull stream: $newStreamId")
            // An http id goes to the embedded player, with the sid as its stream id; any other id
            // goes through LivePushHolder.
            if (newStreamId.startsWith("http")) {
                initExoPlayer(newStreamId, data.sid)
            } else {
                val refer =
                    if (role == 2) "LivePushFragment-SeatView" else "LiveDetailPullFragment-SeatView"
                LivePushHolder.init(context, refer)
                // No link is started for the user's own seat; only other members' streams are
                // pulled into viewTextureLayout.
                if (!isMe) {
                    val linkInfo = LinkInfo()
                    // On this flavor the id is JSON for PartyAgora, and its pull part supplies the
                    // uid, token and channel. A parse error, or a null pull or push, returns
                    // before lastStreamId is set. The rest of the overlay is then not updated, and
                    // the next refresh tries the start again.
                    if (BuildConfigUtils.isFlavorQazLive()) {
                        try {
                            val agora = Gson().fromJson(newStreamId, PartyAgora::class.java)
                            if (agora.pull == null || agora.push == null) {
                                L.error(TAG, "data error pull:${agora.pull} push:${agora.push}")
                                return
                            } else {
                                linkInfo.uid = agora.pull!!.uid
                                linkInfo.token = agora.pull!!.token
                                linkInfo.streamId = agora.pull!!.channel
                            }
                        } catch (e: Exception) {
                            L.error(
                                TAG,
                                "startLinkWithLogin parse newStreamId:${newStreamId} error:${e.message}"
                            )
                            return
                        }
                    } else {
                        linkInfo.streamId = newStreamId
                    }
                    linkInfo.roomId = roomId
                    LivePushHolder.startLink(
                        linkInfo,
                        binding.viewVideoLive.viewTextureLayout
                    )
                    lastStreamInfo = linkInfo
                }
                // The sound-level monitor starts on every link-path start; the callback is
                // registered only when lastStreamInfo is set.
                LivePushHolder.startSoundLevelMonitor()
                lastStreamInfo?.run {
                    LivePushHolder.addSoundLevelCallback(streamId, soundLevelCallback)
                }
            }
            // Set only after a start has gone through, so the early returns above never record the
            // new id.
            lastStreamId = newStreamId
        }
        val micEnable = data.isMemberOpenMic && data.isSeatOpenMic
        binding.viewVideoLive.ivSeatMic.isSelected = micEnable
        // The mic icon is shown only while the mic is off; isSelected passes the enabled state to
        // its drawable.
        binding.viewVideoLive.ivSeatMic.visibleOrGone(!micEnable)
        // Close button: role 1 follows adminControlEnable, role 2 always sees it, and everyone
        // else sees it only on their own seat. INVISIBLE keeps its space in the layout.
        val showClose = when (role) {
            1 -> adminControlEnable
            2 -> true
            else -> selfAccountId == data.account?.accountId
        }
        binding.viewVideoLive.ivSeatClose.visibility = if (showClose) View.VISIBLE else View.INVISIBLE
        binding.viewVideoLive.ivSeatClose.setOnClickListener {
            data.account?.let { account ->
                onClickDisconnectCallback?.invoke(data.seatNo, account, role)
            }
        }
        binding.viewVideoLive.tvNickname.text = data.account?.nickname
        binding.viewVideoLive.tvGiftCount.text = getSeatGiftValue()
        binding.viewVideoLive.llSendGift.visibleOrGone(data.allowReceiveGift)
        binding.viewVideoLive.llSendGift.setOnClickListener {
            showRankDialog?.invoke(roomId, seatNo, data.account!!)
        }
        // With the camera on, video comes from the player for http ids or from the texture layout
        // for link ids, and the other surface is hidden; the texture layout is hidden by alpha
        // rather than by visibility. With the camera off, the avatar, the blurred background and
        // the wave view are shown instead.
        if (data.isSeatOpenCamera && data.isMemberOpenCamera) {
            if (newStreamId.startsWith("http")) {
                binding.viewVideoLive.viewTextureLayout.alpha = 0f
                binding.viewVideoLive.viewPlayer.toVisible()
                binding.viewVideoLive.viewPlayer.alpha = 1f
            } else {
                binding.viewVideoLive.viewTextureLayout.alpha = 1f
                binding.viewVideoLive.viewPlayer.toGone()
                binding.viewVideoLive.viewPlayer.alpha = 0f
            }
            binding.viewVideoLive.ivBackground.toInvisible()
            binding.viewVideoLive.ivAvatar.toInvisible()
            binding.viewVideoLive.animWave.stop()
            binding.viewVideoLive.animWave.toInvisible()
        } else {
            binding.viewVideoLive.viewTextureLayout.alpha = 0f
            binding.viewVideoLive.viewPlayer.toGone()
            binding.viewVideoLive.ivBackground.toVisible()
            binding.viewVideoLive.ivAvatar.toVisible()
            binding.viewVideoLive.ivAvatar.loadImageCircle(data.account?.icon.orEmpty())
            binding.viewVideoLive.ivBackground.loadBlur(data.account?.icon.orEmpty())
            binding.viewVideoLive.animWave.toVisible()
        }
        // Tap routing by role. Role 1 opens the self dialog on its own seat, otherwise the admin
        // dialog when allowed, otherwise the user card. Role 2 always opens the anchor dialog.
        // Others get the self dialog on their own seat, or the user card. Nothing happens while
        // the seat has no account.
        binding.viewVideoLive.viewPlaceholder.setOnClickListener {
            data.account?.let { account ->
                when (role) {
                    1 -> {
                        if (selfAccountId == account.accountId) {
                            showAudienceSeatOperationDialog?.invoke(data)
                        } else if (adminControlEnable) {
                            showAdminSeatOperationDialog?.invoke(data.seatNo, account, role)
                        } else {
                            showUserCard?.invoke(data.seatNo, account, role)
                        }
                    }
                    2 -> showAnchorSeatOperationDialog?.invoke(data.seatNo, account, role)
                    else -> {
                        if (selfAccountId == account.accountId) {
                            showAudienceSeatOperationDialog?.invoke(data)
                        } else {
                            showUserCard?.invoke(data.seatNo, account, role)
                        }
                    }
                }
            }
        }
    }

    /**
     * The work is posted to the view's thread. Updates for any stream other than the current link
     * are dropped, which filters late callbacks from a replaced stream.
     */
    private val soundLevelCallback: PushHelper.SoundLevelCallback =
        object : PushHelper.SoundLevelCallback {
            override fun onSoundLevelUpdate(streamId: String, soundLevel: Float) {
                post {
                    if (streamId == lastStreamInfo?.streamId) {
                        refreshVolumeAnimation(soundLevel.toInt())
                    }
                }
            }
        }

    /**
     * Adds hysteresis to the wave, where loud means a volume of 5 or more. A loud update after
     * quiet ones resets the streak to 0 and then adds 1, and a quiet update after loud ones does
     * the reverse. The wave starts at the second loud update in a row (soundCount 2) and stops at
     * the sixth quiet one (soundCount -6). Example: levels 8 and 9 start it, five 1s leave it
     * running, and a sixth 1 stops it. With the mic off it stops at once; while the wave is hidden
     * the streak resets.
     */
    internal fun refreshVolumeAnimation(volume: Int) {
        if (!isMicEnable()) {
            if (binding.viewVideoLive.animWave.isRunning) {
                binding.viewVideoLive.animWave.stop()
            }
            return
        }
        if (binding.viewVideoLive.animWave.visible().not()) {
            soundCount = 0
            return
        }
        if (volume < 5) {
            if (soundCount > 0) {
                soundCount = 0
            }
            soundCount -= 1
        } else {
            if (soundCount < 0) {
                soundCount = 0
            }
            soundCount += 1
        }
        if (soundCount > 1) {
            if (!binding.viewVideoLive.animWave.isRunning) {
                // A minimum radius of half the avatar's width makes the waves start at the
                // avatar's edge.
                binding.viewVideoLive.animWave.setMinRadius((binding.viewVideoLive.ivAvatar.width / 2))
                binding.viewVideoLive.animWave.setDuration(800)
                binding.viewVideoLive.animWave.setWaveInterval(400)
                binding.viewVideoLive.animWave.start()
            }
        } else if (soundCount < -5) {
            if (binding.viewVideoLive.animWave.isRunning) {
                binding.viewVideoLive.animWave.stop()
            }
        }
    }

    /**
     * Someone else's pending request as seen by a non-anchor viewer: the empty layout with a
     * looping connecting animation. cancel() stops any earlier animation before the new asset
     * loads.
     */
    private fun refreshOthersApplyOnAudience(data: LiveRoomPartySeat) {
        binding.viewEmpty.setLayoutVisible()
        binding.viewEmpty.tvSeatIndex.text = (data.seatNo + 1).toString()
        binding.viewEmpty.ivIcon.cancel()
        binding.viewEmpty.ivIcon.setSvgaAssetsPath(
            "svga/ic_live_room_party_mode_seat_connecting.svga",
            object : SimpleSVGACallback() {},
            true
        )
        binding.viewEmpty.tvSeatText.text = getString(R.string.live2_room_party_seat_connecting)
        binding.viewEmpty.divider.visibility =
            if (data.seatNo == LAST_SEAT_INDEX) View.INVISIBLE else View.VISIBLE
        binding.viewEmpty.root.setOnClickListener {
            mjxToast("do nothing")
        }
    }

    /**
     * The viewer's own pending apply: the countdown text doubles as the cancel button, and the
     * accept/refuse group is hidden. applying is non-null here because refreshSeatInfo checked it.
     */
    private fun refreshMyApplyOnAudience(data: LiveRoomPartySeat) {
        binding.viewSeatRequest.setLayoutVisible()
        val applying = data.applying!!
        val account = applying.account
        binding.viewSeatRequest.tvSeatIndex.text = (data.seatNo + 1).toString()
        binding.viewSeatRequest.ivAvatar.loadImageCircle(account.icon)
        binding.viewSeatRequest.tvNickname.text = account.nickname
        binding.viewSeatRequest.tvNickname.setMarqueeEnable(true)
        binding.viewSeatRequest.tvSeatCountdown.toVisible()
        binding.viewSeatRequest.groupCallOperate.toInvisible()
        binding.viewSeatRequest.tvSeatCountdown.setOnClickListener {
            onApplyClickCancelCallback?.invoke(data.seatNo, account, role)
        }
        binding.viewSeatRequest.divider.visibility =
            if (data.seatNo == LAST_SEAT_INDEX) View.INVISIBLE else View.VISIBLE
        binding.viewSeatRequest.ivAvatar.setOnClickListener {
            showUserCard?.invoke(data.seatNo, account, role)
        }
        startCountdown(applying.expireAt)
    }

    /**
     * The anchor's view of an invite it sent. It uses the same layout as the own apply, but the
     * countdown cancels the invite.
     */
    private fun refreshInvitingOnAnchor(data: LiveRoomPartySeat) {
        binding.viewSeatRequest.setLayoutVisible()
        val inviting = data.inviting!!
        val account = inviting.account
        binding.viewSeatRequest.tvSeatIndex.text = (data.seatNo + 1).toString()
        binding.viewSeatRequest.ivAvatar.loadImageCircle(account.icon)
        binding.viewSeatRequest.tvNickname.text = account.nickname
        binding.viewSeatRequest.tvSeatCountdown.toVisible()
        binding.viewSeatRequest.groupCallOperate.toInvisible()
        binding.viewSeatRequest.tvSeatCountdown.setOnClickListener {
            onInviteClickCancelCallback?.invoke(data.seatNo, account, role)
        }
        binding.viewSeatRequest.divider.visibility =
            if (data.seatNo == LAST_SEAT_INDEX) View.INVISIBLE else View.VISIBLE
        binding.viewSeatRequest.ivAvatar.setOnClickListener {
            showUserCard?.invoke(data.seatNo, account, role)
        }
        startCountdown(inviting.expireAt)
    }

    /**
     * Ticks once per second, starting at once. take(totalCount + 1) emits sec from 0 to
     * totalCount, so the text counts totalCount down to 0. Example: expire 30 above ts gives 31
     * ticks showing 30 down to 0, while an expired request is clamped to 0 and shows 0 once. Text
     * updates run on the main thread.
     */
    private fun startCountdown(expire: Long) {
        countdownDisposable?.dispose()
        val ts = TimeDAO().ts()
        var totalCount = expire - ts
        if (totalCount < 0) {
            totalCount = 0
        }
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(totalCount + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sec ->
                binding.viewSeatRequest.tvSeatCountdown.text = getString2(
                    if (role == 2)
                        R.string.live2_room_party_seat_cancel_invate_countdown
                    else
                        R.string.live2_room_party_seat_cancel_apply_countdown,
                    "{seconds}" to (totalCount - sec)
                )
            }
    }

    private fun stopCountdown() {
        countdownDisposable?.dispose()
    }


    /**
     * The anchor's view of an incoming apply: no countdown, with the accept and refuse buttons
     * shown instead.
     */
    private fun refreshApplyingOnAnchor(data: LiveRoomPartySeat) {
        binding.viewSeatRequest.setLayoutVisible()
        val account = data.applying!!.account
        binding.viewSeatRequest.tvSeatIndex.text = (data.seatNo + 1).toString()
        binding.viewSeatRequest.ivAvatar.loadImageCircle(account.icon)
        binding.viewSeatRequest.tvNickname.text = account.nickname
        binding.viewSeatRequest.tvSeatCountdown.toInvisible()
        binding.viewSeatRequest.groupCallOperate.toVisible()
        binding.viewSeatRequest.ivRefuse.setOnClickListener {
            onApplyRefuseCallback?.invoke(data.seatNo, account, role)
        }
        binding.viewSeatRequest.ivAccept.setOnClickListener {
            onApplyAcceptCallback?.invoke(data.seatNo, account, role)
        }
        binding.viewSeatRequest.divider.visibility =
            if (data.seatNo == LAST_SEAT_INDEX) View.INVISIBLE else View.VISIBLE
        binding.viewSeatRequest.ivAvatar.setOnClickListener {
            showUserCard?.invoke(data.seatNo, account, role)
        }
    }

    /**
     * A free seat. An inactive seat shows the lock icon and the disabled text; an active one shows
     * the invite text for role 2 and the apply text for others. On tap, role 2 opens the party
     * manager dialog whether or not the seat is locked. Others apply only on active seats and get
     * a toast otherwise.
     */
    private fun refreshEmptySeat(data: LiveRoomPartySeat) {
        binding.viewEmpty.setLayoutVisible()
        binding.viewEmpty.tvSeatIndex.text = (data.seatNo + 1).toString()
        binding.viewEmpty.ivIcon.cancel()
        binding.viewEmpty.ivIcon.setImageResource(
            if (!data.isActive) {
                R.drawable.ic_seat_lock
            } else {
                R.drawable.ic_seat_invite
            }
        )
        binding.viewEmpty.tvSeatText.text = getString(
            if (!data.isActive) {
                R.string.live2_room_party_seat_disable
            } else {
                if (role == 2) {
                    R.string.live2_room_party_seat_invate
                } else {
                    R.string.live2_room_party_seat_apply
                }
            }
        )
        binding.viewEmpty.divider.visibility =
            if (data.seatNo == LAST_SEAT_INDEX) View.INVISIBLE else View.VISIBLE
        binding.viewEmpty.root.setOnClickListener {
            if (role == 2) {
                showPartyManagerDialog?.invoke()
            } else {
                if (data.isActive) {
                    onAudienceApply?.invoke(data.seatNo)
                } else {
                    toast(R.string.live2_room_party_toast_seat_disable)
                }
            }
        }
    }

    /**
     * Placeholder used when there is no seat data: no index, the invite icon and text, and the
     * divider always shown.
     */
    private fun refreshDefaultSeat() {
        binding.viewEmpty.setLayoutVisible()
        binding.viewEmpty.tvSeatIndex.text = ""
        binding.viewEmpty.ivIcon.cancel()
        binding.viewEmpty.ivIcon.setImageResource(R.drawable.ic_seat_invite)
        binding.viewEmpty.tvSeatText.text = getString(R.string.live2_room_party_seat_invate)
        binding.viewEmpty.divider.visibility =
            View.VISIBLE
    }

    /**
     * Compares each binding with the receiver, so exactly one of the three layouts is VISIBLE.
     */
    private fun ViewBinding.setLayoutVisible() {
        layouts.forEach {
            it.root.visibility = if (it == this) View.VISIBLE else View.GONE
        }
    }

    /**
     * Re-applies the last seat snapshot, so changes in room state that the getters read show up
     * without new seat data.
     */
    fun refresh() {
        refreshSeatInfo(lastSeatInfo)
    }

    /**
     * Player callbacks for the FLV path; initExoPlayer creates a new one on each call.
     */
    inner class AudienceLiveExoListener(
        private val playerType: PlayerType,
        private val seatView: SeatView
    ) : PlayListener {
        override fun onPlayFail(data: PlayInfo?) {
            LogManager.d(TAG, "onPlayerError data=$data")
        }

        /**
         * Fades the player in once playback starts, except on the viewer's own seat; the work is
         * posted so it runs on the view's thread.
         */
        override fun onPlayStart() {
            LogManager.d(TAG, "onPlayStart [${seatNo}] type=$playerType")
            seatView.post {
                if (selfAccountId == seatInfo?.account?.accountId) {
                    return@post
                }
                val player = binding.viewVideoLive.viewPlayer
                player.toVisible()
                player.animate().alpha(1f).start()
            }

        }

        override fun onStreamChanged() {
            LogManager.d(TAG, "onStreamChanged")
        }
    }

    /**
     * Rounded outline with a 13.5dp radius for the request user info area.
     */
    class SeatOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val left = 0
            val top = 0
            val right = view.width
            // Extended below the view so only the top corners are rounded
            val bottom = 8.dp + view.height
            val radius = 13.5.dp.toFloat()
            outline.setRoundRect(left, top, right, bottom, radius)
        }
    }
}
