/*
 * Shows one category tab with a text label and an optional icon, switching between a normal and a
 * selected style as the pager indicator scrolls. The init block inflates the layout and applies
 * the normal style, bind fills in the name and icon, and the indicator then drives onEnter and
 * onLeave with scroll percentages. Crossing the changePercent threshold swaps color and size, and
 * on the QazLive flavor also the typeface. setSelectMode and setUnSelectMode change only the icon.
 */
package com.dorbetia.live.home.category

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.FontTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class LiveHomeTitleView(context: Context) : CommonPagerTitleView(context) {
    private val titleTextView: FontTextView
    private val titleIconView: ImageView
    /**
     * Style threshold for both directions. For example, an enterPercent of 0.6 switches to the
     * selected style, while a leavePercent of 0.3 keeps it.
     */
    private var changePercent = 0.5f
    /**
     * The flavor is checked once, at construction, so the normal color is fixed for the lifetime
     * of the view.
     */
    private var normalTextColor = Color.parseColor(if (BuildConfigUtils.isFlavorQazLive()) "#868d93" else "#ffa4a4a8")
    private var selectedTextColor = Color.parseColor("#ff333333")
    var normalTextSize = 15F
    /**
     * On QazLive, selection enlarges the text from 15 to 17; on other flavors the size stays the
     * same and only the color changes. Changing either size after construction takes effect at the
     * next onEnter or onLeave.
     */
    var selectedTextSize = if (BuildConfigUtils.isFlavorQazLive()) 17F else 15F

    init {
        // The layout is inflated without a parent, so setContentView below attaches it with
        // explicit match-parent params.
        val view = inflate(context, R.layout.layout_home_title_view, null)
        titleTextView = view.findViewById(R.id.tv_title)
        titleTextView.setTextSize(normalTextSize)
        titleTextView.setTextColor(normalTextColor)
        titleIconView = view.findViewById(R.id.iv_icon)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        setContentView(view, layoutParams)
    }

    fun bind(item: LiveCategoryItem) {
        titleTextView.text = item.name
        setIcon(item.icon, item.iconRes)
    }

    /**
     * A remote URL wins over a resource, and with neither set the icon is hidden. For example, an
     * empty icon with a nonzero iconRes shows the resource.
     */
    private fun setIcon(icon: String, @DrawableRes iconRes: Int) {
        if (icon.isNotEmpty()) {
            titleIconView.isVisible = true
            titleIconView.loadImage(icon)
        } else if (iconRes != 0) {
            titleIconView.isVisible = true
            titleIconView.setImageResource(iconRes)
        } else {
            titleIconView.isGone = true
        }
    }

    /**
     * QazLive hides the icon for unselected tabs whatever the item holds; other flavors restore
     * the normal icon.
     */
    fun setUnSelectMode(item: LiveCategoryItem) {
        if (BuildConfigUtils.isFlavorQazLive()) {
            titleIconView.isGone = true
        } else {
            setIcon(item.icon, item.iconRes)
        }
    }

    /**
     * When selectIcon is empty, the icon is left exactly as it was.
     */
    fun setSelectMode(item: LiveCategoryItem) {
        val selectIcon = item.selectIcon
        if (selectIcon.isNotEmpty()) {
            titleIconView.isVisible = true
            titleIconView.loadImage(selectIcon)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // At or past the halfway point the tab counts as left, so it returns to the normal style;
        // before that it keeps the selected look.
        if (leavePercent >= changePercent) {
            titleTextView.setTextColor(normalTextColor)
            titleTextView.setTextSize(normalTextSize)
            if (BuildConfigUtils.isFlavorQazLive()) {
                // The typeface is replaced only when the helper returns one, otherwise the current
                // one stays.
                TypeFaceHelper.getCurrentTypeface()?.let {
                    titleTextView.typeface = it
                }
            }
        } else {
            titleTextView.setTextColor(selectedTextColor)
            titleTextView.setTextSize(selectedTextSize)
            if (BuildConfigUtils.isFlavorQazLive()) {
                TypeFaceHelper.getCurrentTitleTypeface()?.let {
                    titleTextView.typeface = it
                }
            }
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // This mirrors onLeave: from the threshold on, the entering tab takes the selected style,
        // and below it the normal one.
        if (enterPercent >= changePercent) {
            titleTextView.setTextColor(selectedTextColor)
            titleTextView.setTextSize(selectedTextSize)
            if (BuildConfigUtils.isFlavorQazLive()) {
                TypeFaceHelper.getCurrentTitleTypeface()?.let {
                    titleTextView.typeface = it
                }
            }
        } else {
            titleTextView.setTextColor(normalTextColor)
            titleTextView.setTextSize(normalTextSize)
            if (BuildConfigUtils.isFlavorQazLive()) {
                TypeFaceHelper.getCurrentTypeface()?.let {
                    titleTextView.typeface = it
                }
            }
        }
    }
}
