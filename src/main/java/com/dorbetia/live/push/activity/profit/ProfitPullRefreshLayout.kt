/*
 * Adds a touch hook and a hand-driven fling to PullRefreshLayout. Each dispatched event is copied
 * into a VelocityTracker and first offered to onDispatchTouchEventListener, which can consume it.
 * When computeCurrentVelocity is called, the measured vertical speed starts or stops ViewFlinger,
 * which runs an OverScroller frame by frame on the animation clock. Each frame's scroll delta goes
 * to the scroller callback, so the layout itself never moves from the fling.
 */
package com.dorbetia.live.push.activity.profit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout
import kotlin.math.abs

class ProfitPullRefreshLayout constructor(
    context: Context, attrs: AttributeSet? = null
): PullRefreshLayout(context, attrs) {

    /**
     * Called for every event before the default dispatch; returning true consumes the event and
     * skips super.dispatchTouchEvent.
     */
    var onDispatchTouchEventListener: ((MotionEvent) -> Boolean)? = null

    /**
     * Must be called while the tracker still holds the gesture, for example from the listener on
     * ACTION_UP, because dispatchTouchEvent clears the tracker right after that.
     */
    fun computeCurrentVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity)
        val velocityY = mVelocityTracker.getYVelocity()

        // Speeds below the system minimum count as zero and stop any running fling.
        val vy = if (abs(velocityY) < mMinFlingVelocity) {
            0f
        } else {
            // Keeps the speed within plus or minus the system maximum in both directions.
            velocityY.coerceAtMost(mMaxFlingVelocity).coerceAtLeast(-mMaxFlingVelocity)
        }

        if (vy == 0f) {
            mViewFlinger.stop()
        } else {
            mViewFlinger.fling(vy.toInt())
        }
    }

    private val mVelocityTracker: VelocityTracker by lazy { VelocityTracker.obtain() }
    private val mViewFlinger: ViewFlinger by lazy { ViewFlinger() }
    private var mMaxFlingVelocity: Float = 0f
    private var mMinFlingVelocity: Float = 0f


    /**
     * Receives each frame's vertical delta in pixels while a fling runs.
     */
    var scroller: ((dy: Int) -> Unit)? = null


    init {
        val configuration = ViewConfiguration.get(context)
        mMaxFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
        mMinFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
    }

    /**
     * 五次方减速插值器 f(x) = (x - 1)^5 + 1，用于平滑的 fling 滚动
     */
    private val sQuinticInterpolator: Interpolator = Interpolator { input ->
        val t = input - 1.0f
        // At x = 0.5, t = -0.5 and t^5 = -0.03125, giving 0.96875, so most of the distance is
        // covered early and the motion eases out near the end.
        t * t * t * t * t + 1.0f
    }

    /**
     * 手动模拟fling过程：动画效果
     */
    inner class ViewFlinger : Runnable {
        /**
         * Last OverScroller y position, kept so that each frame reports only the distance moved
         * since the previous one.
         */
        private var mLastFlingY = 0
        private val mScroller: OverScroller = OverScroller(getContext(), sQuinticInterpolator)

        /**
         * While run executes, postOnAnimation requests are held back and posted once at the end,
         * so the runnable is queued at most once per frame.
         */
        override fun run() {
            disableRunOnAnimationRequests()
            val scroller: OverScroller = mScroller
            if (scroller.computeScrollOffset()) {
                val y: Int = scroller.currY

                // Because flings start at y 0 and mLastFlingY is reset to 0, the first frame's
                // delta is the full distance moved so far.
                val dy: Int = y - this.mLastFlingY

                mLastFlingY = y

                this@ProfitPullRefreshLayout.scroller?.invoke(dy)

                // If more scrolling is needed, post ourselves to be run next frame
                postOnAnimation()
            }
            enableRunOnAnimationRequests()

        }


        /**
         * mEatRunOnAnimationRequest is true only during run; mReSchedulePostAnimationCallback
         * records that a repost was asked for in that time.
         */
        private var mEatRunOnAnimationRequest = false
        private var mReSchedulePostAnimationCallback = false

        private fun disableRunOnAnimationRequests() {
            mReSchedulePostAnimationCallback = false
            mEatRunOnAnimationRequest = true
        }

        private fun enableRunOnAnimationRequests() {
            mEatRunOnAnimationRequest = false
            if (mReSchedulePostAnimationCallback) {
                postOnAnimation()
            }
        }

        /**
         * Removes any pending copy before posting, so repeated calls leave only one callback
         * queued.
         */
        private fun postOnAnimation() {
            if (mEatRunOnAnimationRequest) {
                mReSchedulePostAnimationCallback = true
            } else {
                this@ProfitPullRefreshLayout.removeCallbacks(this)
                ViewCompat.postOnAnimation(this@ProfitPullRefreshLayout, this)
            }

        }


        fun fling(velocityY: Int) {
            // Resetting to 0 matches the fling start position given below.
            mLastFlingY = 0
            stop()
            // The minimum and maximum bounds are the Int limits, so the fling ends by slowing down
            // rather than by reaching a bound.
            mScroller.fling(
                0,
                0,
                0,
                velocityY,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                Int.MIN_VALUE,
                Int.MAX_VALUE
            )
            postOnAnimation()
        }

        /**
         * Removes the queued frame callback and aborts the scroller, so no further deltas reach
         * the scroller callback.
         */
        fun stop() {
            this@ProfitPullRefreshLayout.removeCallbacks(this)
            mScroller.abortAnimation()
        }

    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        e ?: return false
        // A copy is fed to the tracker and recycled once dispatch is decided, so the original
        // event is never recycled here.
        val vtev = MotionEvent.obtain(e)
        mVelocityTracker.addMovement(vtev)

        val result: Boolean? = when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                onDispatchTouchEventListener?.invoke(e)
            }
            // 手指抬起
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The listener sees the up or cancel event before the tracker is cleared, so it
                // can still read the gesture's velocity.
                val result = onDispatchTouchEventListener?.invoke(e)
                mVelocityTracker.clear()
                result
            }
            else -> {
                onDispatchTouchEventListener?.invoke(e)
            }
        }
        vtev.recycle()
        // A null result, when no listener is set, falls through to the default dispatch just like
        // false.
        if (result == true) {
            return true
        }
        return super.dispatchTouchEvent(e)
    }
}
