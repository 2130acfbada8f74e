/*
 * FrameLayout that acts as a single pager title. It passes each select, deselect, enter and leave
 * callback to every direct child that is itself a pager title view and ignores all other children.
 */
package com.dorbetia.sawa.base.zpbaseui.navigator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.children

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PagerTitleViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPagerTitleView {

    override fun onSelected(index: Int, totalCount: Int) {
        titleViews.forEach {
            it.onSelected(index, totalCount)
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleViews.forEach {
            it.onDeselected(index, totalCount)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        titleViews.forEach {
            it.onLeave(index, totalCount, leavePercent, leftToRight)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        titleViews.forEach {
            it.onEnter(index, totalCount, enterPercent, leftToRight)
        }
    }

    /**
     * Filtered again on each access, so children added or removed later are reached. With no
     * matching children, the callbacks do nothing.
     */
    private val titleViews: Sequence<IPagerTitleView>
        get() = children.filterIsInstance<IPagerTitleView>()
}
