/*
 * Draws one small seat cell of a party room in one of three layouts by switching among three
 * sibling panels: a placeholder for empty, locked or others' pending seats (viewEmpty), a request
 * panel with avatar and countdown (viewSeatRequest), and an occupied-seat panel with avatar, video
 * preview and gift value (viewSeatInfo). The overridden state methods each show one panel and hide
 * the other two, except the streamer branch of setPreparingSeatState when there is neither an
 * apply nor an invite. Sizes that depend on layoutEnum are set once in init, before the click
 * listeners are bound. On an occupied seat, the alpha of layoutPreview and the visibility of the
 * avatar and blurred background decide whether video or the avatar is seen; setAccountOnSeatState,
 * showAfkView and showBackgroundView all change that same set of views.
 */
package com.dorbetia.live.party.ui.seat

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Size
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dorbetia.android.binding.getContext
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.image.request.BlurRequest
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.databinding.ItemPartySmallSeatBinding
import com.dorbetia.live.party.bean.formatGiftValue
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.room.seatemoji.SeatEmojiPlayUseCase
import com.dorbetia.network.api.LiveAccountRole
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.network.api.LiveRoomPartySeatApply
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.opensource.svgaplayer.SimpleSVGACallback

/**
 * roomId and addEndTask are only passed on to AbsPartySeat; layoutEnum picks every size ratio
 * below, and dividerType defaults to BOTTOM.
 */
class PartySmallSeatVH(
    roomId: Int,
    private val binding: ItemPartySmallSeatBinding,
    private val layoutEnum: LiveRoomPartyLayoutEnum,
    private val dividerType: DividerType = DividerType.BOTTOM,
    addEndTask: (Runnable) -> Unit,
) : AbsPartySeat(
    roomId,
    binding.root,
    addEndTask
) {
    /**
     * Bound to the seatEmoji view inside the occupied panel, so emojis only show while
     * viewSeatInfo is visible; playSeatEmoji forwards to it.
     */
    private val seatEmojiPlayUseCase = SeatEmojiPlayUseCase(binding.viewSeatInfo.seatEmoji)
    /**
     * Read only by updateDivider, and only when the seat is not occupied.
     */
    enum class DividerType {
        /**无分割线*/
        NONE,
        /**底部分割线*/
        BOTTOM,
        /**底部分割线+尾部分割线*/
        BOTTOM_END
    }
    /**
     * The mark overlay fades from fully transparent at the top to black with 0x99 alpha (about
     * 60%) at the bottom.
     */
    init {
        binding.viewSeatInfo.mark.background = DrawableUtils.getGradientDrawable(
            intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#99000000")),
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        updateAvatarSize()
        updateAnimWaveSize()
        updateSpaceSize()
        updateSeatCountdownSize()
        bind()
    }
    /**
     * Each listener only forwards to a handler in AbsPartySeat; this cell decides nothing about
     * what a click means.
     */
    private fun bind() {
        binding.viewSeatInfo.ivSeatClose.setOnClickListener { onClickClose() }
        binding.viewEmpty.root.setOnClickListener { onClickEmptySeat() }
        binding.viewSeatRequest.ivAvatar.setOnClickListener { onClickAvatar() }
        binding.viewSeatRequest.tvSeatCountdown.setOnClickListener { onClickSeatCountdown() }
        binding.viewSeatInfo.root.setOnClickListener { onClickOnSeatUser() }
        binding.viewSeatInfo.layoutGift.setOnClickListener { onClickGift() }
    }

    /**
     * A fixed 208 by 208 size for the preview video, the same for all three layouts.
     */
    override fun getPreviewVideoSize(): Size {
        return Size(208, 208)
    }

    /**
     * Used when there is no seat data: the seat index is blanked, the lock icon is shown, and the
     * headdress frames of both hidden panels are stopped. The icon view may still be running the
     * connecting SVGA from setOthersApplyOnAudienceState, so it is cancelled before a static image
     * is set.
     */
    override fun setDefaultSeatState() {
        binding.viewSeatInfo.layoutPreview.removeAllViews()
        binding.viewSeatInfo.root.isVisible = false
        binding.viewSeatRequest.root.isVisible = false
        binding.viewEmpty.root.isVisible = true
        binding.viewEmpty.tvSeatIndex.text = ""
        binding.viewEmpty.ivIcon.cancel()
        binding.viewEmpty.ivIcon.setImageResource(R.drawable.party_ic_seat_lock)
        binding.viewEmpty.tvSeatText.text = com.dorbetia.resource.R.string.live2_room_party_seat_disable.getStringGlobal()
        listOf(binding.viewSeatRequest.frameView, binding.viewSeatInfo.frameView).forEach {
            it.stop()
        }
    }

    /**
     * Same panel as the default state, but with the real seat number. The lock icon is used only
     * for inactive seats.
     */
    override fun setEmptySeatState(partySeat: LiveRoomPartySeat) {
        binding.viewSeatInfo.root.isVisible = false
        binding.viewSeatRequest.root.isVisible = false
        binding.viewEmpty.root.isVisible = true
        binding.viewEmpty.tvSeatIndex.text = partySeat.getShowSeatNo()
        binding.viewEmpty.ivIcon.cancel()
        binding.viewEmpty.ivIcon.setImageResource(
            if (!partySeat.isActive) {
                R.drawable.party_ic_seat_lock
            } else {
                R.drawable.party_ic_seat_invite
            }
        )
        // The order of cases matters: an inactive seat reads "disabled" even for the streamer.
        // Only on an active seat does the streamer get the invite text and everyone else the apply
        // text.
        val textRes = when {
            !partySeat.isActive -> com.dorbetia.resource.R.string.live2_room_party_seat_disable
            myRole2 == RoomRole2.Streamer -> com.dorbetia.resource.R.string.live2_room_party_seat_invate
            else -> com.dorbetia.resource.R.string.live2_room_party_seat_apply
        }
        binding.viewEmpty.tvSeatText.text = textRes.getStringGlobal()
        listOf(binding.viewSeatRequest.frameView, binding.viewSeatInfo.frameView).forEach {
            it.stop()
        }
    }
    /**
     * The occupied panel's frame is stopped first because this state never shows viewSeatInfo.
     */
    override fun setPreparingSeatState(partySeat: LiveRoomPartySeat) {
        binding.viewSeatInfo.frameView.stop()
        if (myRole2 == RoomRole2.Streamer) {
            val applying = partySeat.applying
            val inviting = partySeat.inviting
            when {
                applying != null -> {
                    // 主播看到观众申请连麦上麦界面
                    setApplyingOnAnchorState(partySeat, applying)
                }
                inviting != null -> {
                    // 主播看到正在邀请观众界面
                    setInvitingOnAnchorState(partySeat, inviting)
                }
                else -> {
                    // In release builds nothing is redrawn here, so the cell keeps whatever panel
                    // it showed before.
                    if (DevConstants.DEBUG) throw IllegalAccessError("applying and inviting can not be empty at the same time")
                }
            }
        } else {
            val applying = partySeat.applying
            // My own request panel is shown only when the apply exists, has an account, my id is
            // known, and the two ids are equal. Any null or mismatch falls back to the anonymous
            // connecting placeholder.
            if (applying == null || applying.account == null || getSelfAccountId() == null || getSelfAccountId() != applying.account!!.id) {
                // 观众的申请状态
                setOthersApplyOnAudienceState(partySeat)
            } else {
                // 我自己的申请连麦
                setMyApplyOnAudienceState(partySeat, applying)
            }
        }
    }

    /**
     * What the streamer sees for an audience apply: the applicant's avatar and headdress with the
     * connecting label. No countdown is shown.
     */
    private fun setApplyingOnAnchorState(partySeat: LiveRoomPartySeat, applying: LiveRoomPartySeatApply) {
        binding.apply {
            viewSeatInfo.root.isVisible = false
            viewEmpty.root.isVisible = false
            viewSeatRequest.root.isVisible = true
            val account = applying.account
            viewSeatRequest.tvSeatIndex.text = partySeat.getShowSeatNo()
            account?.let {
                viewSeatRequest.ivAvatar.loadImageCircle(
                    getAccountIcon(it)
                )
            }
            // Called even when the account is null, with null headdress arguments.
            viewSeatRequest.frameView.start(account?.headdress, account?.headdressExpireAt)
            viewSeatRequest.run {
                tvConnecting.isVisible = true
                tvSeatCountdown.isVisible = false
            }
        }
    }
    /**
     * Turns seatNo into the label text. LAYOUT_1 counts from one and the other layouts show seatNo
     * as it is, e.g. seatNo 0 reads "1" in LAYOUT_1 and "0" in LAYOUT_2.
     */
    private fun LiveRoomPartySeat.getShowSeatNo() = if (layoutEnum == LiveRoomPartyLayoutEnum.LAYOUT_1) {
        (seatNo + 1).toString()
    } else {
        seatNo.toString()
    }

    /**
     * What the streamer sees while inviting someone: the invitee's avatar with a countdown instead
     * of the connecting label.
     */
    private fun setInvitingOnAnchorState(partySeat: LiveRoomPartySeat, inviting: LiveRoomPartySeatInvite) {
        binding.apply {
            viewSeatInfo.root.isVisible = false
            viewEmpty.root.isVisible = false
            viewSeatRequest.root.isVisible = true
            val account = inviting.account
            viewSeatRequest.run {
                tvSeatIndex.text = partySeat.getShowSeatNo()
                account?.let {
                    ivAvatar.loadImageCircle(getAccountIcon(it))
                }
                frameView.start(account?.headdress, account?.headdressExpireAt)
                tvSeatCountdown.isVisible = true
                tvConnecting.isVisible = false
            }
            // The countdown runs toward the invite's expireAt, converted to Long;
            // onUpdateSeatCountdown then writes the cancel-invite text each time it is called.
            startCountdown(inviting.expireAt.toLong())
        }
    }

    /**
     * Mirrors the inviting panel for an audience member who applied. The countdown uses the
     * apply's expireAt, and because myRole2 is not Streamer, onUpdateSeatCountdown picks the
     * cancel-apply text.
     */
    private fun setMyApplyOnAudienceState(partySeat: LiveRoomPartySeat, applying: LiveRoomPartySeatApply) {
        binding.apply {
            viewSeatInfo.root.isVisible = false
            viewEmpty.root.isVisible = false
            viewSeatRequest.root.isVisible = true
            val account = applying.account
            viewSeatRequest.run {
                tvSeatIndex.text = partySeat.getShowSeatNo()
                account?.let {
                    ivAvatar.loadImageCircle(getAccountIcon(it))
                }
                frameView.start(account?.headdress, account?.headdressExpireAt)
                tvSeatCountdown.isVisible = true
                tvConnecting.isVisible = false
            }
            startCountdown(applying.expireAt.toLong())
        }
    }

    /**
     * Other viewers see someone else's pending apply as an empty-style cell with a connecting
     * animation and text. No avatar is loaded, so the applicant is not shown.
     */
    private fun setOthersApplyOnAudienceState(partySeat: LiveRoomPartySeat) {
        binding.apply {
            viewSeatInfo.root.isVisible = false
            viewSeatRequest.root.isVisible = false
            viewEmpty.root.isVisible = true
            viewEmpty.tvSeatIndex.text = partySeat.getShowSeatNo()

            viewEmpty.ivIcon.apply {
                // Any running animation or image on the icon is cancelled before the SVGA asset is
                // set.
                cancel()
                setSvgaAssetsPath(
                    "svga/ic_live_room_party_mode_seat_connecting.svga",
                    object : SimpleSVGACallback() {},
                    true
                )
            }
            viewEmpty.tvSeatText.text = com.dorbetia.resource.R.string.live2_room_party_seat_connecting.getStringGlobal()
        }
    }
    /**
     * Drops the TextureView, so the next getPreviewView call builds a new one.
     */
    override fun clearPreview() {
        binding.viewSeatInfo.layoutPreview.removeAllViews()
    }
    /**
     * The request panel's frame is stopped here because that panel is hidden while the seat is
     * occupied. The five update calls each fill an independent part of viewSeatInfo.
     */
    override fun setAccountOnSeatState(partySeat: LiveRoomPartySeat) {
        binding.viewSeatRequest.root.isVisible = false
        binding.viewSeatRequest.frameView.stop()
        binding.viewEmpty.root.isVisible = false
        binding.viewSeatInfo.root.isVisible = true
        L.d("CDN_TAG") {
            "PartySmallSeatVH, seatNo=${partySeat.seatNo}, audiencePullUrl=${partySeat.audiencePullUrl}"
        }

        updateNickname(partySeat)
        updateGiftValue(partySeat)
        updateSeatMic(partySeat)
        updateSeatClose(partySeat)
        updateAvatar(partySeat)

        // Video counts as on only when both the seat and the member have the camera open; either
        // flag off falls back to the avatar view.
        val isMemberOpenCamera = partySeat.run { isSeatOpenCamera && isMemberOpenCamera }
        binding.viewSeatInfo.run {
            layoutAfk.isVisible = false
            // With the camera on, the preview is made opaque and the avatar views are set
            // INVISIBLE, not GONE, so they keep their space in the constraint layout. The wave
            // animation is stopped as well as hidden.
            if (isMemberOpenCamera) {
                layoutPreview.alpha = 1f
                ivBackground.isInvisible = true
                ivAvatar.isInvisible = true
                frameView.isInvisible = true
                animWave.stop()
                animWave.isInvisible = true
            } else {
                // Camera off hides the preview by alpha only, so any TextureView stays attached in
                // layoutPreview.
                layoutPreview.alpha = 0f
                ivBackground.isVisible = true
                ivAvatar.isVisible = true
                frameView.isVisible = true
                animWave.isVisible = true
            }
        }
    }

    /**
     * An occupied seat never shows dividers, whatever dividerType says. Otherwise, NONE hides both
     * dividers, BOTTOM shows the bottom one, and BOTTOM_END shows both.
     */
    override fun updateDivider(isOnSeat: Boolean) {
        if (isOnSeat) {
            binding.bottomDivider.isVisible = false
            binding.endDivider.isVisible = false
        } else {
            when (dividerType) {
                DividerType.NONE -> {
                    binding.bottomDivider.isVisible = false
                    binding.endDivider.isVisible = false
                }
                DividerType.BOTTOM -> {
                    binding.bottomDivider.isVisible = true
                    binding.endDivider.isVisible = false
                }
                DividerType.BOTTOM_END -> {
                    binding.bottomDivider.isVisible = true
                    binding.endDivider.isVisible = true
                }
            }
        }
    }

    /**
     * Avatar and headdress widths are fractions of the parent's constrained width, and each panel
     * gets the same values. The wave's minimum radius is half the avatar width worked out from the
     * root width, e.g. a 230 px root in LAYOUT_1 gives 230 × 0.4347826 = 100, so the radius is 50.
     * doOnLayout runs at once if the root is already laid out, and otherwise once after its next
     * layout.
     */
    private fun updateAvatarSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatInfo.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.4347826f
                }
                binding.viewSeatRequest.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.4347826f
                }
                binding.viewSeatInfo.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.71739125f
                }
                binding.viewSeatRequest.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.71739125f
                }
                val ratio = 0.4347826f
                binding.root.doOnLayout {
                    binding.viewSeatInfo.animWave.setMinRadius((it.width * ratio / 2).toInt())
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                binding.viewSeatInfo.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.46666667f
                }
                binding.viewSeatRequest.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.46666667f
                }
                binding.viewSeatInfo.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.77f
                }
                binding.viewSeatRequest.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.77f
                }
                val ratio = 0.46666667f
                binding.root.doOnLayout {
                    binding.viewSeatInfo.animWave.setMinRadius((it.width * ratio / 2).toInt())
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatInfo.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.448f
                }
                binding.viewSeatRequest.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.448f
                }
                binding.viewSeatInfo.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.7392f
                }
                binding.viewSeatRequest.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.7392f
                }
                val ratio = 0.448f
                binding.root.doOnLayout {
                    binding.viewSeatInfo.animWave.setMinRadius((it.width * ratio / 2).toInt())
                }
            }
        }
    }

    /**
     * The voice wave is drawn wider than the avatar (e.g. 0.6739 against 0.4348 in LAYOUT_1) so
     * the rings have room outside it.
     */
    private fun updateAnimWaveSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatInfo.animWave.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.67391306f
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                binding.viewSeatInfo.animWave.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.6666667f
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatInfo.animWave.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.64f
                }
            }
        }
    }

    /**
     * Vertical weights for the request panel's top, center and bottom spaces. When they share a
     * vertical chain, free height is split in that ratio, e.g. 12:8:12 gives 37.5%, 25% and 37.5%;
     * in LAYOUT_3, 18.5:12:18.5 gives about 37.8%, 24.5% and 37.8%.
     */
    private fun updateSpaceSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatRequest.apply {
                    topSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 12f
                    }
                    centerSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 8f
                    }
                    bottomSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 12f
                    }
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                binding.viewSeatRequest.apply {
                    topSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 16f
                    }
                    centerSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 12f
                    }
                    bottomSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 16f
                    }
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatRequest.apply {
                    topSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 18.5f
                    }
                    centerSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 12f
                    }
                    bottomSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.verticalWeight = 18.5f
                    }
                }
            }
        }
    }

    /**
     * In each layout the pill's corner radius is half its height (10dp for 20dp, 10.5dp for 21dp),
     * so its ends are fully rounded. LAYOUT_1 also uses smaller 8sp text.
     */
    private fun updateSeatCountdownSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatRequest.run {
                    tvSeatCountdown.textSize = 8f
                    tvSeatCountdown.updateLayoutParams { height = getDp(20) }
                    layoutConnecting.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth = 0.7826087f
                    }
                    tvSeatCountdown.background = DrawableUtils.getRoundCornerDrawable(Color.parseColor("#FF827A99"), getDp(10))
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                binding.viewSeatRequest.run {
                    tvSeatCountdown.textSize = 10f
                    tvSeatCountdown.updateLayoutParams { height = getDp(21) }
                    layoutConnecting.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth = 0.6666667f
                    }
                    tvSeatCountdown.background = DrawableUtils.getRoundCornerDrawable(Color.parseColor("#FF827A99"), getDp(10.5))
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatRequest.run {
                    tvSeatCountdown.textSize = 10f
                    tvSeatCountdown.updateLayoutParams { height = getDp(21) }
                    layoutConnecting.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth = 0.68f
                    }
                    tvSeatCountdown.background = DrawableUtils.getRoundCornerDrawable(Color.parseColor("#FF827A99"), getDp(10.5))
                }
            }
        }
    }

    private fun updateNickname(partySeat: LiveRoomPartySeat) {
        // getAccountName receives the possibly null account as it is.
        binding.viewSeatInfo.tvNickname.text = getAccountName(partySeat.account)
    }

    /**
     * The text is set even when the gift layout is hidden, so showing it again later needs no
     * extra update.
     */
    private fun updateGiftValue(partySeat: LiveRoomPartySeat) {
        binding.viewSeatInfo.layoutGift.isVisible = partySeat.allowReceiveGift
        binding.viewSeatInfo.tvGiftCount.text = partySeat.formatGiftValue
    }

    /**
     * The mic icon means muted: it is visible when either the member or the seat has the mic
     * closed.
     */
    private fun updateSeatMic(partySeat: LiveRoomPartySeat) {
        val isClose = partySeat.let { !it.isMemberOpenMic || !it.isSeatOpenMic }
        binding.viewSeatInfo.ivSeatMic.isVisible = isClose
    }

    /**
     * A seat held by a streamer account shows the anchor tag and never a close button.
     */
    private fun updateSeatClose(partySeat: LiveRoomPartySeat) {
        if (partySeat.account?.role == LiveAccountRole.STREAMER) {
            binding.viewSeatInfo.ivSeatClose.isVisible = false
            binding.viewSeatInfo.tvAnchor.isVisible = true
        } else {
            binding.viewSeatInfo.tvAnchor.isVisible = false
            val isMe = isMe(partySeat.account)
            val canManagerMic = canManagerMic(partySeat.account)
            // For any other occupant, the close button shows to the streamer viewer, to viewers
            // who can manage mics, and to the occupant themself.
            val isShowSeatClose = myRole2 == RoomRole2.Streamer || canManagerMic || isMe
            binding.viewSeatInfo.ivSeatClose.isVisible = isShowSeatClose // 房主或管理可以控制给麦下麦，单能对自己进行下麦操作
        }
    }

    /**
     * The same icon loads twice: once as the circular avatar and once as the blurred square
     * background (blur 25, 150dp square). The headdress frame restarts on every update.
     */
    private fun updateAvatar(partySeat: LiveRoomPartySeat) {
        val icon = getAccountIcon(partySeat.account)
        binding.viewSeatInfo.ivAvatar.loadImageCircle(icon)
        binding.viewSeatInfo.ivBackground.loadImage(icon, request = BlurRequest(25, SizeRequest.SQUARE_150_DP))
        binding.viewSeatInfo.frameView.start(partySeat.account?.headdress, partySeat.account?.headdressExpireAt)
    }

    /**
     * Reuses the first child of layoutPreview when it is a TextureView. Otherwise the container is
     * cleared and a new TextureView is added to fill it, so there is at most one preview view.
     */
    override fun getPreviewView(): TextureView {
        return if (binding.viewSeatInfo.layoutPreview.childCount != 0 && binding.viewSeatInfo.layoutPreview.getChildAt(0) is TextureView) {
            binding.viewSeatInfo.layoutPreview.getChildAt(0) as TextureView
        } else {
            binding.viewSeatInfo.layoutPreview.removeAllViews()
            val view = TextureView(binding.getContext())
            val layoutParam = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.viewSeatInfo.layoutPreview.addView(view, layoutParam)
            view
        }
    }

    override fun onSoundVolumeChanged(volume: Int) {
        // The wave radius is half the avatar's current width, which is 0 until the avatar has been
        // laid out.
        refreshVolumeAnimation(binding.viewSeatInfo.animWave, volume, binding.viewSeatInfo.ivAvatar.width / 2)
    }

    override fun onUpdateSeatCountdown(seconds: Long) {
        // The text depends on who is waiting: the streamer sees the cancel-invite text, and others
        // the cancel-apply text, with {seconds} replaced by the remaining value.
        val stringRes = if (myRole2 == RoomRole2.Streamer) {
            com.dorbetia.resource.R.string.live2_room_party_seat_cancel_invate_countdown
        } else {
            com.dorbetia.resource.R.string.live2_room_party_seat_cancel_apply_countdown
        }
        binding.viewSeatRequest.tvSeatCountdown.text = stringRes.getString2("{seconds}" to seconds)
    }

    override fun showAfkView(show: Boolean) {
        // The wave's visibility is read before anything changes. setAccountOnSeatState leaves the
        // wave visible only when the camera is off, so it tells which view to bring back.
        val hasWave = binding.viewSeatInfo.animWave.isVisible
        if (show) {
            binding.viewSeatInfo.layoutPreview.alpha = 0f
            binding.viewSeatInfo.ivBackground.isVisible = true
            binding.viewSeatInfo.ivAvatar.isVisible = true
            binding.viewSeatInfo.layoutAfk.isVisible = true
        } else {
            // Leaving away mode with the camera off (wave visible) keeps the avatar view; with the
            // camera on (wave invisible) the video preview is shown again.
            binding.viewSeatInfo.layoutAfk.isVisible = false
            if (hasWave) {
                binding.viewSeatInfo.layoutPreview.alpha = 0f
                binding.viewSeatInfo.ivBackground.isVisible = true
                binding.viewSeatInfo.ivAvatar.isVisible = true
            } else {
                binding.viewSeatInfo.layoutPreview.alpha = 1f
                binding.viewSeatInfo.ivBackground.isInvisible = true
                binding.viewSeatInfo.ivAvatar.isInvisible = true
            }
        }
    }

    /**
     * Unlike the other toggles, hiding here uses GONE on the background and avatar, so they give
     * up their layout space.
     */
    override fun showBackgroundView(show: Boolean) {
        if (show) {
            binding.viewSeatInfo.layoutPreview.alpha = 0f
            binding.viewSeatInfo.ivBackground.isVisible = true
            binding.viewSeatInfo.ivAvatar.isVisible = true
        } else {
            binding.viewSeatInfo.layoutPreview.alpha = 1f
            binding.viewSeatInfo.ivBackground.isVisible = false
            binding.viewSeatInfo.ivAvatar.isVisible = false
        }
    }

    /**
     * Only the emoji string is passed on; how it plays is left to SeatEmojiPlayUseCase.
     */
    override fun playSeatEmoji(emoji: String) {
        seatEmojiPlayUseCase.start(emoji)
    }
}
