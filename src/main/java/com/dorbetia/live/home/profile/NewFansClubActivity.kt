/*
 * Shows a fan-club screen as a ViewPager2 with one or two pages and an optional tab strip above
 * it. onCreate first places the navbar below the status bar. It then uses
 * LiveDAO.titleCover.roomId to decide whether the streamer page exists, builds the adapter and
 * picks the starting page from the intent extra. Last, it wires the back, help and settings
 * buttons. With the streamer page, a CommonNavigator tab strip is attached to the pager; without
 * it, the strip is hidden and only the joined-clubs page remains. Callers open the screen through
 * start, which passes an index, or -1 for the last page.
 */
package com.dorbetia.live.home.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.app.databinding.ActivityNewFansClubBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fansclub.StreamerFansClubFragment
import com.dorbetia.live.fansclub.setting.FansInvisibilityActivity
import com.dorbetia.live.fansclub.viewmodel.FansClubViewModel
import com.dorbetia.live.fragment.fansClub.MyJoinFansClubFragment
import com.dorbetia.live.utils.track.MoreSettingSaUtils
import com.dorbetia.live.web.WebHelper
import com.dorbetia.resource.R
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NewFansClubActivity : RTLSupportActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the first read in
     * initViews is what attaches the layout to the activity; lazy keeps this to a single
     * inflation.
     */
    private val binding by lazy {
        ActivityNewFansClubBinding.inflate(layoutInflater).run {
            setContentView(root)
            this
        }
    }

    private val fansClubViewModel by viewModels<FansClubViewModel>()
    private var pagerAdapter: FansClubPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bind()
    }

    private fun initViews() {
        with(binding) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            navbar.setPadding(16.getDp(), statusBarHeight, 16.getDp(), 0)
            // A fixed height from the layout is grown by the status bar height so the bar's own
            // area keeps its size, for example 48px plus a 24px bar gives 72px. Zero, wrap or
            // match values (0 or negative) are replaced by topbar_height plus the status bar
            // height instead.
            if (navbar.layoutParams.height > 0) {
                navbar.layoutParams.height += statusBarHeight
            } else {
                navbar.layoutParams.height =
                    navbar.resources.getDimensionPixelSize(R.dimen.topbar_height) + statusBarHeight
            }
            // The help icon is hidden only for the QazLive flavor.
            ivQuestion.visibility = if (DevConstants.FLAVOR != Flavor.QazLive) View.VISIBLE else View.GONE

            // A roomId above zero puts the screen in streamer mode with two pages and tabs; zero
            // or less leaves a single page and no tab strip.
            val showFansClub = LiveDAO.titleCover.roomId > 0
            if (!showFansClub) {
                binding.magicIndicator.visibility = View.GONE
            } else {
                initMagicIndicator()
            }

            val pagerAdapter = FansClubPagerAdapter(this@NewFansClubActivity, showFansClub)
            viewPager.adapter = pagerAdapter
            this@NewFansClubActivity.pagerAdapter = pagerAdapter

            val index = intent.getIntExtra(KEY_INDEX, -1)
            // The default -1, which is also used when the extra is missing, selects the last page:
            // position 1 in streamer mode and 0 otherwise. Any other value is passed on as is.
            val setCurrentItem = if (index == -1) pagerAdapter.itemCount - 1 else index

            viewPager.setCurrentItem(setCurrentItem, false)
        }
    }

    private fun initMagicIndicator() {
        // Title order must match the adapter positions: 0 is the streamer's own club and 1 is the
        // joined clubs.
        val dataList = listOf(
            getString(R.string.live2_fans_clubs_my_fans_club),
            getString(R.string.live2_fans_clubs_my_join_fans_club)
        )
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            private val normalColor = Color.parseColor("#8c8c8c")
            private val selectedColor = Color.parseColor("#333333")

            override fun getCount(): Int {
                return dataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                titleView.gravity = Gravity.CENTER
                titleView.typeface = TypeFaceHelper.getCurrentTypeface()
                titleView.text = dataList[index]
                titleView.setNormalTextSize(14f)
                titleView.setSelectedTextSize(14f)
                titleView.setNormalColor(normalColor)
                titleView.setSelectedColor(selectedColor)
                // A tap jumps straight to that page without the scroll animation, then reports the
                // click to analytics.
                titleView.setOnClickListener {
                    with(binding) {
                        viewPager.setCurrentItem(index, false)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In exact mode the line is drawn at the fixed lineWidth rather than the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = 16.getDpf()
                indicator.lineHeight = 3.getDpf()
                indicator.roundRadius = 2.getDpf()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FF86E6"))
                return indicator
            }
        }
        with(binding) {
            magicIndicator.navigator = commonNavigator
            viewPager.bind(magicIndicator)
        }
    }

    private fun bind() {
        with(binding) {
            ivBack.setAntiShakeListener {
                finish()
            }
            ivQuestion.setAntiShakeListener {
                // The question click is posted to the shared view model before the help page opens
                // in a web activity.
                fansClubViewModel.clickQuestionLiveData.postValue(true)
                WebHelper.openWebActivity(context, "https://media.example/h5/live-fan-club-about/")
            }

            ivSetting.setAntiShakeListener {
                // The settings-entry click is recorded with a full_screen source before the
                // invisibility settings screen starts.
                MoreSettingSaUtils.trackFansclubSetEntranceClick("full_screen")
                startActivity(Intent(this@NewFansClubActivity, FansInvisibilityActivity::class.java))
            }
        }
    }

    /**
     * isStreamer fixes the page count: two pages (streamer club, then joined clubs) or a single
     * joined-clubs page. FragmentStateAdapter creates each fragment when its page is needed.
     */
    private class FansClubPagerAdapter(
        activity: FragmentActivity,
        val isStreamer: Boolean
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = if (isStreamer) 2 else 1

        /**
         * In streamer mode every position except 0 gives the joined-clubs page; outside streamer
         * mode every position gives it.
         */
        override fun createFragment(position: Int): Fragment {
            return if (isStreamer) {
                when (position) {
                    0 -> StreamerFansClubFragment.newInstance()
                    else -> MyJoinFansClubFragment.newInstance()
                }
            } else {
                MyJoinFansClubFragment.newInstance()
            }
        }

    }

    companion object {
        const val KEY_INDEX = "index"

        /**
         * Leaving index at -1 opens the screen on its last page.
         */
        fun start(activity: Activity, index: Int = -1) {
            activity.startActivity(
                Intent(
                    activity,
                    NewFansClubActivity::class.java
                ).apply {
                    putExtra(KEY_INDEX, index)
                }
            )
        }
    }

}
