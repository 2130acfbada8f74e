/*
 * Builds the tab strip used inside NavigationBarPopup. It follows the same flow as
 * NavigationBarIndicator: tabList feeds a CommonNavigator adapter, and a title click moves the
 * assigned pager. This version has no padding under the titles, gives the indicator line a zero
 * height and adds small margins between titles once they are attached. When a development flag is
 * set, each title also gets a random translucent background.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.widget.ZPViewPager2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NavigationBarPopupIndicator(context: Context?, attrs: AttributeSet?) : MagicIndicator(context, attrs) {

    var viewPager: ViewPager? = null

    var viewPager2: ZPViewPager2? = null

    val commonNavigator: CommonNavigator = CommonNavigator(context)

    /**
     * Renamed for the JVM so it does not clash with setTabList. Assigning it calls
     * notifyDataSetChanged on the navigator set in init.
     */
    @set:JvmName("assignTabList")
    var tabList: List<String> = emptyList()
        set(value) {
            field = value
            navigator.notifyDataSetChanged()
        }

    fun setTabList(tabList: List<String>) {
        this.tabList = tabList
    }

    /**
     * Each entry is rewritten from "#RRGGBB" to "#30RRGGBB", for example "#19CAAD" to "#3019CAAD".
     * parseColor reads eight digits as ARGB, so 0x30 becomes the alpha.
     */
    private val colors = listOf(
        "#19CAAD",
        "#8CC7B5",
        "#A0EEE1",
        "#BEE7E9",
        "#BEEDC7",
        "#D6D5B7",
        "#D1BA74",
        "#E6CEAC",
        "#ECAD9E",
        "#F4606C",
    ).map { Color.parseColor(it.replace("#", "#30")) } // 透明度30

    init {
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
                    setPadding(0, 0, 0, 0)
                    setOnClickListener {
                        viewPager?.setCurrentItem(index, true)
                        viewPager2?.setCurrentItem(index, true)

                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // A new random color is picked each time the adapter creates a title view, so
                    // rebuilding the strip can change the colors.
                    if (DevConstants.isMaiJingxing) {
                        setBackgroundColor(colors.random())
                    }
                    // Posted because the navigator assigns the title's layout params only after
                    // getTitleView returns. If the params are not MarginLayoutParams, the margins
                    // are skipped.
                    post {
                        val margin = 3.dp
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                            // With count 3: index 0 gets only an end margin of 3dp, index 1 gets
                            // both margins, and index 2 gets only a start margin. With a single
                            // tab, index 0 takes the first branch.
                            when (index) {
                                0 -> marginEnd = margin
                                count - 1 -> marginStart = margin
                                else -> {
                                    marginStart = margin
                                    marginEnd = margin
                                }
                            }
                            // The params are assigned back so the view picks up the changed
                            // margins and lays itself out again.
                            layoutParams = this
                        }
                    }
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    // The adapter still supplies an indicator, but with zero height the line is
                    // not visible.
                    setLineHeight(0f)
                }
            }
        }
        navigator = commonNavigator
    }
}
