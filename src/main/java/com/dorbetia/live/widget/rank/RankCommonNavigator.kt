/*
 * Builds the horizontal tab strip for rank pages. It creates one 12sp title for each string in
 * tabList, and a tap on a title passes that title's index to onClick. A filled, rounded background
 * marks the selected tab, and its corner radius comes from the height of the MagicIndicator passed
 * in.
 */
package com.dorbetia.live.widget.rank

import android.content.Context
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.library.R
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.sawa.base.extension.getColorCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class RankCommonNavigator(
    context: Context,
    tabList: List<String>,
    val indicator: MagicIndicator,
    onClick: (pos: Int) -> Unit
) : CommonNavigator(context) {

    init {
        // With adjustMode false, each title keeps its own width (text plus 10dp on each side) and
        // the strip does not split the available width evenly.
        adjustMode = false
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = FollowsPagerTitleView(context)
                simplePagerTitleView.text = tabList[index]
                // The normal and selected sizes are the same, so selecting a tab changes only its
                // color, not its size.
                simplePagerTitleView.mNormalTextSize = 12f
                simplePagerTitleView.mSelectedTextSize = 12f
                simplePagerTitleView.setPadding(
                    10.dp,
                    0,
                    10.dp,
                    0)
                simplePagerTitleView.mNormalColor = simplePagerTitleView.getColorCompat(R.color.white_tran_04)
                simplePagerTitleView.mSelectedColor = simplePagerTitleView.getColorCompat(R.color.white)
                // Forwards the tab's index to the caller first, then records the click with the
                // analytics tracking helper.
                simplePagerTitleView.setOnClickListener {
                    onClick.invoke(index)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = getColorCompat(R.color.white_tran_03)
                // With zero padding, the background matches each title's bounds, which already
                // include its 10dp side padding.
                indicator.horizontalPadding = 0
                indicator.verticalPadding = 0
                // The qualified this is needed because the local val indicator shadows the
                // property. For a layout height of 56px the radius is 28f, which gives rounded
                // ends; MATCH_PARENT, WRAP_CONTENT or missing layoutParams fall back to 14dp.
                indicator.roundRadius = (this@RankCommonNavigator.indicator.layoutParams?.height?.takeIf { it > 0 }?.div(2f)
                    ?: 14.dpf)
                return indicator
            }
        }
    }
}
