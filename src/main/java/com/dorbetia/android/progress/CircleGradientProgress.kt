/*
 * Shows a loading spinner as a centered ImageView that an ObjectAnimator rotates, rather than
 * drawing on a Canvas. Callers switch the loading property, and the overridden setVisibility is
 * routed to it. Turning loading on goes through delayShow, which hides the view and then shows it
 * at once or after delay milliseconds through a posted Runnable. Turning it off goes through
 * dismiss, which hides the view, removes that Runnable and stops the animator. Internal code calls
 * super.setVisibility and super.getVisibility so it does not loop back through the override.
 */
package com.dorbetia.android.progress

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorbetia.android.R
import com.dorbetia.android.utils.dp
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 该控件内部不是根据 Canvas 动态绘制，而是 ImageView，加载传入的图片资源
 */
class CircleGradientProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 转圈图标的资源 id，可以全局覆盖
     */
    companion object {
        /**
         * Read only when each instance builds its circleView, so setting it affects views created
         * afterwards, not existing ones.
         */
        var circleProgressIconResId: Int? = null
    }

    /**
     * 实际展示的转圈
     */
    private val circleView = ImageView(context).apply {
        setImageResource(circleProgressIconResId ?: R.drawable.default_circle_progress_icon)
    }

    /**
     * Null whenever the spinner is dismissed; startAnimation replaces it with a fresh animator.
     */
    private var rotateAnim: ValueAnimator? = null

    /**
     * 延时多久才显示转圈
     * 默认延时 500，可以通过 xml 覆盖
     */
    var delay = 500L
        set(value) {
            field = value
            // Any positive delay forces loading off, so changing delay at runtime stops a visible
            // spinner; zero or a negative value leaves loading as it is.
            if (value > 0) {
                loading = false
            }
        }

    /**
     * 转圈一周的时间
     */
    var duration = 500L
    var interpolator = LinearInterpolator()
    var repeatCount = ValueAnimator.INFINITE

    /**
     * 标记当前是否需要处理加载状态
     */
    private var loadingState: Boolean =
        super.getVisibility() == View.VISIBLE

    /**
     * 请使用该字段控制显示、隐藏
     */
    var loading: Boolean
        get() = loadingState
        set(value) {
            if (loadingState != value) {
                loadingState = value
                if (value) {
                    delayShow()
                } else {
                    dismiss()
                }
            }
        }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CircleGradientProgress)
        duration = typedArray.getInt(
            R.styleable.CircleGradientProgress_android_duration,
            duration.toInt()
        ).toLong()
        val src =
            typedArray.getDrawable(R.styleable.CircleGradientProgress_android_src)
        val progressSize = typedArray.getDimensionPixelSize(
            R.styleable.CircleGradientProgress_progressSize,
            40.dp
        )
        // Assigning through the setter matters: with a positive delay and an initially visible
        // view, loading flips to false and dismiss hides the view, so the show() below only runs
        // when a delay of zero or less keeps the view visible.
        delay = typedArray.getInt(
            R.styleable.CircleGradientProgress_delay,
            delay.toInt()
        ).toLong()
        typedArray.recycle()

        // An android:src drawable replaces the icon chosen from circleProgressIconResId or the
        // default.
        if (src != null) {
            setImageDrawable(src)
        }
        addView(
            circleView,
            LayoutParams(progressSize, progressSize).apply {
                gravity = Gravity.CENTER
            }
        )

        if (super.getVisibility() == VISIBLE) {
            show()
        }
    }

    private fun startAnimation() {
        // Cancelling first keeps a repeated show() from leaving two animators rotating the same
        // view; duration, interpolator and repeatCount are read here, so changes to them apply
        // from the next show.
        rotateAnim?.cancel()
        rotateAnim = ObjectAnimator.ofFloat(circleView, "rotation", 0f, 360f).apply {
            duration = this@CircleGradientProgress.duration
            interpolator = this@CircleGradientProgress.interpolator
            repeatCount = this@CircleGradientProgress.repeatCount
        }
        rotateAnim!!.start()
    }

    private val delayTask = Runnable {
        show()
    }

    private fun delayShow() {
        // Dismissing first removes any delayTask that is still pending, so repeated calls restart
        // the wait instead of queueing extra shows.
        dismiss()
        if (delay <= 0) {
            show()
        } else {
            postDelayed(delayTask, delay)
        }
    }

    private fun show() {
        if (super.getVisibility() != VISIBLE) {
            super.setVisibility(VISIBLE)
        }
        startAnimation()
        circleView.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
    }

    private fun dismiss() {
        if (super.getVisibility() == VISIBLE) {
            // Every hide uses INVISIBLE, so setVisibility(GONE) still leaves the view occupying
            // its layout space.
            super.setVisibility(INVISIBLE)
        }
        removeCallbacks(delayTask)
        rotateAnim?.cancel()
        rotateAnim = null
        circleView.setOnClickListener(null)
    }

    @Deprecated("不应该使用该方法判断显示状态，因为 setVisibility 内部改为使用 loading 切换状态", ReplaceWith("loading"))
    override fun getVisibility(): Int {
        return super.getVisibility()
    }

    override fun setVisibility(visibility: Int) {
        val toShow = visibility == VISIBLE
        // Any value other than VISIBLE maps to loading = false; with a positive delay,
        // setVisibility(VISIBLE) leaves the view invisible until delayTask runs.
        if (toShow != loading) {
            loading = toShow
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This only acts if loading was true; the explicit dismiss() below runs even when loading
        // was already false.
        loading = false
        dismiss()
    }

    /**
     * 覆盖图片
     */
    fun setImageDrawable(drawable: Drawable) {
        circleView.setImageDrawable(drawable)
    }
}
