/*
 * Shows one fans-club task row inflated from a layout: an icon, a name, a description, and a
 * trailing slot that holds either a clickable status button (tvStatus) or a value text (tvValue).
 * The three-argument updateStatus shows the button and stores its click callback; the one-argument
 * updateStatus shows the value and drops the callback. showAnim turns tvValue into a pill and
 * posts flipTask to the main handler, so that after 5 seconds it flips from tvValue to tvStatus.
 * That pending post is removed by updateStatus(text), cancelAnim and detach. A companion cache,
 * shared by all rows, holds a button width measured from three localized labels.
 */
package com.dorbetia.live.fansclub.view

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.R
import com.dorbetia.live.base.animation.AnimUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

open class FansClubTaskItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var layoutStatus: View
    private lateinit var tvStatus: TextView
    private lateinit var tvValue: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvDesc: TextView
    private var statusListener: (() -> Unit)? = null
    private var flipAnimator: Animator? = null
    /**
     * This is a single Runnable instance, so removeCallbacks can find the exact post; the animator
     * is started only when the factory returns a non-null value.
     */
    private val flipTask = Runnable {
        flipAnimator = AnimUtils.createLiveFlipXAnimator(tvValue, tvStatus, 200)?.apply {
            start()
        }
    }
    var isFixedTask = false

    init {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.item_fans_club_task, this)
        initViews()
        bind()
    }

    private fun initViews() {
        layoutStatus = findViewById(R.id.layout_status)
        tvStatus = findViewById(R.id.tv_status)
        tvValue = findViewById(R.id.tv_value)
        ivIcon = findViewById(R.id.iv_icon)
        tvName = findViewById(R.id.tv_name)
        tvDesc = findViewById(R.id.tv_desc)
        // Runs for every row, but it measures only when the shared cache is empty or the language
        // has changed.
        checkWidth()
        if (btnWidth == -1) return // 按钮未产生遮挡
        // This widens the button to fit the widest known label, so that every row's button is the
        // same width.
        tvStatus.layoutParams.width = btnWidth
        tvStatus.requestLayout()
    }

    private fun bind() {
        // The user callback runs first, and then the click is reported for tracking.
        tvStatus.setOnClickListener {
            statusListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setIcon(icon: String) {
        ivIcon.loadImage(QiniuUtils.getVersionUrl(icon, QiniuUtils.SQUARE_150))
    }

    fun setIcon(@DrawableRes res: Int) {
        ivIcon.setImageResource(res)
    }

    fun setName(name: String) {
        tvName.text = name
    }

    fun setDesc(desc: String) {
        tvDesc.text = desc
    }

    /**
     * A later call replaces the previous listener; passing null leaves the button clickable, but
     * clicks then only report tracking.
     */
    fun updateStatus(text: String, @DrawableRes bgRes: Int, listener: (() -> Unit)? = null) {
        tvStatus.text = text
        tvStatus.setBackgroundResource(bgRes)
        statusListener = listener
        tvStatus.visibility = VISIBLE
        tvValue.visibility = INVISIBLE
    }

    fun updateStatus(text: String) {
        tvValue.text = text
        tvValue.setTextColor(Color.parseColor("#f6439b"))
        tvValue.textSize = 14f
        // Cancels any pending flip, so the value shown here is not swapped for the button 5
        // seconds later.
        ThreadUtils.getMainHandler().removeCallbacks(flipTask)
        tvStatus.visibility = INVISIBLE
        tvValue.visibility = VISIBLE
        statusListener = null
    }

    fun showAnim(text: String) {
        tvValue.setBackgroundResource(R.drawable.shape_ff9f4afe_corner_14dp)
        tvValue.setTextColor(Color.WHITE)
        tvValue.textSize = 12f
        tvValue.text = text
        tvValue.visibility = VISIBLE

        // Clears any earlier pending post and running animator, including its listeners, so
        // repeated calls restart the 5-second delay rather than stacking flips.
        cancelAnim()

        ThreadUtils.getMainHandler().postDelayed(flipTask, 5000)
    }

    /**
     * Removes the pending flip so that it cannot run on a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        layoutStatus.clearAnimation()
        ThreadUtils.getMainHandler().removeCallbacks(flipTask)
        super.onDetachedFromWindow()
    }

    private fun cancelAnim() {
        ThreadUtils.getMainHandler().removeCallbacks(flipTask)
        flipAnimator?.removeAllListeners()
        flipAnimator?.cancel()
        flipAnimator = null
    }

    companion object {
        /**
         * The states are 0 (not measured), -1 (every label fits within the layout's own width) and
         * any other value (the width in px to force on tvStatus).
         */
        private var btnWidth = 0
        private var language: Language? = null
        private fun checkWidth() {
            // A language change invalidates the cache, because the labels are measured from
            // localized strings.
            if (language != MultiLanguage.getLanguage()) {
                btnWidth = 0
            }
            if (btnWidth == 0) {
                val paint = TextPaint()
                paint.typeface = TypeFaceHelper.getCurrentTypeface()
                // The labels are measured at 15sp in the current typeface, converted to px through
                // the application's display metrics.
                paint.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    15F,
                    Utils.getApp().resources.displayMetrics,
                )
                val texts = arrayOf(
                    getStringGlobal(com.dorbetia.resource.R.string.live_fans_club_gift_receive),
                    getStringGlobal(com.dorbetia.resource.R.string.live_fans_club_to_watch),
                    getStringGlobal(com.dorbetia.resource.R.string.live_room_give),
                )
                var maxWidth = 0f
                texts.forEach { text ->
                    val width = paint.measureText(text)
                    if (width > maxWidth) {
                        maxWidth = width
                    }
                }
                language = MultiLanguage.getLanguage()
                // Worked example at density 3: a widest label of 130.4px rounds to 130, plus 20dp
                // (60px) gives 190px, which is below 70dp (210px), so the result is -1; a 180.2px
                // label gives 240px, which is kept.
                val width = (0.5f + maxWidth).toInt() + 20.getDp()
                btnWidth = if (width > 70.getDp()) {
                    width
                } else {
                    // 按钮未产生遮挡 -1
                    -1
                }
            }
        }
    }
}
