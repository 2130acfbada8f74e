/*
 * Plays, once, a popup animation of the red packet image settling onto a target rectangle, then
 * calls a callback and closes itself. create() stores the rectangle and the room id in the
 * arguments. initViews reads the room's party state and the layout direction to choose which side
 * the image comes from, then sizes the window at the rectangle and positions it there, with extra
 * width for the slide. The image shakes first, then shrinks and slides into place. When the
 * sequence ends, updateRedpacketiew runs once and is reset, and the dialog dismisses.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.CycleInterpolator
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.widget.dialog.AbsPopupDialogFragment
import com.dorbetia.live.redpacket.databinding.DialogRedpaperAnimPopupBinding
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.sawa.base.extension.marginLayoutParams

class RedPacketAnimPopupDialog : AbsPopupDialogFragment<DialogRedpaperAnimPopupBinding>() {

    companion object {
        private const val TAG = "RedPaperAnimPopupDialog"

        private const val EXTRA_TO_RECT = "toRect"
        private const val EXTRA_ROOM_ID = "roomId"
        fun create(toRect: Rect, roomId: Int): RedPacketAnimPopupDialog {
            L.d(TAG, "create: toRect=$toRect")
            return RedPacketAnimPopupDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_TO_RECT, toRect)
                    putInt(EXTRA_ROOM_ID, roomId)
                }
            }
        }
    }

    /**
     * With no rectangle in the arguments, this falls back to an empty Rect, which puts the window
     * at the top-left.
     */
    private val toRect: Rect by lazy {arguments?.getParcelable(EXTRA_TO_RECT) ?: Rect()}
    private val roomId: Int by lazy {arguments?.getInt(EXTRA_ROOM_ID) ?: 0}
    /**
     * The caller should set this before the animation ends. It runs at the end and is then reset
     * to a no-op, so one assignment fires at most once.
     */
    var updateRedpacketiew: () -> Unit = {}

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRedpaperAnimPopupBinding {
        return DialogRedpaperAnimPopupBinding.inflate(inflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Turns off the window's own enter and exit animations, so only the view animation
            // below is seen.
            window?.setWindowAnimations(R.style.NoAnimationDialog)
        }
    }

    override fun initViews() {
        val roomStatus = IRoomStatusDAO.of(roomId).roomStatus
        val liveRoomParty = roomStatus.liveRoomParty

        val ivRedpaper = binding.ivRedpaperAnim
        val isPartying = liveRoomParty.isPartying()
        val isRtl = GlobalDirectionUtil.isRtl()
        // The measured width and height can still be 0 at this point, so the larger of the
        // measured size and the layout-param size is used.
        val w = ivRedpaper.width.coerceAtLeast(ivRedpaper.layoutParams.width)
        val h = ivRedpaper.height.coerceAtLeast(ivRedpaper.layoutParams.height)
        val paddingHor = 16.dp
        val paddingVer = 15.dp
        val marginTop = 50.dp
        // The extra space is 16dp + 20dp = 36dp, which is added to the window width to leave room
        // for the sideways movement.
        val overflow = paddingHor + 20.dp
        // The direction is -1 for left-to-right and 1 for right-to-left. Only a party in LAYOUT_1
        // flips it; LAYOUT_2 and LAYOUT_3 leave it as it is.
        var direction = if (!isRtl) -1 else 1
        if (isPartying) {
            when (liveRoomParty.layout) {
                LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                    direction *= -1
                }
                LiveRoomPartyLayoutEnum.LAYOUT_2,
                LiveRoomPartyLayoutEnum.LAYOUT_3 -> {

                }
            }
        }
        L.d(TAG, "initViews: isPartying=$isPartying, isRtl=$isRtl, direction=$direction" )
        dialog?.window?.let { window ->
            window.attributes = window.attributes.also {
                it.gravity = Gravity.TOP or Gravity.START
                // The window is the image plus 36dp wide and 50dp + 15dp + h tall.
                it.width = w + overflow
                it.height = marginTop + paddingVer + h
                // With gravity TOP|START, x and y start at the top-left corner of the target
                // rectangle.
                it.y = toRect.top
                it.x = toRect.left
                if (direction == -1) {
                    // 发送者开在左边
                    it.x -= overflow
                }

                // This holds exactly when the direction was not flipped by LAYOUT_1. In that case
                // the image is pushed inward by the extra width.
                if (direction == -1 && !isRtl || direction == 1 && isRtl) {
                    // 发送者开的地方和红包view方向一致
                    ivRedpaper.marginLayoutParams.marginStart = overflow
                    ivRedpaper.layoutParams = ivRedpaper.marginLayoutParams
                }
                L.d(
                    TAG,
                    "initViews: " +
                            "window.attributes={x=${it.x}, y=${it.y}, width=${it.width}}, " +
                            "toRect=$toRect, toRect.width()=${toRect.width()}, 36.dp=${36.dp}"
                )
            }
        }

        // A CycleInterpolator with 4 cycles maps the 0..30 range to a sine, so the image rocks
        // between -30° and 30° four times within the second.
        val shakeAnimator = ObjectAnimator.ofFloat(
            ivRedpaper,
            "rotation",
            0f, 30f
        ).also {
            it.interpolator = CycleInterpolator(4f)
            it.duration = 1000 // 1.0s
        }

        // 缩小动画
        ivRedpaper.pivotX = w / 2f
        // Centre pivots keep the shrink centred. The 1.6 scale is set before the start so the
        // first frame is already enlarged. This animator keeps ValueAnimator's default duration.
        ivRedpaper.pivotY = h / 2f
        ivRedpaper.scaleX = 1.6f
        ivRedpaper.scaleY = 1.6f
        val scaleAnimator = ValueAnimator.ofFloat(1.6f, 1f).apply {
            addUpdateListener {
                ivRedpaper.scaleX = it.animatedValue as Float
                ivRedpaper.scaleY = it.animatedValue as Float
            }
        }
        // 位移动画
        val translationX = 16.dpf * direction
        val translationY = 50.dpf
        ivRedpaper.translationX = translationX
        ivRedpaper.translationY = translationY
        val translationXAnimator = ValueAnimator.ofFloat(translationX, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = 300
            addUpdateListener {
                ivRedpaper.translationX = it.animatedValue as Float
            }
        }
        val translationYAnimator = ValueAnimator.ofFloat(translationY, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = 300
            addUpdateListener {
                ivRedpaper.translationY = it.animatedValue as Float
            }
        }

        // 一起动画
        val goneToTargetAnimSet = AnimatorSet().apply {
            // Shrinking and both slides run at the same time.
            playTogether(scaleAnimator, translationXAnimator, translationYAnimator)
        }

        // 一前一后动画
        val animSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator?) { }
                // This fires after the move set finishes. onAnimationCancel does nothing, so a
                // cancelled sequence neither calls the callback nor dismisses.
                override fun onAnimationEnd(animation: Animator?) {
                    updateRedpacketiew.invoke()
                    updateRedpacketiew = {}
                    dismissAllowingStateLoss()
                }
                override fun onAnimationCancel(animation: Animator?) { }
                override fun onAnimationRepeat(animation: Animator?) {}

            })
            // The shake runs first, then the move set.
            playSequentially(shakeAnimator, goneToTargetAnimSet)
        }

        animSet.start()
    }



}
