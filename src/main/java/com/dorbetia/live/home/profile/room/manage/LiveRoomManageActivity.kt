/*
 * Shows a two-tab screen: a MagicIndicator tab strip over a ViewPager2 whose pages are an
 * administrator fragment and a live-room fragment. onCreate sets the lazily inflated binding as
 * content, then initViews sets the title, builds the navigator, attaches the pager adapter and
 * links pager and indicator through bind. Tab clicks move the pager, and the pager's page changes
 * reach the indicator through bind. Index i of tabList labels the page createFragment returns for
 * position i, so the title list and the adapter's fixed count of two must change together.
 */
package com.dorbetia.live.home.profile.room.manage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.library.R
import com.dorbetia.live.app.databinding.ActivityLiveRoomManageBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.blankj.utilcode.util.ActivityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LiveRoomManageActivity : RTLSupportActivity() {
    /**
     * Inflated on first access in onCreate; initViews and initMagicIndicator then reuse that same
     * instance.
     */
    private val binding by lazy { ActivityLiveRoomManageBinding.inflate(layoutInflater) }

    companion object {
        /**
         * The intent carries no extras, so the screen needs no arguments.
         */
        fun start(context: Context) {
            ActivityUtils.startActivity(Intent(context, LiveRoomManageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() = binding.apply {
        setTitle(com.dorbetia.resource.R.string.live_room_manage)
        initMagicIndicator()
        viewPager.adapter = RoomManageAdapter(this@LiveRoomManageActivity)
        viewPager.bind(magicIndicator)
        // Selects page 0 without animation and also pushes selection 0 straight to the indicator,
        // so the first tab shows as selected from the start.
        viewPager.setCurrentItem(0, false)
        magicIndicator.onPageSelected(0)
    }

    private fun initMagicIndicator() = binding.apply {
        val tabList = listOf(
            getString(com.dorbetia.resource.R.string.live_my_administrator),
            getString(com.dorbetia.resource.R.string.live_my_live_room)
        )
        val commonNavigator = CommonNavigator(this@LiveRoomManageActivity)
        // Adjust mode spreads the tabs across the strip's width instead of letting it scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count follows tabList, which is two here, matching the pager adapter's
            // count.
            override fun getCount(): Int = tabList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                titleView.gravity = Gravity.CENTER
                titleView.typeface = TypeFaceHelper.getCurrentTypeface()
                titleView.text = tabList[index]
                // Both sizes are equal, so selecting a tab changes only its colour, not its size.
                titleView.normalTextSize = 15f
                titleView.selectedTextSize = 15f
                // The same black with alpha 0x99 when unselected and 0xcc when selected, so the
                // selected title is darker.
                titleView.normalColor = Color.parseColor("#99000000")
                titleView.selectedColor = Color.parseColor("#cc000000")
                titleView.includeFontPadding = false
                // Each title view captures its own index, so tapping tab 1 sets the pager to page
                // 1.
                titleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In MODE_EXACTLY the line uses the fixed lineWidth of 40dp instead of the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = getDpf(40f)
                indicator.lineHeight = getDpf(2f)
                indicator.roundRadius = getDpf(1f)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                // This colour comes from the base library's R imported above, not from the
                // resource R used for the strings.
                indicator.setColors(
                    ContextCompat.getColor(
                        this@LiveRoomManageActivity,
                        R.color.live_main_color
                    )
                )
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    private class RoomManageAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        /**
         * Fixed at two; it must match tabList's size or tabs and pages fall out of step.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // Any position other than 0 yields MyLiveRoomFragment.
            return if (position == 0) MyAdministratorFragment.newInstance() else MyLiveRoomFragment.newInstance()
        }
    }
}
