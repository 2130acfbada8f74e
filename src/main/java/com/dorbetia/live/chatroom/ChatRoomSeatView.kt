/*
 * Draws one chat-room seat as empty, linking (an invite or application is pending) or occupied. It
 * does this by showing and hiding views of a ChatRoomSeatBinding and by rebinding the root click
 * to ChatRoomSeatCallback actions. bindSeat stores the seat data. Click lambdas and playWave read
 * seatInfo only when they run, so they always act on the most recently bound seat. View tags
 * remember the last loaded image or URL so repeated state calls skip reloading. recycle clears
 * those tags and stops any running countdown.
 */
package com.dorbetia.live.chatroom

import android.annotation.SuppressLint
import android.view.View
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.room.seatemoji.SeatEmojiPlayUseCase
import com.dorbetia.live.seat.dialog.SeatDisconnectDialogHelper
import com.dorbetia.network.api.LiveAccountRole
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.base.extension.visibleOrInvisible
import com.dorbetia.utils.NumberValueUtils

class ChatRoomSeatView(
        val binding: ChatRoomSeatBinding,
        val callback: ChatRoomSeatCallback
) {
    companion object {
        /**
         * Stored in stateIcon.tag to record which drawable is already set, so setImageResource
         * runs only when the state changes.
         */
        private const val TAG_EMPTY = "EMPTY"
        private const val TAG_OFFLINE = "OFFLINE"
        private const val TAG_LINKING = "LINKING"
        private const val TAG = "ChatRoomSeatView"
    }

    /**
     * Returns an empty string when the bound seat has no account. linkingSeat's accountId
     * parameter shadows this property inside that method.
     */
    val accountId: String
        get() = seatInfo.account?.id ?: ""
    var seatInfo = LiveRoomPartySeat()

    private val seatEmojiPlayUseCase = SeatEmojiPlayUseCase(binding.bigEmoji)

    init {
        L.enableDebugTag("ChatRoomSeatView")
        // Invisible rather than gone, so the seat keeps its layout space until a state method
        // calls showRoot.
        binding.root.toInvisible()
        binding.cancelText.setTextDirection(View.TEXT_DIRECTION_LTR)
    }

    fun bindSeat(seat: LiveRoomPartySeat) {
        this.seatInfo = seat
    }

    private fun showRoot() {
        binding.root.toVisible()
    }

    /**
     * 空麦
     */
    @SuppressLint("CheckResult")
    fun emptySeat(lock: Boolean, num: Int, isSelfAnchor: Boolean) {
        showRoot()
        //显示白色icon
        binding.stateIcon.toVisible()
        if (binding.stateIcon.tag != TAG_EMPTY) {
            binding.stateIcon.tag = TAG_EMPTY
            binding.stateIcon.setImageResource(R.drawable.chat_room_seat_empty)
        }

        //显示麦位
        binding.seatNum.toVisible()
        binding.seatNum.text = "$num"

        //显示锁麦icon
        binding.seatLockIcon.visibility = if (lock) View.VISIBLE else View.GONE
        //显示是否禁用麦位
        binding.stateText.toVisible()
        // ARGB colour int. The literal is a Long because it exceeds Int.MAX_VALUE, so toInt is
        // required.
        binding.stateText.setTextColor(0x80FFFFFF.toInt())
        // Lock takes priority: a locked seat shows the ban text even for the anchor, and the
        // invite text applies only when the seat is unlocked.
        binding.stateText.setText(
                if (lock) com.dorbetia.resource.R.string.live2_party_dialog_seat_ban
                else if (isSelfAnchor) com.dorbetia.resource.R.string.live2_room_party_seat_invate
                else com.dorbetia.resource.R.string.live2_room_party_seat_apply
        )

        binding.wave.toGone()
        binding.icon.toInvisible()
        binding.headView.toGone()
        binding.ownerIcon.toGone()
        binding.cancelText.toGone()
        binding.giftValueContainer.toGone()
        binding.micOffIcon.toGone()
        binding.bigEmoji.toGone()

        // The anchor always gets the action card, even on a locked seat. Anyone else gets a toast
        // on a locked seat, or otherwise sends an apply request.
        binding.root.setAntiShakeListener {
            if (isSelfAnchor) {
                callback.showActionCard(seatInfo)
            } else {
                if (lock) {
                    Toasty.showShort(com.dorbetia.resource.R.string.live2_room_party_toast_seat_disable)
                    return@setAntiShakeListener
                }
                callback.audienceApplySeat(seatInfo)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun linkingSeat(
            userIcon: String,
            isSelfAnchor: Boolean,
            apply: Boolean,
            isSelf: Boolean,
            seconds: Int,
            head: String,
            accountId: String
    ) {
        showRoot()

        // Only the anchor and the linking user see the real avatar; other viewers see the generic
        // linking state icon instead.
        binding.icon.visibleOrInvisible(isSelfAnchor || isSelf)
        // A hidden icon is not loaded, and its tag is left unchanged.
        if (binding.icon.visibility == View.VISIBLE && binding.icon.tag != userIcon) {
            binding.icon.tag = userIcon
            binding.icon.loadImageCircle(userIcon)
        }

        binding.stateIcon.visibility = if (!isSelfAnchor && !isSelf) View.VISIBLE else View.GONE
        // The tag and drawable are set even when stateIcon is gone, so they are already in place
        // when another viewer role needs the icon.
        if (binding.stateIcon.tag != TAG_LINKING) {
            binding.stateIcon.tag = TAG_LINKING
            binding.stateIcon.setImageResource(R.drawable.chat_room_seat_other_linking)
        }

        // The head decoration follows the avatar's visibility so it never frames an empty slot.
        binding.headView.visibility =
                if (binding.icon.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        if (head.isNotEmpty() && binding.headView.visibility == View.VISIBLE) {
            if (binding.headView.tag != head) {
                binding.headView.tag = head
                binding.headView.load(head, true)
            }
        } else {
            // Clearing the tag makes the next non-empty head load again instead of matching a
            // stale URL.
            binding.headView.tag = null
            binding.headView.cancel()
        }

        binding.stateText.toGone()
        binding.cancelText.toGone()
        binding.stateText.setTextColor(0x80FFFFFF.toInt())
        // isSelfAnchor is tested first, so an anchor who is also the linking user takes the anchor
        // branches. For example, anchor with apply=false shows a countdown on cancelText that
        // cancels the invite.
        if (isSelfAnchor && apply) {
            binding.stateText.toVisible()
            binding.stateText.setText(com.dorbetia.resource.R.string.live_link_linking)
            binding.root.setAntiShakeListener {
                callback.showUserCard(accountId)
            }
        } else if (isSelfAnchor && !apply) {
            binding.cancelText.toVisible()
            // startCountdown does nothing if cancelText is not yet visible and attached. That is
            // why toVisible runs just before it.
            binding.cancelText.startCountdown(seconds) {
                binding.cancelText.text = getString2(
                        com.dorbetia.resource.R.string.live_link_inviting_countdown,
                        "{seconds}" to it
                )
            }
            binding.cancelText.setAntiShakeListener {
                callback.cancelInviteLink(seatInfo)
            }
            binding.root.setAntiShakeListener {
                callback.showUserCard(accountId)
            }
        } else if (isSelf && apply) {
            binding.cancelText.toVisible()
            binding.cancelText.startCountdown(seconds) {
                binding.cancelText.text = getString2(
                        com.dorbetia.resource.R.string.live2_room_party_seat_cancel_apply_countdown,
                        "{seconds}" to it
                )
            }
            binding.cancelText.setAntiShakeListener {
                callback.cancelApplyLink(seatInfo)
            }
            binding.root.setAntiShakeListener {
                callback.showUserCard(accountId)
            }
        } else if (isSelf && !apply) {
            binding.stateText.toVisible()
            binding.stateText.setText(com.dorbetia.resource.R.string.live_link_linking)
            binding.root.setAntiShakeListener {
                callback.showUserCard(accountId)
            }
        } else {// !isSelf && apply || !isSelf && !apply
            binding.stateText.toVisible()
            binding.stateText.setText(com.dorbetia.resource.R.string.live_link_linking)
            // The empty listener replaces whatever listener an earlier state set, so tapping
            // another user's linking seat does nothing.
            binding.root.setAntiShakeListener {
                //什么都不干
            }
        }
        // Hides the elements used only by empty or occupied seats, since the same views are reused
        // across states.
        binding.wave.toGone()
        binding.seatNum.toGone()
        binding.seatLockIcon.toGone()
        binding.ownerIcon.toGone()
        binding.giftValueContainer.toGone()
        binding.micOffIcon.toGone()
        binding.bigEmoji.toGone()
    }

    /**
     * 麦上成员
     */
    @SuppressLint("CheckResult")
    fun onSeat(
            roomId: Int,
            userIcon: String, nickname: String,
            isSelfAnchor: Boolean,
            isAnchor: Boolean,
            showGift: Boolean,
            micOff: Boolean,
            giftValue: Int,
            head: String,
            isSelf: Boolean,
            offline: Boolean
    ) {
        showRoot()
        //显示音浪
        binding.wave.toVisible()
        //显示用户icon
        binding.icon.toVisible()
        // The avatar reloads only when its URL differs from the one recorded in the tag.
        if (binding.icon.tag != userIcon) {
            binding.icon.tag = userIcon
            binding.icon.loadImageCircle(userIcon)
        }
        binding.stateIcon.visibility = if (offline) View.VISIBLE else View.GONE
        //显示掉线icon
        if (offline) {
            if (binding.stateIcon.tag != TAG_OFFLINE) {
                binding.stateIcon.tag = TAG_OFFLINE
                binding.stateIcon.setImageResource(R.drawable.chat_room_seat_break_icon)
            }
        } else {
            binding.stateIcon.tag = null
            // Resource 0 clears the drawable when the user is online.
            binding.stateIcon.setImageResource(0)
        }

        binding.stateIcon.tag = null
        //隐藏麦位
        binding.seatNum.toGone()
        //隐藏锁麦
        binding.seatLockIcon.toGone()

        //显示头饰
        binding.headView.toVisible()
        if (head.isNotEmpty()) {
            if (binding.headView.tag != head) {
                binding.headView.tag = head
                binding.headView.load(head, true)
            }
        } else {
            binding.headView.tag = null
            binding.headView.cancel()
        }

        //房主身份
        binding.ownerIcon.visibility = if (isAnchor) View.VISIBLE else View.GONE
        //显示用户昵称
        binding.stateText.toVisible()
        binding.stateText.text = nickname
        binding.stateText.setTextColor(0xCCFFFFFF.toInt())

        binding.cancelText.toGone()
        //礼物贡献值
        binding.giftValueContainer.visibility = if (showGift) View.VISIBLE else View.GONE
        // The value is formatted even when the container is hidden, so it is already current if
        // showGift later becomes true.
        binding.giftValue.text = NumberValueUtils.getFormatValue(giftValue)
        binding.giftValueContainer.setAntiShakeListener {
            callback.showContributorDialog(seatInfo)
        }

        //显示麦克风关闭
        binding.micOffIcon.visibility = if (micOff) View.VISIBLE else View.GONE
        //静麦，停止音浪
        if (micOff) {
            // Muting only stops the wave. playWave separately refuses to start it unless both mic
            // flags on seatInfo are open.
            binding.wave.stop()
        }
        //麦位大表情
        binding.bigEmoji.toVisible()
        binding.root.setAntiShakeListener {
            // Read on each tap, so a role change after binding is honoured.
            val isRoomManager = SeatDisconnectDialogHelper.isRoomManager(roomId)
            val isSeatManager = seatInfo.account?.role == LiveAccountRole.ROOM_MANAGER
            // Only the user card is shown when the viewer is neither the anchor nor this seat's
            // user, and either the target is the anchor or a room manager, or the viewer is not a
            // room manager. Example: a room manager tapping an ordinary member gets the action
            // card.
            if (!isSelfAnchor && !isSelf && (isAnchor || isSeatManager || !isRoomManager)) {
                //无权操作对方时只显示用户卡片
                callback.showUserCard(seatInfo.account?.id ?: "")
            } else {
                callback.showActionCard(seatInfo)
            }
        }
        binding.giftValueContainer.setAntiShakeListener {
            callback.showReceiveGiftDialog(seatInfo)
        }
    }

    /**
     * 播放音浪
     */
    fun playWave() {
        //麦是打开状态并且开麦，才能正常显示音浪
        if (seatInfo.isSeatOpenMic && seatInfo.isMemberOpenMic) {
            // Each call plays the wave a limited number of repeats, so it animates only while
            // speaking events keep arriving.
            binding.wave.repeatCount = 1
            binding.wave.start()
        }
    }

    /**
     * 播放麦位大表情动画
     */
    fun playSeatEmoji(url: String) {
        // Delegates to the use case built on bigEmoji at construction.
        seatEmojiPlayUseCase.start(url)
    }

    /**
     * 回收资源
     */
    fun recycle() {
        // Clearing the cache tags forces images and the head to reload after the view is rebound
        // to another seat.
        binding.stateIcon.tag = null
        binding.icon.tag = null
        binding.stateIcon.tag = null
        binding.headView.tag = null
        (binding.cancelText.getTag(R.id.view_countdown_timer) as? CountdownTimer)?.let {
            // Removes the pending tick so the countdown stops updating a recycled view.
            binding.cancelText.removeCallbacks(it)
        }
        // Without the tag, the next startCountdown creates a fresh timer instead of reusing this
        // one.
        binding.cancelText.setTag(R.id.view_countdown_timer, null)
    }

    /**
     * Defined inside the class, so it is usable only here. The first call creates a timer and
     * stores it under the view_countdown_timer tag. Later calls reuse that timer.
     */
    fun View.startCountdown(second: Int, callback: (second: Int) -> Unit) {
        if (visibility != View.VISIBLE || !isAttachedToWindow) {
            return
        }
        val tag = getTag(R.id.view_countdown_timer)
        if (tag == null) {
            val timer = CountdownTimer(this, callback)
            setTag(R.id.view_countdown_timer, timer)
            timer.start(second)
        } else if (tag is CountdownTimer) {
            // After showing N the timer holds remain=N-1. A refresh that passes the shown value
            // again (e.g. second=9 while remain=8) keeps ticking, and any other value restarts the
            // timer.
            if (tag.remain + 1 != second) {
                tag.start(second)
            }
        }
    }

    /**
     * A Runnable reposted on its own view every second, calling back with the seconds left.
     */
    class CountdownTimer(
            val view: View,
            val callback: (second: Int) -> Unit
    ) : Runnable {
        var remain: Int = 0

        fun start(remain: Int) {
            this.remain = remain
            // Drops any queued tick before running now, so a restart never leaves two chains
            // ticking.
            view.removeCallbacks(this)
            run()
        }

        /**
         * Shows the current value, then decrements. start(3) shows 3, 2, 1, 0 and then stops. If
         * the view is hidden at a tick, the chain ends and resumes only through another start.
         */
        override fun run() {
            callback.invoke(remain)
            remain -= 1
            if (view.visibility == View.VISIBLE && remain >= 0) {
                view.postDelayed(this, 1000L)
            }
        }
    }
}
