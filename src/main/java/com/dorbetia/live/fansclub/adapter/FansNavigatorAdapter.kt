package com.dorbetia.live.fansclub.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.resource.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab titles of the fans club dialog, in the page order of [FansClubPagerAdapter]. A selected title
 * (tap or swipe) reports its tab constant; the colors follow the current tab's background (white
 * for privileges, colored for fans and task), read again on each notifyDataSetChanged.
 */
class FansNavigatorAdapter(
    showTaskTab: Boolean,
    isAnchor: Boolean,
    private var curTab: Int,
    private val viewPager: ViewPager,
    private val onTabSelected: (Int) -> Unit
) : CommonNavigatorAdapter() {

    private val tabs = listOfNotNull(
        NewFansClubDialog.TAB_TASK.takeIf { showTaskTab },
        NewFansClubDialog.TAB_FANS,
        NewFansClubDialog.TAB_PRIVILEGA.takeIf { !isAnchor }
    )

    /** Shows the page of [tab]; a tab the dialog does not have is ignored. */
    fun setCurrentItem(tab: Int) {
        val index = tabs.indexOf(tab)
        if (index >= 0) {
            viewPager.currentItem = index
        }
    }

    private fun isLight(): Boolean = curTab == NewFansClubDialog.TAB_PRIVILEGA

    override fun getCount(): Int = tabs.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val tab = tabs[index]
        return object : SimplePagerTitleView(context) {
            override fun onSelected(index: Int, totalCount: Int) {
                super.onSelected(index, totalCount)
                paint.isFakeBoldText = true
                invalidate()
                curTab = tab
                // Posted: the dialog rebinds the titles on a tab change, which must not happen
                // while the navigator is still dispatching this selection.
                viewPager.post { onTabSelected(tab) }
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                super.onDeselected(index, totalCount)
                paint.isFakeBoldText = false
                invalidate()
            }
        }.apply {
            text = context.getString(
                when (tab) {
                    NewFansClubDialog.TAB_TASK -> R.string.live2_fans_club_tab_task
                    NewFansClubDialog.TAB_FANS -> R.string.live_profile_fans
                    else -> R.string.live2_fans_club_benefit
                }
            )
            TypeFaceHelper.getCurrentTypeface()?.let { typeface = it }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            normalColor = if (isLight()) Color.parseColor("#999999") else Color.parseColor("#99FFFFFF")
            selectedColor = if (isLight()) Color.parseColor("#333333") else Color.WHITE
            setTextColor(normalColor)
            setOnClickListener { viewPager.currentItem = index }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = 16.dpf
            lineHeight = 3.dpf
            roundRadius = 1.5f.dpf
            setColors(if (isLight()) Color.parseColor("#FF86E6") else Color.WHITE)
        }
    }
}
