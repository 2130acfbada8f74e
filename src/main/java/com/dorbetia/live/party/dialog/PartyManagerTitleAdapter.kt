/*
 * Builds the tab strip for the party manager dialog: one centred title view per entry in
 * titleList, plus a short rounded underline in the main theme colour. Tapping a title sets the
 * dialog's pager to that title's index. For that reason, titleList order must match the order of
 * the dialog's fragments list, or a tab would open the wrong page.
 */
package com.dorbetia.live.party.dialog

import android.content.Context
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dorbetia.live.R
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PartyManagerTitleAdapter(
    private val titleList: List<String>,
    private val dialog: PartyManagerDialog
) : CommonNavigatorAdapter() {

    /**
     * The tab count comes from the titles alone and is not checked against dialog.fragments.size.
     */
    override fun getCount() = titleList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = ColorFlipPagerTitleView(context)
        commonPagerTitleView.gravity = Gravity.CENTER
        commonPagerTitleView.typeface = TypeFaceHelper.getCurrentTypeface()

        commonPagerTitleView.text = titleList[index]

        // Normal and selected sizes are equal, so selection changes only the colour and never the
        // text size.
        commonPagerTitleView.normalTextSize = 13f
        commonPagerTitleView.selectedTextSize = 13f
        commonPagerTitleView.normalColor = getColor(R.color.B_disable)
        commonPagerTitleView.selectedColor = getColor(R.color.black_tran_080)
        commonPagerTitleView.includeFontPadding = false

        // Each view captures its own index, so the third tab (index 2) always selects pager page
        // 2. The tracking call records the click only after the page switch.
        commonPagerTitleView.setOnClickListener {
            LogManager.d(dialog.TAG) { "currentItem = $index" }
            dialog.binding.viewPager.currentItem = index
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return commonPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed 15dp lineWidth instead of the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = dp2px(15f)
        indicator.lineHeight = dp2px(2f)
        indicator.roundRadius = dp2px(2f)
        // Different start and end interpolators move the line's two edges at different rates while
        // it slides between tabs.
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
        indicator.setColors(LiveColorUtils.getMainColor())
        return indicator
    }
}
