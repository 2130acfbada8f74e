/*
 * A MagicIndicator tab strip whose titles come from tabList and whose clicks move a ViewPager or a
 * ZPViewPager2. The CommonNavigator adapter reads tabList each time it is asked for a count or a
 * title view, and assigning tabList tells the navigator to rebuild. Titles share the width in
 * adjust mode and sit above a fixed-width rounded line in the main color.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.widget.ZPViewPager2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NavigationBarIndicator(context: Context?, attrs: AttributeSet?) : MagicIndicator(context, attrs) {

    /**
     * Used only when a title is clicked; this class registers no page listener on either pager.
     */
    var viewPager: ViewPager? = null

    var viewPager2: ZPViewPager2? = null

    val commonNavigator: CommonNavigator = CommonNavigator(context)

    /**
     * The property setter is renamed for the JVM because its default name would clash with the
     * explicit setTabList function below.
     */
    @set:JvmName("assignTabList")
    var tabList: List<String> = emptyList()
        set(value) {
            field = value
            // navigator is assigned in init. The initial empty list does not pass through this
            // setter, so the first call happens only on a later assignment.
            navigator.notifyDataSetChanged()
        }

    fun setTabList(tabList: List<String>) {
        this.tabList = tabList
    }

    init {
        // In adjust mode the titles divide the available width instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return FollowsPagerTitleView(context).apply {
                    text = tabList[index]
                    textView.maxLines = 2
                    mNormalTextSize = 14f
                    mSelectedTextSize = 14f
                    mNormalColor = Color.parseColor("#B2B2B2")
                    mSelectedColor = Color.parseColor("#333333")
                    setPadding(0, 0, 0, 6.dp)
                    // Each title captures its own index. If both pagers are set, both are moved to
                    // that page.
                    setOnClickListener {
                        viewPager?.setCurrentItem(index, true)
                        viewPager2?.setCurrentItem(index, true)

                        // Records the click for Sensors Data analytics after the page change has
                        // been requested.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the 16dp width given below instead of the
                    // title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setLineWidth(16.dpf)
                    setLineHeight(3f.dpf)
                    setRoundRadius(1.5f.dpf)
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(LiveColorUtils.mainColor)
                }
            }

        }
        // Assigning the navigator after its adapter is set lets it build its titles and indicator
        // from that adapter.
        navigator = commonNavigator
    }
}
