/*
 * Shows a bottom-anchored ranking dialog with two pages, our side and the opposing side, each
 * backed by a LivePkRankFragment. onCreate sizes the content to a fixed share of the screen height
 * and connects the pager to a tab navigator, so a tab click and a swipe each select the other.
 * show() records an analytics event and reloads both fragments only when enough time has passed
 * since the last load. updatePkRank, setIsManager and isAudienceLink all fan out to both
 * fragments, which are built once per dialog and reused.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorbetia.live.R
import com.dorbetia.live.base.fragment.FragmentView
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.PkRankResult
import com.dorbetia.live.databinding.DialogLiveRankBinding
import com.dorbetia.live.fragment.LivePkRankFragment
import com.dorbetia.live.fragment.adapter.FragmentViewPagerAdapter
import com.dorbetia.live.widget.navigator.RankCommonNavigatorAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * PK排行：我方、对方排行榜
 */
class PkRankDialog(
    context: Context,
    val roomId: Int,
    val roomDetail: RoomDetail,
    var isAudienceLink: Boolean
) : FullScreenDialog(context) {
    private val titleList = listOf(R.string.live_pk_our_park, R.string.live_pk_opposite)

    /**
     * Time of the last refresh in epoch milliseconds; 0 means the dialog has not been shown yet.
     */
    private var lastTime = 0L
    private val fragments: List<LivePkRankFragment> = listOf(
        LivePkRankFragment(context, roomId, roomDetail, true, isAudienceLink),
        LivePkRankFragment(context, roomId, roomDetail, false, isAudienceLink)
    )

    private val binding: DialogLiveRankBinding by lazy {
        DialogLiveRankBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setGravity(Gravity.BOTTOM)
        // Scales a 410/640 share of the screen height; on a 1920px screen this is 1920 / 640 × 410
        // = 1230px.
        mContentView.layoutParams.height = (getScreenHeight() / 640F * 410).toInt()
        binding.viewPager.adapter = PA()
        LogManager.d(TAG, "onCreate")

        val navigator = CommonNavigator(ownerActivity).apply {
            isAdjustMode = true
            // Adjust mode spreads the two titles across the full navigator width.
            adapter = object : RankCommonNavigatorAdapter(
                titleList,
                RankDialogIndicator(this@PkRankDialog.context)
            ) {
                override fun onTitleClick(view: View, index: Int) {
                    binding.viewPager.currentItem = index
                }
            }
        }
        binding.indicator.navigator = navigator
        // Marks tab 0 as selected before the pager is bound, so the first tab starts highlighted.
        navigator.pagerIndicator.onPageSelected(0)
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    override fun show() {
        super.show()
        SaUtils.track(SaPage.UserRankLiveRoomShow, SaData())
        fragments.forEach {
            it.isAudienceLink = isAudienceLink
        }
        // Minimum gap in seconds between refreshes.
        val delay = if (BuildConfigUtils.isMaiJingxing()) 10 else 30
        // lastTime changes only here and on the first show, so it marks the last refresh. With
        // delay 30, showing 31s after a refresh reloads both fragments, while showing 20s after
        // does not.
        if (lastTime > 0 && System.currentTimeMillis() - lastTime > delay * 1000) {
            fragments.forEach {
                it.isAudienceLink = isAudienceLink
                it.request()
            }
            lastTime = System.currentTimeMillis()
        }
        // The first show only starts the clock; the fragments are not asked to reload.
        if (lastTime == 0L) {
            lastTime = System.currentTimeMillis()
        }
    }

    fun setCurrent(current: Int) {
        // Deferred to the next message on the view's queue; an index not below the page count is
        // ignored.
        post {
            if ((binding.viewPager.adapter?.count ?: 0) > current) {
                binding.viewPager.currentItem = current
            }
        }
    }

    fun updatePkRank(rank: PkRankResult) {
        fragments.forEach {
            it.updateRank(rank)
        }
    }

    fun setIsManager(isManager: IsManager) {
        fragments.forEach {
            it.isManager = isManager
        }
    }

    inner class PA : FragmentViewPagerAdapter() {
        init {
            // page position (1-based) -> rank type
            val types = mapOf(
                1 to 1,
                2 to 2,
                3 to 3,
                4 to 4
            )
            // The fragment at index 0 gets type 1 and the one at index 1 gets type 2; a position
            // with no map entry would get 0.
            fragments.forEachIndexed { index, fragment ->
                fragment.type = types[index + 1] ?: 0
            }
        }

        override fun getItem(position: Int): FragmentView {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    private inner class RankDialogIndicator(context: Context) : LinePagerIndicator(context) {
        /**
         * Replaces the indicator's selection callback with analytics tracking for positions 1 and
         * 2; other positions do nothing.
         */
        override fun onPageSelected(position: Int) {
            when (position) {
                1 -> {
                    SaUtils.track(SaPage.UserRankPlatformTabClick, SaData())
                }
                2 -> {
                    SaUtils.track(SaPage.BroadcasterRankPlatformTabClick, SaData())
                }
            }
        }
    }

    companion object {
        private const val TAG = "PkRankDialog"
    }
}
