/*
 * Shows a bubble popup offering two blur modes, accurate and heavy, and reports the pick to
 * selectListener before closing itself. Every time it is shown as a drop-down, the highlighted
 * item is set again from BeautyParameterModel.isHeavyBlur(). That way the highlight follows the
 * stored model rather than the last click. The listener can be assigned after construction.
 */
package com.dorbetia.push.videofilter.faceunity.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.widget.BubbleLayout
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.push.R
import com.dorbetia.live.push.faceunity.entity.BeautyParameterModel

class BlurSelectPopupWindow(val context: Context) : PopupWindow(context) {

    interface SelectListener {
        fun onSelect(isHeavyBlur: Boolean)
    }

    private val bubbleLayout = LayoutInflater.from(context).inflate(R.layout.skin_beauty_select_layout, null) as BubbleLayout
    /**
     * lateinit, so each click checks isInitialized first. An unset listener is skipped without
     * throwing, and the popup still dismisses.
     */
    lateinit var selectListener: SelectListener

    init {
        contentView = bubbleLayout
        width = dp2px(146)
        height = dp2px(68)
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true

        with(bubbleLayout) {
            findViewById<FontTextView>(R.id.accurate_blur).setOnClickListener {
                if (::selectListener.isInitialized) {
                    selectListener.onSelect(false)
                }
                dismiss()
            }

            findViewById<FontTextView>(R.id.heavy_blur).setOnClickListener {
                if (::selectListener.isInitialized) {
                    selectListener.onSelect(true)
                }
                dismiss()
            }
        }
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        // This runs after super.showAsDropDown, and exactly one of the two items ends up selected.
        val isSharp = !BeautyParameterModel.isHeavyBlur()
        bubbleLayout.findViewById<FontTextView>(R.id.accurate_blur).isSelected = isSharp
        bubbleLayout.findViewById<FontTextView>(R.id.heavy_blur).isSelected = !isSharp
    }
}
