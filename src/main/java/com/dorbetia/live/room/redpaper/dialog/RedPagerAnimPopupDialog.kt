/*
 * Shows a borderless popup that plays a one-shot animation of a red paper icon at a target
 * rectangle, then notifies the caller and closes itself. create stores the target Rect and room id
 * in the arguments, and the lazy fields read them back. initViews sizes and places the window from
 * that rect and picks a horizontal direction from layout direction and party state. It then runs a
 * shake followed by a combined shrink and slide into place. When the sequence ends,
 * updateRedpaperView runs and the dialog dismisses, so callers must assign the callback before
 * then.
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
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.widget.dialog.AbsPopupDialogFragment
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogRedpagerAnimPopupBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.dpf
import com.dorbetia.sawa.base.extension.marginLayoutParams

class RedPagerAnimPopupDialog : AbsPopupDialogFragment<DialogRedpagerAnimPopupBinding>() {
    companion object {
        private const val TAG = "RedPagerAnimPopupDialog"
        fun create(toRect: Rect, roomId: Int): RedPagerAnimPopupDialog {
            L.d(TAG, "create: toRect=$toRect")
            return RedPagerAnimPopupDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("toRect", toRect)
                    putInt("roomId", roomId)
                }
            }
        }
    }

    /**
     * Falls back to an empty Rect when no arguments are set, which puts the window at 0,0.
     */
    private val toRect by lazy {
        arguments?.getParcelable<Rect>("toRect") ?: Rect()
    }
    private val roomId by lazy {
        arguments?.getInt("roomId") ?: 0
    }
    /**
     * Runs when the animation set ends and is then reset to a no-op, so a second end callback does
     * nothing.
     */
    var updateRedpaperView: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Turns off the window's enter and exit animations so only the icon animation is seen.
        dialog.window?.setWindowAnimations(R.style.NoAnimationDialog)
        return dialog
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRedpagerAnimPopupBinding {
        return DialogRedpagerAnimPopupBinding.inflate(inflater)
    }

    override fun initViews() {
        with(binding) {
            val isPartying =
                RoomStatusDAO.getInstance(roomId).liveRoomParty.isPartying()
            val isRtl = GlobalDirectionUtil.isRtl()
            // Takes the larger of the measured size and the layout param, because the view may not
            // be laid out yet and report 0; a fixed dp layout size still gives a usable value.
            val width = ivRedpaperAnim.width.coerceAtLeast(ivRedpaperAnim.layoutParams.width)
            val height = ivRedpaperAnim.height.coerceAtLeast(ivRedpaperAnim.layoutParams.height)
            // LTR gives -1 and RTL gives 1, and party mode flips the sign; for example, LTR while
            // partying gives 1.
            var direction = if (isRtl) 1 else -1
            if (isPartying) {
                direction *= -1
            }
            L.d(
                TAG,
                "initViews: isPartying=$isPartying, isRtl=$isRtl, direction=$direction"
            )
            // Spare horizontal room, 36dp, added beside the icon inside the window.
            val redpaperMarginStart = 16.dp + 20.dp

            dialog?.window?.let { window ->
                val params = window.attributes.also {
                    // params.x 计算基于left, 受系统GravityCompat布局影响, 需要设定Gravity.START
                    it.gravity = Gravity.TOP or Gravity.START
                    it.x = toRect.left
                    it.y = toRect.top
                    // Width adds the 36dp spare room to the icon width, and height adds 65dp to
                    // the icon height, covering the 50dp vertical start offset.
                    it.width = redpaperMarginStart + width
                    it.height = 50.dp + 15.dp + height
                    // For a negative direction the window origin moves back by the spare room, so
                    // the margin applied below lets the icon land at toRect.left.
                    if (direction < 0) {
                        it.x -= redpaperMarginStart
                    }
                }
                // The margin goes on the icon's start side only for LTR with -1 or RTL with 1;
                // otherwise the icon sits at the window's start edge.
                if (direction < 0 && !isRtl || direction > 0 && isRtl) {
                    ivRedpaperAnim.marginLayoutParams.marginStart = redpaperMarginStart
                    ivRedpaperAnim.layoutParams = ivRedpaperAnim.marginLayoutParams
                }
                L.d(
                    TAG,
                    "initViews: window.attributes=" +
                            "{x=${params.x}, y=${params.y}, width=${params.width}}, toRect=$toRect, toRect.width()=${toRect.width()}, 36.dp=${36.dp}"
                )
                // Assigning the attributes back applies the new position and size to the window.
                window.attributes = params
            }

            // CycleInterpolator(4) maps the 0 to 30 range onto four sine cycles, so rotation
            // swings between -30 and 30 degrees over 1000 ms and ends at 0.
            val animShake = ObjectAnimator.ofFloat(ivRedpaperAnim, "rotation", 0f, 30f).apply {
                interpolator = CycleInterpolator(4f)
                duration = 1000
            }

            // Pivot comes from the computed size, so rotation and scale stay centered even before
            // layout.
            ivRedpaperAnim.pivotX = width / 2f
            ivRedpaperAnim.pivotY = height / 2f
            ivRedpaperAnim.scaleX = 1.6f
            ivRedpaperAnim.scaleY = 1.6f
            // No duration is set, so the ValueAnimator default of 300 ms applies, matching the two
            // moves.
            val animShrink = ValueAnimator.ofFloat(1.6f, 1f).apply {
                addUpdateListener {
                    ivRedpaperAnim.scaleX = it.animatedValue as Float
                    ivRedpaperAnim.scaleY = it.animatedValue as Float
                }
            }
            // The icon starts 16dp toward the direction side and 50dp lower. These values must be
            // set first, because the animators below read them as their start points.
            ivRedpaperAnim.translationX = 16.dpf * direction
            ivRedpaperAnim.translationY = 50.dpf
            val animMoveX = ValueAnimator.ofFloat(ivRedpaperAnim.translationX, 0f).apply {
                interpolator = AccelerateInterpolator()
                duration = 300
                addUpdateListener {
                    ivRedpaperAnim.translationX = it.animatedValue as Float
                }
            }
            val animMoveY = ValueAnimator.ofFloat(ivRedpaperAnim.translationY, 0f).apply {
                interpolator = AccelerateInterpolator()
                duration = 300
                addUpdateListener {
                    ivRedpaperAnim.translationY = it.animatedValue as Float
                }
            }
            val animMove = AnimatorSet().apply {
                playTogether(
                    animShrink,
                    animMoveX,
                    animMoveY,
                )
            }

            // Plays the shake, then the move. On end the callback runs once and
            // dismissAllowingStateLoss closes the dialog even if state has already been saved.
            val animSet = AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        updateRedpaperView()
                        updateRedpaperView = {}
                        dismissAllowingStateLoss()
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
                playSequentially(
                    animShake,
                    animMove,
                )
            }
            animSet.start()
        }
    }
}
