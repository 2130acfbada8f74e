/*
 * Shows a circular avatar image with a looping headdress animation centered over it, the
 * animation's box being HEADDRESS_RATIO times the avatar. Sizes come either from the avatar_size
 * attribute, fixed at construction and enforced in onMeasure, or, when that attribute is absent,
 * from the first onSizeChanged. load shows the image at once but keeps the headdress in fields
 * until the frame has a real size; onSizeChanged or becoming visible then starts it through
 * loadHeaddress. An expiry time in seconds is checked on every start and is also armed as a
 * coroutine timer that calls stop when it passes.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.LiveHeaddressView.Companion.HEADDRESS_RATIO
import com.dorbetia.live.base.widget.animview.BzAnimView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.min

class LiveAvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {
    private val avatarView = ImageView(context)
    private val animView = BzAnimView(context)

    /**
     * It is recommended to add this attribute to improve measurement performance
     * @see com.dorbetia.live.base.R.styleable.LiveAvatarView_avatar_size
     */
    private var avatarSize: Int = 0
    /**
     * [avatarSize] * [HEADDRESS_RATIO]
     */
    private var frameSize: Int = 0

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.LiveAvatarView).apply {
            // Zero when the attribute is missing; every size rule below treats zero as "not set".
            avatarSize = getDimensionPixelSize(R.styleable.LiveAvatarView_avatar_size, 0)
            recycle()
        }
        if (avatarSize > 0) {
            // For avatar_size 40px this gives 40 × 1.65 = 66px.
            frameSize = (avatarSize * HEADDRESS_RATIO).toInt()
        }
        addView(avatarView, FrameLayout.LayoutParams(
            if (avatarSize > 0) avatarSize else LayoutParams.WRAP_CONTENT,
            if (avatarSize > 0) avatarSize else LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER })
        // Added after the avatar, so FrameLayout draws the headdress on top of it.
        addView(animView, FrameLayout.LayoutParams(
            if (frameSize > 0) frameSize else LayoutParams.WRAP_CONTENT,
            if (frameSize > 0) frameSize else LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER })
    }

    /**
     * With avatar_size set, the view always measures as a frameSize square and ignores the
     * parent's sizes, so an EXACTLY spec on either axis throws instead of being silently
     * overridden; the layout must give this view wrap_content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (avatarSize > 0) {
            val wMode = MeasureSpec.getMode(widthMeasureSpec)
            val hMode = MeasureSpec.getMode(heightMeasureSpec)
            if (wMode == MeasureSpec.EXACTLY || hMode == MeasureSpec.EXACTLY) {
                throw IllegalArgumentException("When avatar_size is set, width and height must not be EXACTLY")
            }
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(frameSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(frameSize, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The smaller side keeps both children square in a non-square view.
        val size = min(w, h)
        // Without avatar_size, derive the avatar and frame sizes from the view's own size
        if (avatarView.layoutParams.width == LayoutParams.WRAP_CONTENT
            || avatarView.layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // For a 165px view the avatar becomes 165 / 1.65 = 100px while the frame fills all
            // 165px. The new sizes are non-negative and so no longer equal WRAP_CONTENT, which
            // means these branches run only on the first size change.
            avatarView.layoutParams = avatarView.layoutParams.apply {
                val finalSize = (size / HEADDRESS_RATIO).toInt()
                width = finalSize
                height = finalSize
            }
        }
        if (animView.layoutParams.width == LayoutParams.WRAP_CONTENT
            || animView.layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // Once the frame has a size, the headdress that load held back is started with it.
            animView.layoutParams = animView.layoutParams.apply {
                width = size
                height = size
            }
            // Trigger restart
            loadHeaddress(headdress, headdressExpireAt)
        }
    }

    fun load(
        avatarUrl: String?,
        placeholderId: Int = com.dorbetia.resource.R.drawable.ic_live_avatar,
        headdress: String? = null,
        headdressExpireAt: Long? = null
    ) {
        // The headdress is stored so onSizeChanged can start it later. Once the frame already has
        // a fixed size, it is started from here instead.
        avatarView.loadImageCircle(avatarUrl, placeholderId)
        // Trigger restart
        if (animView.layoutParams.width != LayoutParams.WRAP_CONTENT
            && animView.layoutParams.height != LayoutParams.WRAP_CONTENT) {
            loadHeaddress(headdress, headdressExpireAt)
        } else {
            // Held until onSizeChanged or a change to VISIBLE passes them to loadHeaddress.
            this.headdress = headdress
            this.headdressExpireAt = headdressExpireAt
        }
    }

    private var headdress: String? = null
    private var headdressExpireAt: Long? = null

    /**
     * Set dress pendant
     */
    private fun loadHeaddress(headdress: String? = null, headdressExpireAt: Long? = null) {
        // Stored before the early returns, so a later visibility change retries with the same
        // expiry.
        this.headdressExpireAt = headdressExpireAt
        startTimer(headdressExpireAt)
        // A null or non-positive expiry means none; otherwise the seconds value is scaled by 1000
        // and compared with TimestampUtils.getTimestamp(), and an expired headdress is cleared
        // instead of loaded.
        if (headdressExpireAt != null && headdressExpireAt > 0 &&
            headdressExpireAt * TimeUnit.SECONDS.toMillis(1) <= TimestampUtils.getTimestamp()) {
            stop()
            return
        }
        // Skips reloading when the same headdress is already playing, so repeated visibility
        // changes do not restart the animation; the timer above has still been re-armed.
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
     * Replaces any earlier timer with a one-shot coroutine for the remaining time. It needs a
     * lifecycle owner in the view tree; when none is found no timer runs and expiry is only
     * noticed at the next start.
     */
    private fun startTimer(headdressExpireAt: Long? = null) {
        stopTimer()
        if (headdressExpireAt != null && headdressExpireAt > 0) {
            val delay = headdressExpireAt * TimeUnit.SECONDS.toMillis(1) - TimestampUtils.getTimestamp()
            if (delay > 0) {
                val owner = findViewTreeLifecycleOwner() ?: return
                timerJob = owner.lifecycleScope.launch {
                    delay(delay)
                    stop()
                }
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
     * Clearing the stored fields means a later visibility change passes nulls to loadHeaddress,
     * which cancels rather than restarting the old headdress.
     */
    internal fun stop() {
        stopTimer()
        this.headdress = null
        this.headdressExpireAt = null
        animView.cancel()
    }

    /**
     * Each time the view becomes visible the stored headdress goes back through loadHeaddress,
     * which re-checks its expiry; other visibilities leave the animation as it is.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        when(visibility) {
            View.VISIBLE -> {
                loadHeaddress(headdress, headdressExpireAt)
            }
            else -> {}
        }
    }
}
