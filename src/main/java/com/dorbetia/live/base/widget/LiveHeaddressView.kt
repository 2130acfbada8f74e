/*
 * Plays a looping headdress animation in a square frame HEADDRESS_RATIO times an avatar size,
 * without drawing the avatar itself. The avatar size comes from the avatar_size attribute or from
 * updateAvatarSize; with it set, onMeasure forces the view to that frame square, and without it
 * the animation fills the view. start checks the expiry in seconds, arms a coroutine timer that
 * calls stop at that moment, and loads the animation unless the same one is already playing.
 * Becoming visible calls start again with the stored values.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.animview.BzAnimView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LiveHeaddressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {
    private val animView: BzAnimView = BzAnimView(context)

    /**
     * It is recommended to add this attribute to improve measurement performance
     * @see com.dorbetia.live.base.R.styleable.LiveHeaddressView_avatar_size
     */
    private var avatarSize: Int = 0

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.LiveHeaddressView).apply {
            avatarSize = getDimensionPixelSize(R.styleable.LiveHeaddressView_avatar_size, 0)
            recycle()
        }
        // MATCH_PARENT is negative, so the check below skips setSize when no avatar size was
        // given.
        val frameSize = if (avatarSize > 0) (avatarSize * HEADDRESS_RATIO).toInt() else LayoutParams.MATCH_PARENT
        val params = LayoutParams(frameSize, frameSize)
        if (frameSize > 0 ) {
            // The performance of setting fixSize may be higher when avatar_size is set
            animView.setSize(frameSize, frameSize)
        }
        addView(animView, params)
    }

    /**
     * Ignores zero, negative or unchanged sizes. For size 60 the frame becomes 60 × 1.65 = 99px,
     * applied to both the layout params and the animation's own size.
     */
    fun updateAvatarSize(size: Int) {
        if (avatarSize != size && size > 0) {
            avatarSize = size
            val frameSize = (avatarSize * HEADDRESS_RATIO).toInt()
            val params = animView.layoutParams as LayoutParams
            params.width = frameSize
            params.height = frameSize
            animView.layoutParams = params
            animView.setSize(frameSize, frameSize)
            requestLayout()
            // A playing animation is cancelled and handed back to start with the stored headdress
            // and expiry, so it is loaded again for the new size.
            if (animView.isPlaying()) {
                animView.cancel()
                start(headdress, headdressExpireAt)
            }
        }
    }

    /**
     * With avatar_size set, an EXACTLY spec on either axis throws, and otherwise the view measures
     * as the frame square regardless of the parent's sizes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (avatarSize > 0) {
            val wMode = MeasureSpec.getMode(widthMeasureSpec)
            val hMode = MeasureSpec.getMode(heightMeasureSpec)
            if (wMode == MeasureSpec.EXACTLY || hMode == MeasureSpec.EXACTLY) {
                throw IllegalArgumentException("When avatar_size is set, width and height must not be EXACTLY")
            }
            val frameSize = (avatarSize * HEADDRESS_RATIO).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(frameSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(frameSize, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private var headdress: String? = null
    private var headdressExpireAt: Long? = null

    /**
     * Set dress pendant
     */
    fun start(headdress: String? = null, headdressExpireAt: Long? = null) {
        this.headdressExpireAt = headdressExpireAt
        startTimer(headdressExpireAt)
        // A null or non-positive expiry means none; a past one clears the headdress instead of
        // loading it.
        if (headdressExpireAt != null && headdressExpireAt > 0 &&
            headdressExpireAt * TimeUnit.SECONDS.toMillis(1) <= TimestampUtils.getTimestamp()) {
            stop()
            return
        }
        // Repeated calls with the headdress already playing return here, so visibility changes do
        // not restart it.
        if (this.headdress == headdress && animView.isPlaying()) {
            return
        }
        this.headdress = headdress
        if (headdress.isNullOrEmpty()) {
            // Always cancel avoid mismatch
            animView.cancel()
        } else {
            // Always update
            animView.load(headdress, loop = true)
        }
    }

    private var timerJob: Job? = null
    /**
     * Without a positive guard here, a zero or negative expiry still yields a negative delay and
     * so no timer. No lifecycle owner in the view tree also means no timer.
     */
    private fun startTimer(headdressExpireAt: Long? = null) {
        stopTimer()
        if (headdressExpireAt == null) {
            return
        }
        val delay = headdressExpireAt * TimeUnit.SECONDS.toMillis(1) - TimestampUtils.getTimestamp()
        if (delay > 0) {
            val owner = findViewTreeLifecycleOwner() ?: return
            timerJob = owner.lifecycleScope.launch {
                delay(delay)
                stop()
            }
        }
    }
    private fun stopTimer() {
        if (timerJob != null)  {
            timerJob?.cancel()
            timerJob = null
        }
    }

    /**
     * Clearing the stored fields keeps a later visibility change from restarting the old
     * headdress.
     */
    fun stop() {
        stopTimer()
        this.headdress = null
        this.headdressExpireAt = null
        animView.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        when(visibility) {
            VISIBLE -> {
                start(headdress, headdressExpireAt)
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Ratio of the headdress frame size to the avatar size
         */
        const val HEADDRESS_RATIO = 1.65f
    }
}
