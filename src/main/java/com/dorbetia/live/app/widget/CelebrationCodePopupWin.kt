/*
 * A full-screen popup counts down a given number of seconds. On each tick it shows the remaining
 * number and fires a burst of circular particles from an anchor view. When the countdown finishes,
 * it fades the content out and dismisses itself. The countdown is started by a message posted from
 * init. When the root view detaches from the window, the countdown helper is torn down, so
 * stopping does not depend on the countdown finishing.
 */
package com.dorbetia.live.app.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.live.animation.AnimatorHelper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupWindow
import com.dorbetia.live.app.databinding.DialogYearEndCelebrationBinding
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.widget.dialog.call.CountDownProgress
import com.blankj.utilcode.util.ReflectUtils
import com.bullfrog.particle.Particles
import com.bullfrog.particle.animation.ParticleAnimation
import com.bullfrog.particle.particle.configuration.Shape
import com.bullfrog.particle.path.LinearPathGenerator

class CelebrationCodePopupWin(val context: Context, val seconds: Int) : PopupWindow(context) {

    private val binding by lazy {
        // The activity's decor view is passed only as the parent for layout parameters. With
        // attachToParent false, the root stays detached until init sets it as the content view.
        DialogYearEndCelebrationBinding.inflate(
            LayoutInflater.from(context),
            getActivity(context)?.window?.decorView as? ViewGroup,
            false
        )
    }

    private val countDownProgress = CountDownProgress()

    init {
        contentView = binding.root
        width = screenWidth
        height = screenHeight
        setBackgroundDrawable(null)
        isOutsideTouchable = false
        binding.tvCountDown.setTextColor(Color.parseColor("#E8DA60"))
        binding.root.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View) = Unit
            // This fires on any detach, whether it comes from the dismiss after onFinish or from
            // an outside dismissal. Either way the countdown progress is destroyed.
            override fun onViewDetachedFromWindow(v: View) {
                LogManager.d(TAG) { "onViewDetachedFromWindow: [v]" }
                onDestoryView()
            }
        })
        // Posting delays the start until the queued message runs, after construction has returned,
        // rather than starting during init.
        binding.root.post {
            countDown(seconds)
        }
    }

    private fun countDown(seconds: Int){
        LogManager.d(TAG) { "countDown: [seconds=${seconds}]" }
        // The duration is in milliseconds minus one. For example, 3 seconds gives 2999.
        countDownProgress.setDuration(seconds * 1000 - 1, object: CountDownProgress.Listener{
            override fun countDown(remainSeconds: Int) {
                binding.tvCountDown.text = remainSeconds.toString()
                LogManager.d(TAG) { "countDown: $remainSeconds" }
                // Each tick starts a new 200-particle burst, so bursts from consecutive ticks can
                // overlap.
                startParticle()
            }

            override fun onFinish() {
                LogManager.d(TAG) { "onFinish: []" }
                // The final number stays on screen for one second. The root then fades over 200
                // ms, and dismiss runs only when that fade ends.
                binding.root.postDelayed({
                    AnimatorHelper(binding.root, 200).apply {
                        onEnd = { dismiss() }
                        hide()
                    }
                }, 1000)
            }
        })
    }

    private val colors = listOf(
        Color.parseColor("#E8DA60"),
    ).toIntArray()

    private fun startParticle(){
        val particleManager = Particles.with(context, binding.container)
        particleManager
            .color(*colors)
            .particleNum(200)
            .anchor(binding.viewStart)
            .shape(Shape.CIRCLE)
            .radius(2, 6)
            .anim(ParticleAnimation.with(
                createAnimator = {
                    createAnimator(1000){
                        LogManager.d(TAG) { "ParticleAnimation: onEnd" }
                        // Fade out the manager's internal particle view once the burst ends
                        ReflectUtils.reflect(particleManager)
                            .field("particleView")
                            .get<View>()
                            .let {
                                // The particle view looked up by the field name "particleView"
                                // fades over 500 ms, after the one-second burst animator has
                                // ended.
                                AnimatorHelper(it, 500).hide()
                            }
                    }
                },
                pathGenerator = { LinearPathGenerator() }
            ))
        .start()
    }

    /**
     * This is also reachable from outside, so a caller can stop the countdown without waiting for
     * a detach.
     */
    fun onDestoryView() {
        countDownProgress.onDestroyView()
    }

    fun show() {
        getActivity(context)?.apply {
            // The popup is anchored to the decor view with zero offsets. If the context does not
            // resolve to an activity, nothing is shown.
            showAsDropDown(this.window.decorView, 0, 0, Gravity.TOP)
        }

    }

    /**
     * The 0-to-1 ValueAnimator serves only as a timer of the given length. Only the end callback
     * is forwarded to onEnd; repeat, cancel and start are ignored.
     */
    private fun createAnimator(
        duration: Long,
        onEnd: (animator: Animator) -> Unit = {}
    ) = ValueAnimator.ofInt(0, 1)
        .setDuration(duration)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
        }.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = onEnd(animation)
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
        }

    companion object {
        /**
         * This tag is used for all of this class's debug log lines.
         */
        const val TAG = "CelebrationCodePopupWin"
    }
}
