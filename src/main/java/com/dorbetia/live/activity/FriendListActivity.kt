/*
 * Shows a three-page contacts screen in which a tab strip and a ViewPager2 stay in step. Callers
 * open it through start, which puts the first tab and three counts into the intent. onCreate reads
 * them back, forces the tab into 0..2, then builds the titles, the pager and a callback that
 * passes pager scrolling on to the tab strip. The counts reach the pager adapter in page order:
 * friends, fans, following. Tab clicks change the pager's current item, and the indicator follows
 * the pager.
 */
package com.dorbetia.live.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.R
import com.dorbetia.live.activity.adapter.FriendListPagerAdapter
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.zpbaseui.dialog.UserInfoSettingDialog
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.live.databinding.ActivityFriendListBinding
import com.dorbetia.live.extension.dp
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 联系人（好友、粉丝、关注）
 */
class FriendListActivity : RTLSupportActivity() {
    private val binding: ActivityFriendListBinding by lazy { ActivityFriendListBinding.inflate(layoutInflater) }
    /**
     * These counts come from the intent and default to 0; they are read only when the adapter is
     * built, so changing them later does not reach the pages.
     */
    private var fansCount = 0
    private var followCount = 0
    private var friendCount = 0

    companion object {

        /**
         * These indices must stay in the same order as the titles list in initViews and the
         * countList filled for the adapter.
         */
        const val PAGE_INDEX_FRIENDS = 0
        const val PAGE_INDEX_FANS = 1
        const val PAGE_INDEX_FOLLOWING = 2
        private const val TAB_INDEX = "tab_index"
        private const val FOLLOW_COUNT = "follow_count"
        private const val FANS_COUNT = "fans_count"
        private const val FRIEND_COUNT = "friend_count"

        /**
         * followerCount is stored under the fans key. Leaving out the counts sends 0, and an index
         * outside 0..2 is replaced by the following page in onCreate.
         */
        fun start(context: Context, index: Int, followCount: Int = 0, followerCount: Int = 0, friendCount: Int = 0) {
            val intent = Intent(context, FriendListActivity::class.java)
            intent.putExtra(TAB_INDEX, index)
            intent.putExtra(FOLLOW_COUNT, followCount)
            intent.putExtra(FANS_COUNT, followerCount)
            intent.putExtra(FRIEND_COUNT, friendCount)
            context.startActivity(intent)
        }
    }

    /**
     * After onCreate, only a tab click writes this; a swipe changes the page without updating it.
     */
    internal var curIndex = PAGE_INDEX_FOLLOWING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.let {
            // With no extra the default is the following page; for example an extra of 5 fails the
            // range check below and becomes 2.
            curIndex = it.getIntExtra(TAB_INDEX, PAGE_INDEX_FOLLOWING)
            if (curIndex < 0 || curIndex >= 3) {
                curIndex = PAGE_INDEX_FOLLOWING
            }
            followCount = it.getIntExtra(FOLLOW_COUNT, 0)
            fansCount = it.getIntExtra(FANS_COUNT, 0)
            friendCount = it.getIntExtra(FRIEND_COUNT, 0)
        }
        // initViews must run after setContentView and after the extras are read, since it uses the
        // bound views, copies the counts into the adapter and selects curIndex.
        initViews()
        bind()
    }

    private fun initViews() {
        // The bar may be null, in which case no title or settings icon is set; the icon opens the
        // settings dialog.
        zpNavigationBar?.apply {
            title(getString(R.string.live2_media_contacts))
            endIcon(R.drawable.ic_common_settings) { view ->
                UserInfoSettingDialog().show(supportFragmentManager)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }.endIconShowGone(true)
        }
        val list = listOf(
            getString(R.string.live_profile_friends),
            getString(R.string.live_profile_fans),
            getString(R.string.live2_profile_followed_person)
        )
        val commonNavigator = CommonNavigator(this)
        // In adjust mode the titles share the strip's full width in proportion to getTitleWeight.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                // With weights 1, 2 and 2, the first tab gets 1/5 of the width and each of the
                // others gets 2/5.
                return if (MultiLanguage.isKz()) {
                    when (index) {
                        1, 2 -> 2.0f // 哈萨克语下第二、三段占两倍宽度
                        else -> 1.0f
                    }
                } else {
                    super.getTitleWeight(context, index)
                }
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                return FollowsPagerTitleView(context).apply {
                    setText(list[index])
                    // Allowing two lines lets a long title wrap instead of being cut off in a
                    // narrow tab.
                    textView.maxLines = 2

                    // Normal and selected sizes are equal, so selection only changes the text
                    // colour, not its size.
                    mNormalTextSize = getTitleSize()
                    mSelectedTextSize = getTitleSize()

                    mNormalColor = Color.parseColor("#b4b7c0")
                    mSelectedColor = Color.parseColor("#25252f")

                    setPadding(0,0,0, 6.dp)

                    // Setting the pager's item scrolls it, and the page callback below then moves
                    // the indicator; no indicator call is needed here.
                    setOnClickListener {
                        curIndex = index
                        binding.viewPager.currentItem = curIndex
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth below rather than the
                    // title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = dp2px(16).toFloat()
                    lineHeight = dp2px(3f).toFloat()
                    roundRadius = dp2px(1.5f).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(LiveColorUtils.getMainColor())
                }
            }

            private fun getTitleSize(): Float {
                return 14f
            }
        }

        binding.magicIndicator.navigator = commonNavigator
        val adapter = FriendListPagerAdapter(this).apply {
            // The list is cleared before filling so it holds exactly three counts, indexed by
            // page.
            countList.apply {
                clear()
                add(friendCount)
                add(fansCount)
                add(followCount)
            }
        }

        binding.viewPager.adapter = adapter

        // All three events are passed on so the indicator follows the drag offset during a swipe,
        // not just the final page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
        // A limit of 2 keeps all three pages alive from any position.
        binding.viewPager.offscreenPageLimit = 2
        // false jumps straight to the chosen page without animating through the pages in between.
        binding.viewPager.setCurrentItem(curIndex, false)
    }

    private fun bind() {

    }
}
