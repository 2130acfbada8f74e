/*
 * Drives one seat cell in a live-room co-hosting grid: update() stores the seat data and picks one
 * of three looks (empty invite slot, pending invite, connected video with voice, profile and gift
 * or PK score). Remote streams are started on a connected seat through a task handed to
 * addEndTask, and stopped whenever the seat leaves the connected state or is detached. When the
 * seat belongs to this room and the local user is a live streamer, the same TextureView serves as
 * the camera preview instead of a remote stream. Click handlers read the latest stored data, so
 * they act on whatever update() last set.
 */
package com.dorbetia.live.link.layout.seat

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.TextureView
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.R
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.databinding.ItemLinkSeatBinding
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.link.bean.LinkSeatData
import com.dorbetia.live.party.widget.IRoleInfo
import com.dorbetia.live.party.widget.RoleInfoData
import com.dorbetia.live.rtc.player.LiveStreamPlayer
import com.dorbetia.live.rtc.player.LiveStreamPlayerView
import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.utils.NumberValueUtils

class LinkSeatVH(
    override var roomId: Int,
    override val index: Int,
    private val callMode: LiveCallModeEnum,
    private val binding: ItemLinkSeatBinding,
    private val listener: ILinkSeat.Listener,
    private val dividerType: DividerType = DividerType.BOTTOM,
    private val addEndTask: (task: Runnable) -> Unit
) : ILinkSeat, IRoleInfo {
    /**
     * Last value passed to update(); null means nothing has been bound yet or the seat was
     * cleared, and every click handler returns early on null.
     */
    private var linkSeatData: LinkSeatData? = null
    /**
     * Vertical white-to-gold gradient over 15dp, applied to the score text paint only when the PK
     * rank is 1 and removed (shader set to null) in every other branch.
     */
    private val pkRankFirstShader = LinearGradient(
        0f,
        0f,
        0f,
        15.dpf,
        intArrayOf(
            Color.WHITE,
            Color.parseColor("#FFE99D")
        ),
        null,
        Shader.TileMode.CLAMP
    )

    init {
        // 背景边框
        binding.viewConnected.layoutVoice.background = getVoiceBackground(22.dp)
        // Transparent-to-60%-black top-to-bottom fade, built once here rather than per update
        // because it never depends on seat data.
        binding.viewConnected.mark.background = DrawableUtils.getGradientDrawable(
            intArrayOf(
                Color.parseColor("#00000000"),
                Color.parseColor("#99000000")
            ),
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        // Listeners are attached once; they read linkSeatData at click time instead of capturing
        // data.
        bind()
    }

    private fun isStreamerRole(): Boolean {
        // True only for the room's streamer while the broadcast is live; a streamer who is not
        // live is treated like a viewer everywhere below.
        return myRole2 == RoomRole2.Streamer && LiveDetailFragment.isLiving
    }

    private fun isSelf(): Boolean {
        // A seat is "self" when it carries this holder's room id and the local user is the live
        // streamer, meaning it shows the local camera rather than a remote stream.
        return linkSeatData?.run { roomId == this@LinkSeatVH.roomId && isStreamerRole() } ?: false
    }

    private fun bind() {
        binding.viewConnected.layoutVoice.setOnClickListener {
            val data = linkSeatData ?: return@setOnClickListener
            // Only the live streamer may toggle a seat's mute; the listener receives the inverted
            // current state.
            if (!isStreamerRole()) return@setOnClickListener
            listener.onClickVoice(data.roomId, !data.isMute)
        }
        binding.viewConnected.ivFollow.setOnClickListener {
            val data = linkSeatData ?: return@setOnClickListener
            listener.onClickFollow(data.accountId, !data.isFollowed)
        }
        binding.viewConnected.layoutGift.setOnClickListener {
            val data = linkSeatData ?: return@setOnClickListener
            listener.onClickGiftValue(data.accountId, data.roomId)
        }
        binding.viewConnected.layoutInfo.setOnClickListener {
            val data = linkSeatData ?: return@setOnClickListener
            listener.onClickAccountInfo(data.accountId)
        }
        binding.viewOther.root.setOnClickListener {
            // The elvis fires onClickInvite both when there is no data and when the status is
            // NONE; WAITING or CONNECTING seats ignore the tap.
            linkSeatData?.takeIf { it.callStatus != CallStatusEnum.NONE } ?: listener.onClickInvite()
        }
        binding.viewConnected.root.setOnClickListener {
            // Tapping a connected seat sends a present only for non-streamers.
            linkSeatData?.takeIf { it.callStatus == CallStatusEnum.CONNECTING }?.let {
                if (!isStreamerRole()) {
                    listener.onSendPresent(it)
                }
            }
        }
    }

    /**
     * Order matters: dividers and stream stop run before the state switch, so a seat dropping from
     * CONNECTING to WAITING stops its player before showing the invite look. Statuses other than
     * NONE, WAITING and CONNECTING update the dividers and stop the stream but leave the views as
     * they were.
     */
    override fun update(data: LinkSeatData?) {
        linkSeatData = data
        updateDivider(data?.callStatus == CallStatusEnum.CONNECTING)
        if (data == null || data.callStatus != CallStatusEnum.CONNECTING) {
            stopPlayStream(viewPlayer)
        }
        if (data == null) {
            setEmptyState()
            return
        }
        when (data.callStatus) {
            CallStatusEnum.NONE -> setEmptyState()
            CallStatusEnum.WAITING -> setInvitingState(data)
            CallStatusEnum.CONNECTING -> setConnectedState(data)
            else -> {}
        }
    }

    /**
     * GradientDrawable radii go top-left, top-right, bottom-right, bottom-left, each as an x,y
     * pair, so the top stays square and the bottom is rounded. With width 22dp the outer fill gets
     * 11dp radii; the inner layer, inset 1dp on every side, gets 10dp, so its curve stays parallel
     * and the 10%-white outer layer shows as a 1dp border.
     */
    private fun getVoiceBackground(width: Int): Drawable {
        val strokeWidth = 1.dp
        val fillDrawable = GradientDrawable().apply {
            setColor(Color.parseColor("#1AFFFFFF"))
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                width / 2f,
                width / 2f,
                width / 2f,
                width / 2f,
            )
        }
        val backgroundDrawable = GradientDrawable().apply {
            setColor(Color.parseColor("#66000000"))
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                width / 2f - strokeWidth,
                width / 2f - strokeWidth,
                width / 2f - strokeWidth,
                width / 2f - strokeWidth,
            )
        }
        return LayerDrawable(arrayOf(fillDrawable, backgroundDrawable)).apply {
            val padding = 1.dp
            // Index 1 is the dark inner layer; insetting it exposes the outer fill as the border.
            setLayerInset(1, padding, padding, padding, padding)
        }
    }

    private fun setEmptyState() {
        binding.viewConnected.root.visibility = View.GONE
        binding.viewOther.root.visibility = View.VISIBLE
        binding.viewOther.ivIcon.setImageResource(R.drawable.link_ic_invite)
        // Streamers see an invite prompt; everyone else is told to wait for an invite.
        if (isStreamerRole()) {
            binding.viewOther.tvText.setText(com.dorbetia.resource.R.string.live_link_invite_conn)
        } else {
            binding.viewOther.tvText.setText(com.dorbetia.resource.R.string.live_link_wait_invite)
        }
    }

    private fun setInvitingState(data: LinkSeatData) {
        binding.viewConnected.root.visibility = View.GONE
        binding.viewOther.root.visibility = View.VISIBLE
        // Shows the invitee's avatar, with the inviting drawable used as the placeholder.
        binding.viewOther.ivIcon.loadImageCircle(
            data.icon,
            R.drawable.link_ic_inviting,
        )
        if (isStreamerRole()) {
            binding.viewOther.tvText.setText(com.dorbetia.resource.R.string.live_link_inviting)
        } else {
            binding.viewOther.tvText.setText(com.dorbetia.resource.R.string.live_link_connecting)
        }
    }

    private fun setConnectedState(data: LinkSeatData) {
        binding.viewConnected.root.visibility = View.VISIBLE
        binding.viewOther.root.visibility = View.GONE
        // The AFK overlay is reset on every connected update; only the play-state listener turns
        // it back on after ERROR or END.
        showAfkView(false)
        initVoiceState(data)
        initRoomInfo(data)
        updateLinkGiftValue(data)
        startPlayStream(data)
    }

    private fun initVoiceState(data: LinkSeatData) {
        val params =
            binding.viewConnected.layoutVoice.layoutParams as ConstraintLayout.LayoutParams
        // BOTTOM_START cells anchor the voice button to the end edge, the others to the start
        // edge. The params are rewritten only when the opposite anchor is still set, so repeated
        // updates don't re-request layout.
        if (dividerType == DividerType.BOTTOM_START) {
            // 音量按钮靠右
            if (params.endToEnd == ConstraintLayout.LayoutParams.UNSET) {
                binding.viewConnected.layoutVoice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = 0
                    marginEnd = 3.dp
                }
            }
        } else {
            // 音量按钮靠左
            if (params.startToStart == ConstraintLayout.LayoutParams.UNSET) {
                binding.viewConnected.layoutVoice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    marginStart = 3.dp
                    marginEnd = 0
                }
            }
        }

        // Player volume mirrors the mute flag: 0 when muted, 100 otherwise.
        viewPlayer.volume = if (data.isMute) 0 else 100
        // Muted seats always show the closed-voice icon; unmuted seats show the open icon only to
        // the streamer, who is the only one whose tap has an effect.
        if (data.isMute) {
            binding.viewConnected.layoutVoice.visibility = View.VISIBLE
            binding.viewConnected.ivVoice.setImageResource(R.drawable.ic_link_voice_close)
        } else if (isStreamerRole()) {
            binding.viewConnected.layoutVoice.visibility = View.VISIBLE
            binding.viewConnected.ivVoice.setImageResource(R.drawable.ic_link_voice_open)
        } else {
            binding.viewConnected.layoutVoice.visibility = View.GONE
        }
    }

    private fun initRoomInfo(data: LinkSeatData) {
        // For this room's own seat the info block is INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (roomId == data.roomId) {
            binding.viewConnected.layoutInfo.visibility = View.INVISIBLE
        } else {
            binding.viewConnected.layoutInfo.visibility = View.VISIBLE
            binding.viewConnected.tvNickname.text = data.nickname
            binding.viewConnected.ivAvatar.loadImageCircle(
                data.icon,
                com.dorbetia.resource.R.drawable.ic_live_avatar
            )
            binding.viewConnected.ivFollow.setImageResource(
                if (data.isFollowed) R.drawable.ic_link_followed else R.drawable.ic_link_follow
            )
        }
    }

    private fun updateLinkGiftValue(data: LinkSeatData) {
        // In MODE_TWO during PK the gift block is INVISIBLE and none of its text, icon or shader
        // is touched.
        if (callMode == LiveCallModeEnum.MODE_TWO && data.isPk) {
            // MODE_TWO 下 pk 时, 隐藏礼物值
            binding.viewConnected.layoutGift.visibility = View.INVISIBLE
            return
        }
        binding.viewConnected.layoutGift.visibility = View.VISIBLE
        if (data.isPk) {
            // pk 模式
            val rankItem = data.pkScoreItem
            if (rankItem == null) {
                binding.viewConnected.tvGiftCount.text = "0"
            } else {
                binding.viewConnected.tvGiftCount.text =
                    NumberValueUtils.getFormatValue(rankItem.score)
            }
            // Rank and score are checked separately. For example, rank 1 with score 1500 gets the
            // formatted value, the gold shader, the rank-1 background and the rank-1 icon. Rank 1
            // with score 0 keeps the gold shader and background but shows the empty-score icon,
            // because the score check comes first below.
            if (rankItem?.rank == 1) {
                binding.viewConnected.tvGiftCount.paint.shader = pkRankFirstShader
                binding.viewConnected.layoutGift.setBackgroundResource(R.drawable.ic_link_pk_rank_1_bg)
            } else {
                binding.viewConnected.tvGiftCount.paint.shader = null
                binding.viewConnected.layoutGift.setBackgroundResource(R.drawable.shape_66000000_corner_100dp)
            }
            // A null item or a zero score wins over any rank; ranks 1–4 have their own icons and
            // any other rank falls back to the plain gift icon.
            if (rankItem == null || rankItem.score == 0) {
                binding.viewConnected.ivGift.setImageResource(R.drawable.ic_link_pk_score_empty)
            } else if (rankItem.rank == 1) {
                binding.viewConnected.ivGift.setImageResource(R.drawable.ic_link_pk_rank_1)
            } else if (rankItem.rank == 2) {
                binding.viewConnected.ivGift.setImageResource(R.drawable.ic_link_pk_rank_2)
            } else if (rankItem.rank == 3) {
                binding.viewConnected.ivGift.setImageResource(R.drawable.ic_link_pk_rank_3)
            } else if (rankItem.rank == 4) {
                binding.viewConnected.ivGift.setImageResource(R.drawable.ic_link_pk_rank_4)
            } else {
                binding.viewConnected.ivGift.setImageResource(R.drawable.ic_seat_gift_large)
            }
        } else {
            // Outside PK, the shader and background are reset explicitly because the view may have
            // been in rank-1 PK styling before.
            binding.viewConnected.tvGiftCount.text =
                NumberValueUtils.getFormatValue(data.linkScore)
            binding.viewConnected.ivGift.setImageResource(R.drawable.ic_seat_gift_large)
            binding.viewConnected.tvGiftCount.paint.shader = null
            binding.viewConnected.layoutGift.setBackgroundResource(R.drawable.shape_66000000_corner_100dp)
        }
    }

    override fun onAttach() {
    }

    override fun onDetach() {
        // Detaching always stops the player, so the stream does not keep running when the cell
        // leaves the screen.
        stopPlayStream(viewPlayer)
    }

    /**
     * Set to the stream's zegoSid when a start is scheduled and cleared on every stop.
     */
    private var lastStreamId: String? = null
    private fun startPlayStream(data: LinkSeatData) {
        val player = viewPlayer
        // The self seat's view is used as the local preview (see findSelfOnSeat), so any remote
        // playback on it is stopped instead of started.
        if (isSelf()) {
            stopPlayStream(player)
            return
        }
        // The streamer passes an empty pull URL; viewers pass the seat's pullUrl. The RTC id and
        // connection are passed in both cases.
        val pullUrl = if (isStreamerRole()) {
            ""
        } else {
            data.pullUrl
        }
        // Start is deferred through addEndTask. The state listener is attached inside the same
        // task, right after start, so it is only set once playback has been requested.
        addEndTask(Runnable {
            val rtcId = RtcID(data.rtcUid, data.zegoSid)
            player.start(
                rtcId,
                pullUrl,
                data.rtcConnection,
            )
            player.onPlayStateListener = playStateListener
        })
        lastStreamId = data.zegoSid
    }

    /**
     * Clearing the listener stops late ERROR or END events from showing the AFK overlay on a seat
     * that is no longer playing.
     */
    private fun stopPlayStream(playerView: LiveStreamPlayerView) {
        playerView.stop()
        lastStreamId = null
        playerView.onPlayStateListener = null
    }

    override fun findSelfOnSeat(): TextureView? {
        // Returns the player view itself, which doubles as the preview surface, only for the self
        // seat; any other seat gives null.
        if (isSelf()) {
            // 直接返回预览界面的view
            return previewView
        }
        return null
    }

    override fun onLoginSuccess() {
    }

    /**
     * Only the room-info block is hidden in clean-screen mode.
     */
    override fun findCleanScreenViews(): List<View> {
        return listOf(
            binding.viewConnected.layoutRoomInfo
        )
    }

    /**
     * Captures the current TextureView frame together with its window position and size, for
     * example so it can be overlaid at the same spot.
     */
    override fun getVideoCapture(): VideoCaptureData {
        val location = IntArray(2)
        previewView.getLocationInWindow(location)
        return VideoCaptureData(
            previewView.bitmap,
            location[0],
            location[1],
            previewView.width,
            previewView.height,
        )
    }

    /**
     * viewPlayer and previewView return the same view object, typed once as the player and once as
     * a TextureView.
     */
    private val viewPlayer: LiveStreamPlayerView
        get() = binding.viewConnected.playerView

    private val previewView: TextureView
        get() = binding.viewConnected.playerView

    private fun updateDivider(isOnSeat: Boolean) {
        // A connected seat hides both dividers whatever dividerType says; otherwise dividerType
        // decides which ones show.
        if (isOnSeat) {
            binding.bottomDivider.visibility = View.GONE
            binding.startDivider.visibility = View.GONE
            return
        }
        when (dividerType) {
            DividerType.BOTTOM_START -> {
                binding.bottomDivider.visibility = View.VISIBLE
                binding.startDivider.visibility = View.VISIBLE
            }
            DividerType.BOTTOM -> {
                binding.bottomDivider.visibility = View.VISIBLE
                binding.startDivider.visibility = View.GONE
            }
            DividerType.NONE -> {
                binding.bottomDivider.visibility = View.GONE
                binding.startDivider.visibility = View.GONE
            }
        }
    }

    /**
     * These overrides only forward to the IRoleInfo defaults, which makes them available from the
     * class itself; the role used by isStreamerRole comes from myRole2.
     */
    override val isAllowManager: Boolean
        get() = super.isAllowManager

    override val isRoomManager: Boolean
        get() = super.isRoomManager

    override val myRole2: RoomRole2
        get() = super.myRole2

    override fun getSelfAccountId(): String? {
        return super.getSelfAccountId()
    }

    override fun canManagerMic(item: AccountItem?): Boolean {
        return super.canManagerMic(item)
    }

    override fun isMe(item: AccountItem?): Boolean {
        return super.isMe(item)
    }

    override fun getRoleInfo(item: AccountItem?): RoleInfoData {
        return super.getRoleInfo(item)
    }

    override val roomDetail: RoomDetail?
        get() = super.roomDetail

    enum class DividerType {
        /**
         * 不显示分割线
         */
        NONE,

        /**
         * 只有底边有
         */
        BOTTOM,

        /**
         * 底边 + 起始边
         */
        BOTTOM_START
    }

    /**
     * PLAYING hides the AFK overlay and ERROR or END show it; any other state leaves it unchanged.
     */
    private val playStateListener = object : LiveStreamPlayer.OnPlayStateListener {
        override fun onStateChanged(state: LiveStreamPlayer.State) {
            when (state) {
                LiveStreamPlayer.State.PLAYING -> {
                    showAfkView(false)
                }
                LiveStreamPlayer.State.ERROR, LiveStreamPlayer.State.END -> {
                    showAfkView(true)
                }
                else -> {
                }
            }
        }
    }

    private fun showAfkView(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        binding.viewConnected.layoutAfk.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
