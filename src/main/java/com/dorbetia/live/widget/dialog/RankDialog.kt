/*
 * Shows ranking lists in a bottom-anchored dialog with a ViewPager and a tab navigator. The type
 * chosen at construction builds two PK fragments (our side and the opposite side) or three room
 * fragments with 1, 2 and 3. The title and fragment lists are index-aligned, so tab i always opens
 * page i. onCreate sizes the content, installs the adapter PA and links the navigator to the
 * pager. show() refreshes every fragment once enough time has passed since the last refresh, and
 * the other public methods push rank or manager data into the fragments.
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
import com.dorbetia.live.fragment.LiveRankFragment
import com.dorbetia.live.fragment.LiveRoomRankFragment
import com.dorbetia.live.fragment.adapter.FragmentViewPagerAdapter
import com.dorbetia.live.widget.navigator.RankCommonNavigatorAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RankDialog(
    context: Context,
    val roomId: Int,
    val roomDetail: RoomDetail,
    val type: Int = ROOM,
    var isAudienceLink: Boolean,
): FullScreenDialog(context) {
    companion object {
        const val ROOM = 0
        const val PK = 1
    }

    private val titleList: List<Int> = if (type == PK) {
        listOf(
            R.string.live_pk_our_park,
            R.string.live_pk_opposite
        )
    } else {
        listOf(
            R.string.live_ranklist_room,
            R.string.live_ranklist_platform,
            R.string.live_ranklist_platform_streamer
        )
    }

    private val fragments: List<LiveRankFragment> = if (type == PK) {
        listOf(
            LivePkRankFragment(context, roomId, roomDetail, true, isAudienceLink),
            LivePkRankFragment(context, roomId, roomDetail, false, isAudienceLink),
        )
    } else {
        listOf(
            LiveRoomRankFragment(context, roomId, roomDetail, 1, isAudienceLink),
            LiveRoomRankFragment(context, roomId, roomDetail, 2, isAudienceLink),
            LiveRoomRankFragment(context, roomId, roomDetail, 3, isAudienceLink)
        )
    }

    private val binding by lazy { DialogLiveRankBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setGravity(Gravity.BOTTOM)

        // Scales a 410-of-640 design height to the real screen, so a 1280 px screen gives (1280 /
        // 640) * 410 = 820 px.
        mContentView.layoutParams.height = ((getScreenHeight() / 640f) * 410).toInt()

        binding.viewPager.adapter = PA()
        LogManager.d(TAG, "onCreate")

        val navigator = CommonNavigator(ownerActivity)
        navigator.setAdjustMode(true)
        navigator.adapter = object : RankCommonNavigatorAdapter(titleList, RankDialogIndicator(context)) {
            override fun onTitleClick(view: View, index: Int) {
                binding.viewPager.currentItem = index
            }
        }
        binding.indicator.navigator = navigator
        // Calls onPageSelected(0) on the navigator's pager indicator before ViewPagerHelper.bind
        // links the indicator to the pager.
        navigator.pagerIndicator.onPageSelected(0)
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    override fun show() {
        super.show()
        SaUtils.track(SaPage.UserRankLiveRoomShow, SaData())
        // isAudienceLink is a var that can change after the fragments were built, so every show
        // copies the current value into them.
        fragments.forEach { it.isAudienceLink = isAudienceLink }
        //isMaiJingxing 时10s请求一次, 其余平台30s
        val requestTime = if (BuildConfigUtils.isMaiJingxing()) 10 else 30
        //超过间隔后再次show时刷新排行榜
        if (lastTime > 0 && System.currentTimeMillis() - lastTime > requestTime * 1000) {
            // lastTime > 0 skips the first show. With the 30 s interval, reopening 31 s after the
            // last refresh makes each fragment request again and restarts the timer, while
            // reopening after 20 s keeps the current data.
            fragments.forEach {
                it.isAudienceLink = isAudienceLink
                it.request()
            }
            lastTime = System.currentTimeMillis()
        }
        // The first show only starts the timer and does not request, which leaves the first load
        // to the fragments.
        if (lastTime == 0L) { //首次show只记录时间
            lastTime = System.currentTimeMillis()
        }
    }

    /**
     * Holds the time of the last refresh in epoch milliseconds, and 0 means the dialog has not
     * been shown yet.
     */
    private var lastTime = 0L

    internal inner class RankDialogIndicator(context: Context): LinePagerIndicator(context) {
        /**
         * Sends a tracking event for positions 1 and 2 only and does not call the superclass
         * method, so position 0 records nothing.
         */
        override fun onPageSelected(position: Int) {
            when(position) {
                1 -> {
                    SaUtils.track(SaPage.UserRankPlatformTabClick, SaData())
                }
                2 -> {
                    SaUtils.track(SaPage.BroadcasterRankPlatformTabClick, SaData())
                }
            }
        }
    }

    inner class PA: FragmentViewPagerAdapter() {
        init {
            // Each key maps to itself, so the fragment at index i gets type i + 1; in PK mode the
            // two PK fragments get 1 and 2, and a key with no entry would give 0.
            val roomType = mapOf(1 to 1, 2 to 2, 3 to 3, 4 to 4)
            fragments.forEachIndexed { index, item ->
                val type =  roomType[index + 1]
                item.type = type ?: 0
            }
        }
        
        override fun getItem(position: Int): FragmentView = fragments[position]

        override fun getCount(): Int {
            return fragments.size
        }
    }

    fun setCurrent(current: Int) {
        // Runs the change later through post and ignores an index at or above the adapter's page
        // count.
        post {
            val adapter = binding.viewPager.adapter
            if(adapter != null && current < adapter.count){
                binding.viewPager.currentItem = current
            }
        }
    }

    fun updatePkRank(rank: PkRankResult) {
        // Does nothing in room mode, because only PK dialogs hold LivePkRankFragment pages.
        if (type == PK) {
            fragments.filterIsInstance<LivePkRankFragment>().forEach {
                it.updateRank(rank)
            }
        }
    }

    fun setIsManager(isManager: IsManager){
        fragments.forEach {
            it.isManager = isManager
        }
    }
}
