/*
 * Provides a pager tab title whose text switches between a normal and a selected color and size as
 * the indicator scrolls. It relays select and deselect events to an optional Listener. The colors
 * and sizes default to zero, so callers set them before the tab is shown.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.view.Gravity
import com.dorbetia.live.base.widget.FontTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * @desc : 我的关注列表tab
 */
class FollowsPagerTitleView(context: Context) : CommonPagerTitleView(context) {
    internal val textView: FontTextView
    var mSelectedColor = 0
    var mNormalColor = 0
    var mSelectedTextSize = 0f
    var mNormalTextSize = 0f
    /**
     * This is the switch threshold: the style flips in one step once half the transition has
     * passed, with no blending.
     */
    private val mChangePercent = 0.5f
    var listener: Listener? = null

    interface Listener {
        fun onSelected()
        fun onUnSelected()
    }

    init {
        this.textView = FontTextView(context)
        textView.let {
            it.gravity = Gravity.CENTER
            it.text
            it.includeFontPadding = false
        }
        setContentView(textView)
    }

    /**
     * For example, a leavePercent of 0.6 gives the normal style and 0.4 keeps the selected one;
     * onEnter mirrors this.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        if (leavePercent >= mChangePercent) {
            textView.setTextColor(mNormalColor)
            textView.textSize = mNormalTextSize
        } else {
            textView.setTextColor(mSelectedColor)
            textView.textSize = mSelectedTextSize
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        if (enterPercent >= mChangePercent) {
            textView.setTextColor(mSelectedColor)
            textView.textSize = mSelectedTextSize
        } else {
            textView.setTextColor(mNormalColor)
            textView.textSize = mNormalTextSize
        }
    }

    /**
     * The listener runs after the base class has handled the selection.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        listener?.onSelected()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        listener?.onUnSelected()
    }

    fun setText(text: String) {
        textView.text = text
    }

    /**
     * The title shown; the property form of setText.
     */
    var text: CharSequence
        /**
         * The JvmName annotations give these accessors the JVM names readText and assignText,
         * which are the names Java callers see.
         */
        @JvmName("readText") get() = textView.text
        @JvmName("assignText") set(value) {
            textView.text = value
        }

    fun getTextView(): FontTextView {
        return textView
    }
}
