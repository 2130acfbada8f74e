/*
 * Plays the PK overlay animations of a live room: a start sequence with a VS SVGA clip, a number
 * countdown and a result sequence, each held in its own AnimatorSet field so it can be restarted
 * or cancelled on its own. Callers drive it through method calls, and cancel stops all three.
 * cancel also runs when the observed lifecycle is destroyed. Touches first go to a gesture
 * detector, which forwards taps and long presses to views registered through addDispatchViews.
 * They reach normal dispatch only when the detector does not consume them.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultLifecycleObserver

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.lifecycle
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.bean.call.LivePkRecordItem
import com.dorbetia.live.databinding.ViewPkAnimaBinding
import com.dorbetia.live.widget.LiveGestureDetector
import com.opensource.svgaplayer.SimpleSVGACallback

class PkAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Start animation. It is built on the first showStartAnim call and reused, so later calls only
     * add a listener and restart it.
     */
    var set: AnimatorSet? = null
    /**
     * Result sequence that was last started, kept so cancelPkResultAnim can stop it; null when
     * none is held.
     */
    private var pkResultAnim: AnimatorSet? = null
    /**
     * Set when a result sequence starts and cleared only by resetIsRunResultAnim. While it is
     * true, setPkResult ignores new results. cancelPkResult does not clear it.
     */
    private var isRunResultAnim = false

    /**
     * Inflated without attaching; init then adds its root to this layout at full size.
     */
    internal val binding by lazy {
        ViewPkAnimaBinding.inflate(layoutInflater, this, false)
    }

    // 在同一坐标，可能多个view，找到最top view的进行事件分发
    private val views = ArrayList<View>()

    // 用于实现同坐标点击转发处理
    private val detector: GestureDetector

    /**
     * Countdown animation. It starts as an empty set so that cancel and isRunning work before the
     * first pkCountDown, and each pkCountDown replaces it.
     */
    private var animSet: AnimatorSet

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The lookup runs in a posted message. If lifecycle is null at that point, no observer is
        // added and nothing cancels the animations on destroy.
        post {
            lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Errors are only printed, so the destroy callback returns normally.
                    try {
                        cancel(false)// 结束动画
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
        detector = GestureDetector(context, object : LiveGestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                LogManager.d(TAG, "onSingleTapConfirmed")
                // Each registered view is searched with getClickViews and the results are
                // flattened in registration order, so the last match of the last-added view wins.
                val v = views.map {
                    getClickViews(it, e)
                }.flatten().lastOrNull()
                if (v == null) {
                    return super.onSingleTapConfirmed(e)
                }
                v.performClick()
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                val v = views.map {
                    // Uses the same search as taps, with the extra true argument; when nothing
                    // matches, the long press does nothing.
                    getClickViews(it, e, true)
                }.flatten().lastOrNull()
                if (v != null) {
                    v.performLongClick()
                }
            }
        })
        animSet = AnimatorSet()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (detector.onTouchEvent(ev)) {// 将要点击的view上，如可以点击则消耗事件
            return true
        }
        // Falls back to normal FrameLayout dispatch whenever the detector returns false.
        return super.dispatchTouchEvent(ev)
    }

    fun setStreamer(streamer0: Streamer, streamer1: Streamer) {
    }

    // 开始的准备动画
    fun showStartAnim(listener: Animator.AnimatorListener) {
        // The set is built only once. The listener passed here is added on every call and stays
        // until cancelStartAnim removes all listeners, so two calls in between leave both
        // listeners attached.
        if (set == null) {
            set = AnimatorSet()
            // Animates no property; it only delays the next step by its 200ms.
            val fadeIn = ValueAnimator.ofInt(0, 1).apply {
                duration = 200
            }
            // 主要回弹动画
            val circle = AnimatorSet().apply {
                duration = 600
                interpolator = OvershootInterpolator(1.5f)
            }
            // Stays hidden until circle starts; its listener then shows the layout and loads the
            // VS clip.
            binding.layoutStartAnim.visibility = GONE

            // SVG VS动画
            val fadeOutSvg = ValueAnimator.ofInt(0, 1).apply {
                duration = 2000
            }
            circle.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.layoutStartAnim.visibility = VISIBLE
                    binding.svgaPkAnimMiddle.setSvgaAssetsPath("svga/pk_anim_vs.svga", object : SimpleSVGACallback() {}, false)
                }
            })
            set?.playSequentially(fadeIn, circle, fadeOutSvg)
        }
        set?.addListener(listener)
        set?.start()
    }

    fun hideStartAnim() {
        binding.layoutStartAnim.visibility = GONE
    }

    /**
     * Set by pkCountDown and cleared by cancelCountDown; nothing in this class reads it.
     */
    var pkCountDowning = false

    // 倒计时
    fun pkCountDown(number: Int) {
        pkCountDowning = true
        val views = listOf(binding.tvCountdown, binding.tvCountdown2)
        // Cancelling first fires the end callbacks of the previous set, including a pending hide
        // from cancelCountDown(false). Showing the layout after that keeps the new number visible.
        animSet.cancel()
        binding.layoutCountDown.visibility = VISIBLE
        views.forEach {
            it.text = number.toString()
        }
        // Each pass starts from the current scale, so a count cut off mid-bounce continues
        // smoothly: a view left at scale 1.4 goes 1.4 to 1.8 to 1.
        val animX1 = views.map {
            ObjectAnimator.ofFloat(it, "scaleX", *floatArrayOf(it.scaleX, 1.8f, 1f))
        }
        val animY1 = views.map {
            ObjectAnimator.ofFloat(it, "scaleY", *floatArrayOf(it.scaleY, 1.8f, 1f))
        }
        // The offset goes from the current translation to 3dp and back to 0.
        val animX2 = ObjectAnimator.ofFloat(views[1], "translationX", *floatArrayOf(views[1].translationX, dp2px(3).toFloat(), 0f))
        val animY2 = ObjectAnimator.ofFloat(views[1], "translationY", *floatArrayOf(views[1].translationY, dp2px(3).toFloat(), 0f))
        // The 500ms applies to every child. The overshoot makes each value pass its target briefly
        // before settling.
        animSet = AnimatorSet().apply {
            duration = 500
        }
        animSet.interpolator = OvershootInterpolator()
        animSet.playTogether(animX1 + animY1 + animX2 + animY2)
        animSet.start()
    }

    // pk结果动画
    /**
     * pkAnimResult: 400ms, alpha:0->1, scaleX,Y:0->1.0
     * pkAnimResult: 150ms, alpha:1->0
     * pkResultEnd: 300ms, scaleX,Y:0->1.0
     */
    fun setPkResult(pk: LivePkRecordItem) {
        LogManager.d(TAG, "setPkResult: isRunAnim=$isRunResultAnim, status=${pk.status}, result=${pk.result}")
        // A result that is already playing, or that played without a later resetIsRunResultAnim,
        // makes every later call return here, even with a different result.
        if (isRunResultAnim) {
            return
        }
        // Stops any leftover sequence before the views are reset below.
        cancelPkResultAnim()
        val ivLeftResultEnd = binding.ivLeftResultEnd
        val ivRightResultEnd = binding.ivRightResultEnd
        val ivLeftResult = binding.ivLeftResult
        val ivRightResult = binding.ivRightResult
        // End images start hidden at zero scale. With the pivot at the left edge and 32dp down,
        // they grow out from that point.
        listOf(ivLeftResultEnd, ivRightResultEnd).forEach {
            it.visibility = INVISIBLE
            it.scaleX = 0f
            it.scaleY = 0f
            it.pivotX = 0f
            it.pivotY = dp2px(32).toFloat()
        }
        // 1 loads fail/success, 2 loads a tie on both sides and 3 loads success/fail. Any other
        // value loads nothing, so images from an earlier call remain.
        when (pk.result) {
            1 -> {
                ivLeftResult.loadImage(R.drawable.ico_live_room_pk_fail_pin)
                ivRightResult.loadImage(R.drawable.ico_live_room_pk_success_pin)
                ivLeftResultEnd.loadImage(R.drawable.ico_live_room_pk_fail_pin)
                ivRightResultEnd.loadImage(R.drawable.ico_live_room_pk_success_pin)
            }
            2 -> {
                // draw
                ivLeftResult.loadImage(R.drawable.ico_live_room_pk_tie_pin)
                ivRightResult.loadImage(R.drawable.ico_live_room_pk_tie_pin)
                ivLeftResultEnd.loadImage(R.drawable.ico_live_room_pk_tie_pin)
                ivRightResultEnd.loadImage(R.drawable.ico_live_room_pk_tie_pin)
            }
            3 -> {
                ivLeftResult.loadImage(R.drawable.ico_live_room_pk_success_pin)
                ivRightResult.loadImage(R.drawable.ico_live_room_pk_fail_pin)
                ivLeftResultEnd.loadImage(R.drawable.ico_live_room_pk_success_pin)
                ivRightResultEnd.loadImage(R.drawable.ico_live_room_pk_fail_pin)
            }
        }
        //动画 400ms, alpha:0->1, scaleX,Y:0->1.0
        val ob1 = ObjectAnimator.ofPropertyValuesHolder(ivLeftResult,
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f))
        val ob2 = ObjectAnimator.ofPropertyValuesHolder(ivRightResult,
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f))
        val set1 = AnimatorSet()
        set1.playTogether(ob1, ob2)
        set1.duration = 400
        // Alpha and scale are set to 0 when the set starts, so the views show nothing before the
        // first frame.
        set1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.layoutPkResult?.visibility = VISIBLE
                listOf(ivLeftResult, ivRightResult).forEach {
                    it.visibility = VISIBLE
                    it.alpha = 0f
                    it.scaleX = 0f
                    it.scaleY = 0f
                }
            }
        })

        // Timeline: 300ms delay and 400ms pop-in, then 800ms delay and 150ms fade, then 300ms end
        // scale, about 1950ms in all.
        set1.startDelay = 300
        //动画 150ms, alpha:1->0
        val ob3 = ObjectAnimator.ofFloat(ivLeftResult, "alpha", *floatArrayOf(1f, 0f)).apply {
            duration = 150
        }
        // Alpha is restored after hiding, so the view is fully opaque the next time it is shown.
        ob3.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                ivLeftResult?.visibility = INVISIBLE
                ivLeftResult?.alpha = 1f
            }
        })
        val ob4 = ObjectAnimator.ofFloat(ivRightResult, "alpha", *floatArrayOf(1f, 0f)).apply {
            duration = 150
        }
        ob3.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                ivRightResult?.visibility = INVISIBLE
                ivRightResult?.alpha = 1f
            }
        })
        val set2 = AnimatorSet()
        set2.playTogether(ob3, ob4)
        // Holds the results on screen for 800ms after the pop-in ends before fading them.
        set2.startDelay = 800

        //动画 ..., scaleX,Y:0->1.0
        val ob5 = ObjectAnimator.ofPropertyValuesHolder(ivLeftResultEnd,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f))
        ob5.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                ivLeftResultEnd?.visibility = VISIBLE
            }
        })


        val ob6 = ObjectAnimator.ofPropertyValuesHolder(ivRightResultEnd,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f))
        ob6.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                ivRightResultEnd?.visibility = VISIBLE
            }
        })
        val set3 = AnimatorSet()
        set3.playTogether(ob5, ob6)
        // Overrides the default durations of ob5 and ob6.
        set3.duration = 300

        val set4 = AnimatorSet()
        // Runs the three stages one after another; each stage's startDelay counts from the end of
        // the previous stage.
        set4.playSequentially(set1, set2, set3)
        set4.start()
        pkResultAnim = set4
        isRunResultAnim = true
    }

    // 可以接收新的结果动画
    fun resetIsRunResultAnim() {
        // Must be called before a new result can play; setPkResult sets the flag back to true.
        isRunResultAnim = false
        LogManager.d(TAG, "resetRunAnim: ")
    }

    // 取消倒计时，forceGone为false且动画还在执行时，等动画结束后再隐藏
    fun cancelCountDown(forceGone : Boolean = true) {
        pkCountDowning = false
        // Without forcing, a running countdown finishes its bounce. Its listeners are replaced by
        // one that hides the layout at the end and then removes itself. A later pkCountDown
        // cancels this set, which fires that hide before the new layout is shown.
        if (!forceGone && animSet.isRunning) {
            animSet.removeAllListeners()
            animSet.addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutCountDown?.visibility = GONE
                    animSet.removeListener(this)
                }
            })
        } else {
            binding.layoutCountDown.visibility = GONE
        }
    }

    fun cancelStartAnim(isPunishing: Boolean = false) {
        try {
            // The start layout is hidden, and the animation is cancelled with its listeners dropped.
            binding.layoutStartAnim.visibility = GONE
            // Only the set's own listeners are removed; the listener on circle stays attached for
            // the next run of the reused set.
            set?.removeAllListeners()
            set?.cancel()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelPkResult() {
        cancelPkResultAnim()
        // isRunResultAnim is left as it is, so resetIsRunResultAnim is still needed before the
        // next result.
        binding.layoutPkResult.visibility = GONE
    }

    private fun cancelPkResultAnim() {
        // Listeners are removed first, so cancel raises no callbacks on the set itself; listeners
        // on its child animators stay.
        pkResultAnim?.removeAllListeners()
        pkResultAnim?.cancel()
        pkResultAnim = null
    }

    /**
     * Called from the lifecycle observer with false. The countdown ends without forcing, so a
     * running bounce finishes before the layout hides.
     */
    fun cancel(isPunishing: Boolean = false) {
        // 正在惩罚时，不取消结果动画
        if (!isPunishing) {
            cancelPkResult()
        }
        cancelCountDown(false)
        cancelStartAnim(false)
    }

    /**
     * Views are appended, never removed, and duplicates are kept; later views take priority in tap
     * forwarding.
     */
    fun addDispatchViews(vararg views: View) {
        this.views.addAll(views)
    }

    companion object {
        const val TAG = "PkAnimaLayout"
    }
}
