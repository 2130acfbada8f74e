/*
 * Builds a white settings row with a title, an optional subtitle and either a LiveSwitch or a
 * tappable dot as its check control. It is set up through chained builder calls that each return
 * the view. The checked state lives in whichever control is visible: isChecked and setCheck both
 * branch on the switch's visibility, so styleCheck or styleRadio should be called before the state
 * is read or set. A state change from the switch, the dot, setCheck or a whole-row click set up by
 * itemCanClick is reported to both the lambda listener and the OnCheckedListener, in that order.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.base.library.R
import com.dorbetia.live.base.databinding.CommonItemRegularTitleSubtitleOptionBinding
import com.dorbetia.live.base.design.widget.Continuation
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @desc : 基础标题 + 可选副标题 + [开关或选框]
 */
class CommonRegularOptionItemView : ConstraintLayout {

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * source order, and init already reaches into the binding's children.
     */
    private val binding: CommonItemRegularTitleSubtitleOptionBinding =
        CommonItemRegularTitleSubtitleOptionBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        setBackgroundResource(R.color.white)
        // Tapping the dot flips its own selected flag first and then notifies, so the value
        // reported is the new state.
        binding.dot.setOnClickListener {
            it.isSelected = !it.isSelected
            inlineCheckedListener?.invoke(it.isSelected)
            onCheckedListener?.onChecked(it.isSelected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnSwitch.onCheckListener = LiveSwitch.OnCheckListener { _, isChecked ->
            inlineCheckedListener?.invoke(isChecked)
            onCheckedListener?.onChecked(isChecked)
        }
        // Lets a caller veto or defer a switch toggle through the Continuation; with no
        // inlineInterceptListener set it returns false.
        binding.btnSwitch.onInterceptListener = (object: LiveSwitch.OnInterceptListener {
            override fun onIntercept(continuation: Continuation): Boolean =
                inlineInterceptListener?.invoke(continuation) ?: false
        })
    }

    /**
     * These listener properties are initialised after the init block, but the handlers there read
     * them only when an event fires, so a listener assigned later is still called.
     */
    var inlineCheckedListener: ((isChecked: Boolean) -> Unit)? = null
    var inlineInterceptListener: ((Continuation) -> Boolean)? = null
    fun interface OnCheckedListener {
        fun onChecked(isChecked: Boolean)
    }

    var onCheckedListener: OnCheckedListener? = null

    fun title(title: String): CommonRegularOptionItemView {
        binding.tvTitle.text = title
        return this
    }
    fun titleColor(@ColorInt color: Int): CommonRegularOptionItemView {
        binding.tvTitle.setTextColor(color)
        return this
    }
    fun subtitle(subtitle: String): CommonRegularOptionItemView {
        binding.tvSubtitle.text = subtitle
        return this
    }
    fun subtitleColor(@ColorInt color: Int): CommonRegularOptionItemView {
        binding.tvSubtitle.setTextColor(color)
        return this
    }
    fun subtitleShowGone(show: Boolean): CommonRegularOptionItemView {
        binding.tvSubtitle.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }
    fun styleCheck(): CommonRegularOptionItemView {
        binding.btnSwitch.visibility = View.VISIBLE
        binding.dotSwitch.visibility = View.GONE
        return this
    }
    fun styleRadio(): CommonRegularOptionItemView {
        binding.btnSwitch.visibility = View.GONE
        binding.dotSwitch.visibility = View.VISIBLE
        return this
    }
    fun setCheck(isCheck: Boolean): CommonRegularOptionItemView {
        // Returning early on an unchanged state keeps listeners from firing for a no-op, e.g.
        // setCheck(true) on an already checked row does nothing and notifies no one.
        if (isChecked == isCheck) return this
        if (binding.btnSwitch.visibility == View.VISIBLE) {
            binding.btnSwitch.setCheck(isCheck)
        } else {
            binding.dot.isSelected = isCheck
        }
        inlineCheckedListener?.invoke(isCheck)
        onCheckedListener?.onChecked(isCheck)
        return this
    }
    /**
     * Reads the switch only while it is visible; after styleRadio it reads dot.isSelected instead,
     * even if the hidden switch is still on.
     */
    val isChecked: Boolean
        get() = if (binding.btnSwitch.visibility == View.VISIBLE) {
            binding.btnSwitch.isChecked
        } else {
            binding.dot.isSelected
        }
    fun itemCanClick(): CommonRegularOptionItemView {
        // Replaces any earlier click listener on the row; each tap goes through setCheck, so the
        // listeners fire once per tap.
        setOnClickListener {
            setCheck(isChecked.not())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return this
    }
    /**
     * This pair of calls keeps the full-width and partial dividers mutually exclusive.
     */
    fun dividerFull(): CommonRegularOptionItemView {
        binding.dividerFull.visibility = View.VISIBLE
        binding.dividerPart.visibility = View.GONE
        return this
    }
    fun dividerPart(): CommonRegularOptionItemView {
        binding.dividerFull.visibility = View.GONE
        binding.dividerPart.visibility = View.VISIBLE
        return this
    }
}
