/*
 * Renders one large party-room seat, switching a single item layout between three mutually
 * exclusive sub-views: viewEmpty for locked or free seats, viewSeatRequest for pending applies and
 * invites, and viewSeatInfo for an occupied seat. The base class decides which set*State method
 * runs, and each of those methods makes exactly one of the three sub-views VISIBLE. The
 * constructor sizes avatars, wave, spacing and countdown from layoutEnum before wiring clicks, and
 * only LAYOUT_1 and LAYOUT_3 are sized (LAYOUT_2 throws in debug builds). Camera video goes into a
 * reused TextureView inside layoutPreview, which is hidden through alpha rather than removed, so
 * the avatar and blurred background can cover it.
 */
package com.dorbetia.live.party.ui.seat

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Size
import android.view.TextureView
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.binding.context
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.image.request.BlurRequest
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.databinding.ItemPartyMainSeatBinding
import com.dorbetia.live.party.bean.formatGiftValue
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.seat.PartySmallSeatVH.DividerType
import com.dorbetia.live.room.seatemoji.SeatEmojiPlayUseCase
import com.dorbetia.network.api.LiveAccountRole
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.network.api.LiveRoomPartySeatApply
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.opensource.svgaplayer.SimpleSVGACallback

class PartyMainSeatVH(roomId: Int,
                      private val binding: ItemPartyMainSeatBinding,
                      private val layoutEnum: LiveRoomPartyLayoutEnum,
                      private val dividerType: DividerType = DividerType.BOTTOM_END,
                      addEndTask: (Runnable) -> Unit)
    : AbsPartySeat(roomId, binding.root, addEndTask), IPartySeat {


    /**
     * 座位表情管理器，负责座位表情的播放
     */
    private val seatEmojiPlayUseCase: SeatEmojiPlayUseCase = SeatEmojiPlayUseCase(binding.viewSeatInfo.seatEmoji)

    init {
        // The pills are 26dp and 22dp tall, so passing the height gives each a corner radius of
        // half of it.
        binding.viewSeatInfo.layoutInfo.background = getBackground(26.dp)
        binding.viewSeatInfo.layoutGift.background = getBackground(22.dp)
        // Both pills are shifted 1dp toward the end side; the sign flips under RTL so the shift
        // follows the layout direction, matching the side left flat by getBackground.
        val dp = 1.dpf * (if (GlobalDirectionUtil.isRtl()) -1f else 1f)
        binding.viewSeatInfo.layoutInfo.translationX = dp
        binding.viewSeatInfo.layoutGift.translationX = dp
        // These sizers must run before bind, and on LAYOUT_2 in a debug build the first of them
        // throws, so the holder is never built.
        updateAvatarSize()
        updateAnimWaveSize()
        updateSpaceSize()
        updateUserInfoSize()
        updateSeatCountdownSize()
        bind()
    }

    /**
     * Builds a translucent pill with a thin border that is rounded only on the start side.
     * cornerRadii pairs run top-left, top-right, bottom-right, bottom-left, so LTR rounds the left
     * corners and RTL rounds the right ones.
     */
    private fun getBackground(height: Int): Drawable {
        return GradientDrawable().apply {
            setStroke(1.dp, Color.parseColor("#1AFFFFFF"))
            setColor(Color.parseColor("#66000000"))
            val cornerRadius = height / 2f
            cornerRadii = if (GlobalDirectionUtil.isRtl()) {
                floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
            } else {
                floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
            }
        }
    }

    /**
     * # 动态调整麦位高度，取布局高度的 2/3
     */
    fun updateMicLayoutHeight(layoutHeight: Int) {
        // Only the LAYOUT_1 main seat is resized; other layouts ignore the call. For example, a
        // layoutHeight of 900 gives 600px for both the empty and request views.
        if (layoutEnum == LiveRoomPartyLayoutEnum.LAYOUT_1) {
            val height = (layoutHeight * 0.6666667f).toInt()
            binding.viewEmpty.root.updateLayoutParams<FrameLayout.LayoutParams> {
                // -1 is MATCH_PARENT, so the width still fills the parent.
                width = -1
                this.height = height
            }
            binding.viewSeatRequest.root.updateLayoutParams<FrameLayout.LayoutParams> {
                width = -1
                this.height = height
            }
            // The guideline uses the same two-thirds fraction, so the info view's bottom content
            // lines up with the resized empty and request views.
            binding.viewSeatInfo.guideBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
                guidePercent = 0.6666667f
            }
        }
    }


    /**
     * Routes each tap to the matching handler inherited from AbsPartySeat; the handlers themselves
     * decide what to do for the current role and seat.
     */
    private fun bind() {
        binding.viewSeatInfo.ivSeatClose.setOnClickListener {
            onClickClose()
        }
        binding.viewEmpty.root.setOnClickListener {
            onClickEmptySeat()
        }
        binding.viewSeatRequest.ivAvatar.setOnClickListener {
            onClickAvatar()
        }
        binding.viewSeatRequest.tvSeatCountdown.setOnClickListener {
            onClickSeatCountdown()
        }
        binding.viewSeatInfo.root.setOnClickListener {
            onClickOnSeatUser()
        }
        binding.viewSeatInfo.layoutGift.setOnClickListener {
            onClickGift()
        }
    }

    override fun clearPreview() {
        binding.viewSeatInfo.layoutPreview.removeAllViews()
    }

    override fun getPreviewVideoSize(): Size {
        // The size of preview video requested for each layout, portrait for LAYOUT_1 and square
        // otherwise.
        return when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> Size(360, 640)
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> Size(208, 208)
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> Size(360, 360)
        }
    }

    /**
     * Locked fallback: drops any camera preview, shows the lock icon and the disabled text, and
     * stops both headdress frames so no animation keeps running behind hidden views.
     */
    override fun setDefaultSeatState() {
        binding.viewSeatInfo.layoutPreview.removeAllViews()
        binding.viewSeatInfo.root.visibility = GONE
        binding.viewSeatRequest.root.visibility = GONE
        binding.viewEmpty.root.visibility = VISIBLE
        // Stops any SVGA that setOthersApplyOnAudienceState may have started before a static
        // drawable is set.
        binding.viewEmpty.ivIcon.cancel()
        binding.viewEmpty.ivIcon.setImageResource(R.drawable.party_ic_seat_lock)
        binding.viewEmpty.tvSeatText.text = getStringGlobal(com.dorbetia.resource.R.string.live2_room_party_seat_disable)
        listOf(binding.viewSeatRequest.frameView, binding.viewSeatInfo.frameView).forEach {
            it.stop()
        }
    }

    override fun setEmptySeatState(partySeat: LiveRoomPartySeat) {
        binding.viewSeatInfo.root.visibility = GONE
        binding.viewSeatRequest.root.visibility = GONE
        binding.viewEmpty.root.visibility = VISIBLE
        binding.viewEmpty.ivIcon.cancel()
        // An inactive seat shows the lock icon, and an active one shows the invite icon.
        binding.viewEmpty.ivIcon.setImageResource(
            if (!partySeat.isActive) {
                R.drawable.party_ic_seat_lock
            } else {
                R.drawable.party_ic_seat_invite
            }
        )
        // The text depends on the seat first and the viewer second: inactive gives the disabled
        // text, a streamer viewer gets the invite text, and anyone else gets the apply text.
        binding.viewEmpty.tvSeatText.text = getStringGlobal(if (!partySeat.isActive) {
                com.dorbetia.resource.R.string.live2_room_party_seat_disable
            } else if (myRole2 == RoomRole2.Streamer) {
                com.dorbetia.resource.R.string.live2_room_party_seat_invate
            } else {
                com.dorbetia.resource.R.string.live2_room_party_seat_apply
            }
        )
        listOf(binding.viewSeatRequest.frameView, binding.viewSeatInfo.frameView).forEach {
            it.stop()
        }
    }

    /**
     * Stops the on-seat headdress first, since every branch below leaves viewSeatInfo hidden.
     */
    override fun setPreparingSeatState(partySeat: LiveRoomPartySeat) {
        binding.viewSeatInfo.frameView.stop()
        if (myRole2 == RoomRole2.Streamer) {
            val applying = partySeat.applying
            val inviting = partySeat.inviting
            // An apply wins over an invite when both are present. If both are null, a debug build
            // throws, and a release build leaves the views as they were.
            when {
                applying != null -> setApplyingOnAnchorState(partySeat, applying)
                inviting != null -> setInvitingOnAnchorState(partySeat, inviting)
                else -> if (DevConstants.DEBUG) throw IllegalAccessError("applying and inviting can not be empty at the same time")
            }
        } else {
            val applying = partySeat.applying
            val account = applying?.account
            // The viewer sees their own countdown only when the apply has an account and its id
            // equals a non-null self id. Every other case, including a pending invite with no
            // apply, falls through to the shared connecting animation.
            if (applying != null && account != null &&
                (getSelfAccountId() != null && getSelfAccountId() == account.id)
            ) {
                setMyApplyOnAudienceState(partySeat, applying)
            } else {
                setOthersApplyOnAudienceState(partySeat)
            }
        }
    }

    /**
     * Streamer view of an audience apply: avatar plus headdress, with the connecting label and no
     * countdown.
     */
    private fun setApplyingOnAnchorState(
        partySeat: LiveRoomPartySeat, applying: LiveRoomPartySeatApply) {
        binding.viewSeatInfo.root.visibility = GONE
        binding.viewEmpty.root.visibility = GONE
        binding.viewSeatRequest.root.visibility = VISIBLE
        // With no account the avatar keeps whatever image it last loaded.
        applying.account?.let {
            binding.viewSeatRequest.ivAvatar.loadImageCircle(getAccountIcon(it))
        }
        binding.viewSeatRequest.frameView.start(
            applying.account?.headdress,
            applying.account?.headdressExpireAt
        )
        binding.viewSeatRequest.tvConnecting.visibility = VISIBLE
        binding.viewSeatRequest.tvSeatCountdown.visibility = GONE
    }

    /**
     * Streamer view of their own invite, with a countdown to inviting.expireAt instead of the
     * connecting label.
     */
    private fun setInvitingOnAnchorState(
        partySeat: LiveRoomPartySeat, inviting: LiveRoomPartySeatInvite
    ) {
        binding.viewSeatInfo.root.visibility = GONE
        binding.viewEmpty.root.visibility = GONE
        binding.viewSeatRequest.root.visibility = VISIBLE
        inviting.account?.let {
            binding.viewSeatRequest.ivAvatar.loadImageCircle(getAccountIcon(it))
        }
        binding.viewSeatRequest.frameView.start(
            inviting.account?.headdress,
            inviting.account?.headdressExpireAt
        )
        binding.viewSeatRequest.tvSeatCountdown.visibility = VISIBLE
        binding.viewSeatRequest.tvConnecting.visibility = GONE
        // The expiry is handed to the base class's startCountdown as a Long.
        startCountdown(inviting.expireAt.toLong())
    }

    /**
     * Viewer's own apply, laid out like an invite but counting down to applying.expireAt.
     */
    private fun setMyApplyOnAudienceState(
        partySeat: LiveRoomPartySeat, applying: LiveRoomPartySeatApply) {
        binding.viewSeatInfo.root.visibility = GONE
        binding.viewEmpty.root.visibility = GONE
        binding.viewSeatRequest.root.visibility = VISIBLE
        applying.account?.let {
            binding.viewSeatRequest.ivAvatar.loadImageCircle(getAccountIcon(it))
        }
        binding.viewSeatRequest.frameView.start(
            applying.account?.headdress,
            applying.account?.headdressExpireAt
        )
        binding.viewSeatRequest.tvSeatCountdown.visibility = VISIBLE
        binding.viewSeatRequest.tvConnecting.visibility = GONE
        startCountdown(applying.expireAt.toLong())
    }

    /**
     * Another user is applying: the seat stays in the empty view but loops a connecting SVGA from
     * assets (the trailing true).
     */
    private fun setOthersApplyOnAudienceState(partySeat: LiveRoomPartySeat) {
        binding.viewSeatInfo.root.visibility = GONE
        binding.viewSeatRequest.root.visibility = GONE
        binding.viewEmpty.root.visibility = VISIBLE
        binding.viewEmpty.ivIcon.cancel()
        binding.viewEmpty.ivIcon.setSvgaAssetsPath(
            "svga/ic_live_room_party_mode_seat_connecting.svga",
            object : SimpleSVGACallback() {},
            true
        )
        binding.viewEmpty.tvSeatText.text = getStringGlobal(com.dorbetia.resource.R.string.live2_room_party_seat_connecting)
    }


    /**
     * Occupied seat: hides the request and empty views, refreshes every field of the info view,
     * then decides between the camera and the avatar.
     */
    override fun setAccountOnSeatState(partySeat: LiveRoomPartySeat) {
        binding.viewSeatRequest.root.visibility = GONE
        binding.viewSeatRequest.frameView.stop()
        binding.viewEmpty.root.visibility = GONE
        binding.viewSeatInfo.root.visibility = VISIBLE

        L.d("CDN_TAG") {
            "PartyMainSeatVH, seatNo=${partySeat.seatNo}, audiencePullUrl=${partySeat.audiencePullUrl}"
        }
        updateNickname(partySeat)
        updateGiftValue(partySeat)
        updateSeatMic(partySeat)
        updateSeatClose(partySeat)
        updateAvatar(partySeat)

        // Video needs both the seat-level and the member-level camera switch to be on; if either
        // is off, the avatar view is shown.
        val openCamera = partySeat.isSeatOpenCamera && partySeat.isMemberOpenCamera
        // Any AFK overlay is cleared on each refresh; showAfkView sets it again if needed.
        binding.viewSeatInfo.layoutAfk.visibility = GONE
        if (openCamera) {
            // The preview is hidden through alpha so the TextureView stays attached, while
            // INVISIBLE keeps the avatar views' space in the layout.
            binding.viewSeatInfo.layoutPreview.alpha = 1f
            binding.viewSeatInfo.ivBackground.visibility = View.INVISIBLE
            binding.viewSeatInfo.ivAvatar.visibility = View.INVISIBLE
            binding.viewSeatInfo.frameView.visibility = View.INVISIBLE
            // The wave is stopped as well as hidden while video shows. Its visibility here is what
            // showAfkView later reads to learn whether the camera was on.
            binding.viewSeatInfo.animWave.stop()
            binding.viewSeatInfo.animWave.visibility = View.INVISIBLE
        } else {
            binding.viewSeatInfo.layoutPreview.alpha = 0f
            binding.viewSeatInfo.ivBackground.visibility = View.VISIBLE
            binding.viewSeatInfo.ivAvatar.visibility = View.VISIBLE
            binding.viewSeatInfo.frameView.visibility = View.VISIBLE
            binding.viewSeatInfo.animWave.visibility = View.VISIBLE
        }
    }

    private fun updateNickname(partySeat: LiveRoomPartySeat) {
        val account = partySeat.account
        // A seat held by the streamer always shows a fixed streamer label in place of the account
        // name.
        if (account?.role == LiveAccountRole.STREAMER) {
            binding.viewSeatInfo.tvNickname.text = GlobalContext.get().getString(
                com.dorbetia.resource.R.string.live2_party_mode_streamer)
        } else {
            binding.viewSeatInfo.tvNickname.text = getAccountName(partySeat.account)
        }
    }

    private fun updateGiftValue(partySeat: LiveRoomPartySeat) {
        binding.viewSeatInfo.layoutGift.visibility = if (partySeat.allowReceiveGift) VISIBLE else GONE
        binding.viewSeatInfo.tvGiftCount.text = partySeat.formatGiftValue
    }

    private fun updateSeatMic(partySeat: LiveRoomPartySeat) {
        // The muted-mic icon is shown when either the member or the seat has the mic closed, and
        // it is hidden only when both are open.
        val memberOpenMic = partySeat.isMemberOpenMic
        val seatOpenMic = partySeat.isSeatOpenMic
        val mic = memberOpenMic && seatOpenMic
        binding.viewSeatInfo.ivSeatMic.visibility = if (mic) GONE else VISIBLE
        // Only the end padding changes: 6dp when no icon sits at the end, 2dp when the mic icon
        // takes that place. Start and the other sides are kept as updateSeatClose last set them.
        binding.viewSeatInfo.layoutInfo.setPaddingRelative(
            binding.viewSeatInfo.layoutInfo.paddingStart,
            binding.viewSeatInfo.layoutInfo.paddingTop,
            if (mic) 6.dp else 2.dp,
            binding.viewSeatInfo.layoutInfo.paddingBottom,
        )
    }

    private fun updateSeatClose(partySeat: LiveRoomPartySeat) {
        // By De Morgan, the close button shows when the viewer is the streamer, can manage this
        // account's mic, or is the seated user.
        var showClose = !(
                myRole2 != RoomRole2.Streamer &&
                        !canManagerMic(partySeat.account) &&
                        !isMe(partySeat.account)
                )
        // The streamer's own seat never offers a close button, whatever the viewer's rights.
        if (partySeat.account?.role == LiveAccountRole.STREAMER) {
            showClose = false
        }

        binding.viewSeatInfo.ivSeatClose.visibility = if (showClose) VISIBLE else GONE
        // This mirrors updateSeatMic, adjusting only the start padding, so the two calls compose
        // in either order.
        binding.viewSeatInfo.layoutInfo.setPaddingRelative(
            if (showClose) 2.dp else 6.dp,
            binding.viewSeatInfo.layoutInfo.paddingTop,
            binding.viewSeatInfo.layoutInfo.paddingEnd,
            binding.viewSeatInfo.layoutInfo.paddingBottom,
        )
    }

    private fun updateAvatar(partySeat: LiveRoomPartySeat) {
        // The same icon is used twice: sharp in the circular avatar and blurred as the full-seat
        // background.
        val avatar = getAccountIcon(partySeat.account)
        binding.viewSeatInfo.ivAvatar.loadImageCircle(avatar)
        val sizeRequest = when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> SizeRequest.SQUARE_360_DP
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> SizeRequest.SQUARE_100_DP
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> SizeRequest.SQUARE_250_DP
        }
        // The blur radius is 17% of this width, truncated: 360 gives 61, 100 gives 17, and 250
        // gives 42.
        val width = when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> 360
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> 100
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> 250
        }
        binding.viewSeatInfo.ivBackground.loadImage(
            url = avatar,
            request = BlurRequest((width * 0.17).toInt(), sizeRequest)
        )
        // Starts the headdress frame for the seated account; null values from a missing account go
        // straight to frameView.start.
        binding.viewSeatInfo.frameView.start(
            partySeat.account?.headdress,
            partySeat.account?.headdressExpireAt
        )
    }

    override fun updateDivider(isOnSeat: Boolean) {
        // An occupied seat never draws dividers, whatever dividerType says.
        if (isOnSeat) {
            binding.bottomDivider.visibility = GONE
            binding.endDivider.visibility = GONE
            return
        }
        // An empty seat draws the bottom divider, the end divider, both, or neither, as set by the
        // constructor's dividerType.
        when (dividerType) {
            DividerType.BOTTOM -> {
                binding.bottomDivider.visibility = VISIBLE
                binding.endDivider.visibility = GONE
            }
            DividerType.BOTTOM_END -> {
                binding.bottomDivider.visibility = VISIBLE
                binding.endDivider.visibility = VISIBLE
            }
            DividerType.NONE -> {
                binding.bottomDivider.visibility = GONE
                binding.endDivider.visibility = GONE
            }
        }
    }

    override fun getPreviewView(): TextureView {
        // The first child of the preview container is reused when it is already a TextureView, so
        // repeated calls return the same surface. Anything else is cleared and replaced by a new
        // full-size TextureView.
        val childAtOrNull = if (binding.viewSeatInfo.layoutPreview.childCount != 0) {
            binding.viewSeatInfo.layoutPreview.getChildAt(0)
        } else null
        if (childAtOrNull is TextureView) return childAtOrNull
        binding.viewSeatInfo.layoutPreview.removeAllViews()
        val textureView = TextureView(binding.context)
        binding.viewSeatInfo.layoutPreview.addView(textureView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        return textureView
    }

    override fun onSoundVolumeChanged(volume: Int) {
        val animWave = binding.viewSeatInfo.animWave
        // The wave's radius is measured from half the avatar's current width, so it starts at the
        // avatar's edge. Before layout that width is 0.
        refreshVolumeAnimation(animWave, volume, binding.viewSeatInfo.ivAvatar.width / 2)
    }

    override fun onUpdateSeatCountdown(seconds: Long) {
        // The streamer sees cancel-invite text and other roles see cancel-apply text, with the
        // {seconds} placeholder filled from the argument.
        binding.viewSeatRequest.tvSeatCountdown.text = getString2(
            if (myRole2 == RoomRole2.Streamer) {
                com.dorbetia.resource.R.string.live2_room_party_seat_cancel_invate_countdown
            } else {
                com.dorbetia.resource.R.string.live2_room_party_seat_cancel_apply_countdown
            },
            "{seconds}" to seconds
        )
    }

    override fun showAfkView(show: Boolean) {
        // Reads the wave's visibility before changing anything. setAccountOnSeatState hides the
        // wave only when the camera is on, and this method never touches it, so the flag still
        // tells the camera state after an AFK toggle.
        val animWavingIsShow =
            binding.viewSeatInfo.animWave.visibility == View.VISIBLE
        if (show) {
            binding.viewSeatInfo.layoutPreview.alpha = 0f
            binding.viewSeatInfo.ivBackground.visibility = VISIBLE
            binding.viewSeatInfo.ivAvatar.visibility = VISIBLE
            binding.viewSeatInfo.layoutAfk.visibility = VISIBLE
        } else {
            binding.viewSeatInfo.layoutAfk.visibility = GONE
            // On leaving AFK, video is brought back only if the camera was on. Otherwise the
            // avatar and background stay visible.
            if (!animWavingIsShow) {
                binding.viewSeatInfo.layoutPreview.alpha = 1f
                binding.viewSeatInfo.ivBackground.visibility = View.INVISIBLE
                binding.viewSeatInfo.ivAvatar.visibility = View.INVISIBLE
            } else {
                binding.viewSeatInfo.layoutPreview.alpha = 0f
                binding.viewSeatInfo.ivBackground.visibility = VISIBLE
                binding.viewSeatInfo.ivAvatar.visibility = VISIBLE
            }
        }
    }

    /**
     * Unlike the other toggles, this one uses GONE for the avatar views, so they also give up
     * their layout space while the preview shows.
     */
    override fun showBackgroundView(show: Boolean) {
        if (show) {
            binding.viewSeatInfo.layoutPreview.alpha = 0f
            binding.viewSeatInfo.ivBackground.visibility = View.VISIBLE
            binding.viewSeatInfo.ivAvatar.visibility = View.VISIBLE
        } else {
            binding.viewSeatInfo.layoutPreview.alpha = 1f
            binding.viewSeatInfo.ivBackground.visibility = View.GONE
            binding.viewSeatInfo.ivAvatar.visibility = View.GONE
        }
    }

    /**
     * Sets widths as fractions of the ConstraintLayout parent, keeping the request and info
     * avatars, and their headdress frames, the same size in each layout.
     */
    private fun updateAvatarSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatInfo.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.40298507f
                }
                binding.viewSeatRequest.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.40298507f
                }

                binding.viewSeatInfo.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.66492534f
                }
                binding.viewSeatRequest.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.66492534f
                }
                // Runs once the root has a size (at once if it already has one). For example, a
                // 1000px root gives an avatar width of about 402.99 and a minimum wave radius of
                // 201.
                binding.root.doOnLayout {
                    val avatarWidth = it.width * 0.40298507f
                    val minRadius = (avatarWidth / 2).toInt()
                    binding.viewSeatInfo.animWave.setMinRadius(minRadius)
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                // There is no main seat in LAYOUT_2; release builds skip sizing and keep the XML
                // values.
                if (DevConstants.DEBUG) {
                    throw IllegalStateException("布局2没有主窗口座位")
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatInfo.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.3744681f
                }
                binding.viewSeatRequest.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.3744681f
                }
                binding.viewSeatInfo.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.61787236f
                }
                binding.viewSeatRequest.frameView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.61787236f
                }

                binding.root.doOnLayout {
                    val avatarWidth = it.width * 0.3744681f
                    val minRadius = (avatarWidth / 2).toInt()
                    binding.viewSeatInfo.animWave.setMinRadius(minRadius)
                }
            }
        }
    }

    /**
     * The wave is sized as a fraction of the parent width, wider than the avatar fraction in both
     * layouts, so it can spread past the avatar.
     */
    private fun updateAnimWaveSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatInfo.animWave.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth =
                        0.6119403f
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                if (DevConstants.DEBUG) {
                    throw IllegalStateException("布局2没有主窗口座位")
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatInfo.animWave.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth =
                        0.5276596f
                }
            }
        }
    }

    /**
     * Vertical chain weights share the leftover height of the request view in the given ratio. In
     * LAYOUT_1, 168px of spare height splits 80, 16 and 72.
     */
    private fun updateSpaceSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatRequest.topSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalWeight = 80f
                }
                binding.viewSeatRequest.centerSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalWeight = 16f
                }
                binding.viewSeatRequest.bottomSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalWeight = 72f
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                if (DevConstants.DEBUG) {
                    throw IllegalStateException("布局2没有主窗口座位")
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatRequest.topSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalWeight = 42f
                }
                binding.viewSeatRequest.centerSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalWeight = 16f
                }
                binding.viewSeatRequest.bottomSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalWeight = 24f
                }
            }
        }
    }

    /**
     * Only LAYOUT_1 moves the info guidelines; LAYOUT_3 keeps the values from XML.
     */
    private fun updateUserInfoSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatRequest.guideStart.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    guidePercent = 0.26865673f
                }
                binding.viewSeatRequest.guideEnd.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    guidePercent = 0.880597f
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                if (DevConstants.DEBUG) {
                    throw IllegalStateException("布局2没有主窗口座位")
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {}
        }
    }

    /**
     * Each corner radius is half its height (36dp/18dp and 32dp/16dp), so the countdown button is
     * a full pill in both layouts.
     */
    private fun updateSeatCountdownSize() {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.viewSeatRequest.tvSeatCountdown.textSize =
                    14f
                binding.viewSeatRequest.tvSeatCountdown.updateLayoutParams {
                    height = 36.dp
                }
                binding.viewSeatRequest.layoutConnecting.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth =
                        0.46268657f
                }
                binding.viewSeatRequest.tvSeatCountdown.background =
                    DrawableUtils.getRoundCornerDrawable(
                        Color.parseColor("#FF827A99"),
                        18.dp
                    )
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                if (DevConstants.DEBUG) {
                    throw IllegalStateException("布局2没有主窗口座位")
                }
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.viewSeatRequest.tvSeatCountdown.textSize =
                    12f
                binding.viewSeatRequest.tvSeatCountdown.updateLayoutParams {
                    height = 32.dp
                }
                binding.viewSeatRequest.layoutConnecting.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth =
                        0.5829787f
                }
                binding.viewSeatRequest.tvSeatCountdown.background =
                    DrawableUtils.getRoundCornerDrawable(
                        Color.parseColor("#FF827A99"),
                        16.dp
                    )
            }
        }
    }

    /**
     * Returns the gift icon as this seat's view only when the seat has data, accepts gifts, and
     * matches the number asked for; in every other case it returns null.
     */
    override fun findViewBySeatNo(seatNo: Int): View? {
        val partySeat = this.partySeat ?: return null
        return if (partySeat.allowReceiveGift && this.seatNo == seatNo) {
            binding.viewSeatInfo.ivGift
        } else {
            null
        }
    }

    /**
     * Delegates to the emoji use case bound to this seat's seatEmoji view.
     */
    override fun playSeatEmoji(emoji: String) {
        seatEmojiPlayUseCase.start(emoji)
    }
}
