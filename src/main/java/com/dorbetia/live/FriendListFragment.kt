/*
 * Shows friends, fans and followed-people tabs over a ViewPager2, with a MagicIndicator title
 * strip kept in step with it. launch packs the start tab and three counts into arguments, and
 * onCreate reads them back. onCreateView inflates the binding, then initViews wires up the
 * navigation bar, the titles, the pager adapter and the page callback. The tab titles, the page
 * indexes and the adapter's countList all use the same order: friends 0, fans 1, following 2. Back
 * removes the fragment from its parent and posts PageBackEvent, or, with no parent, finishes the
 * activity.
 */
package com.dorbetia.live

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.activity.adapter.FriendListPagerAdapter
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.event.PageBackEvent
import com.dorbetia.live.base.fragment.RtlSupport
import com.dorbetia.live.base.zpbaseui.dialog.UserInfoSettingDialog
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.live.databinding.ActivityFriendListBinding
import com.dorbetia.live.event.OnLiveFriendViewHeightChange
import com.dorbetia.resource.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus

class FriendListFragment : Fragment(), RtlSupport {

    /**
     * These keys must equal the literal strings that launch writes, since the companion uses the
     * literals and not these instance fields.
     */
    private val FOLLOW_COUNT = "follow_count"
    private val FANS_COUNT = "fans_count"
    private val FRIEND_COUNT = "friend_count"
    private val TAB_INDEX = "tab_index"

    private val PAGE_NAME = "FriendList"

    private var followCount: Int = 0
    private var fansCount: Int = 0
    private var friendCount: Int = 0
    lateinit var binding: ActivityFriendListBinding
    /**
     * Changed only by the arguments or by a title click; swiping pages leaves it alone.
     */
    var curIndex = PAGE_INDEX_FOLLOWING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            curIndex = it.getInt(TAB_INDEX, PAGE_INDEX_FOLLOWING)
            // Any index outside 0..2 falls back to following; for example, 3 or -1 opens tab 2.
            // With no arguments, all counts stay 0.
            if (curIndex < 0 || curIndex >= 3) {
                curIndex = PAGE_INDEX_FOLLOWING
            }

            followCount = it.getInt(FOLLOW_COUNT, 0)
            fansCount = it.getInt(FANS_COUNT, 0)
            friendCount = it.getInt(FRIEND_COUNT, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = ActivityFriendListBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.zpuiNavigation
            .title(getString(R.string.live2_media_contacts))
            .endIcon(R.drawable.ic_common_settings) {
                // fragmentManager is null once the fragment is detached, and then no dialog is
                // shown.
                fragmentManager?.run {
                    // This version of the dialog has no report row, so there is nothing to hide.
                    UserInfoSettingDialog().fixHeight().show(this)
                }
            }.endIconShowGone(true)
            .startIcon {
                if (parentFragment != null) {
                    parentFragment?.childFragmentManager?.let {
                        // commitAllowingStateLoss avoids the exception a plain commit throws after
                        // the state is saved. The event is posted only when a child fragment
                        // manager was found.
                        it.beginTransaction().remove(this).commitAllowingStateLoss()
                        EventBus.getDefault().post(PageBackEvent(PAGE_NAME))
                    }
                } else activity?.finish()

            }
        // This order must match the page order and the countList order below.
        val mTitleList = listOf(
            getString(R.string.live_profile_friends),
            getString(R.string.live_profile_fans),
            getString(R.string.live2_profile_followed_person)
        )
        binding.magicIndicator.navigator = CommonNavigator(binding.root.context).apply {
            // In adjust mode, the titles share the full width by their weights.
            adjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = mTitleList.size
                override fun getTitleWeight(context: Context?, index: Int): Float {
                    return if (MultiLanguage.getLanguage() == Language.KZ_CN) {
                        // For KZ_CN, fans and following each get weight 2 and friends gets 1, so
                        // they take 2/5, 2/5 and 1/5 of the width.
                        if (index == 1 || index == 2) 2f else 1f
                    } else {
                        super.getTitleWeight(context, index)
                    }
                }
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return FollowsPagerTitleView(context).apply {
                        text = mTitleList[index]
                        textView.maxLines = 2
                        // Normal and selected sizes are equal, so selection changes only the
                        // color.
                        mNormalTextSize = getTitleSize()
                        mSelectedTextSize = getTitleSize()
                        mNormalColor = Color.parseColor("#b4b7c0")
                        mSelectedColor = Color.parseColor("#25252f")
                        setPadding(0, 0 ,0, 6.dp)
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                curIndex = index
                                // A click moves the pager without animation, and the pager
                                // callback then updates the indicator.
                                binding.viewPager.currentItem = index
                            }
                        })
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = 16f.dpf
                        lineHeight = 3f.dpf
                        // A radius of half the 3dp line height gives fully rounded ends.
                        roundRadius = 3f.dpf / 2f
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(LiveColorUtils.getMainColor())
                    }
                }

                private fun getTitleSize(): Float {
                    return 14f
                }

            }
        }

        // With no activity, no adapter is set and the pager stays empty.
        activity?.let { mActivity ->
            val adapter = FriendListPagerAdapter(mActivity).apply {
                this.countList.clear()
                this.countList.add(friendCount)
                this.countList.add(fansCount)
                this.countList.add(followCount)
                // The pager is not laid out yet, so this height is 0; the measured height is sent
                // later through post.
                height = binding.viewPager.height
            }
            binding.viewPager.adapter = adapter
            // The posted action runs only once the view is attached, so it reads the measured
            // height.
            binding.viewPager.post {
                EventBus.getDefault()
                    .post(OnLiveFriendViewHeightChange(binding.viewPager.height))
            }
        }

        // Passes every scroll, selection and state event to the indicator, so the line and the
        // title colors follow swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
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
        // A limit of 2 keeps all three pages alive whichever one is current.
        binding.viewPager.offscreenPageLimit = 2
        // Jumps to the start tab without animation.
        binding.viewPager.setCurrentItem(curIndex, false)
    }

    private fun bind() {

    }

    companion object {
        const val PAGE_INDEX_FRIENDS = 0
        const val PAGE_INDEX_FANS = 1
        const val PAGE_INDEX_FOLLOWING = 2

        fun launch(
            index: Int,
            followCount: Int = 0,
            followerCount: Int = 0,
            friendCount: Int = 0
        ): FriendListFragment {
            val bundle = Bundle()
            // The index is not checked here; onCreate clamps it. followerCount is stored as
            // fans_count.
            bundle.putInt("tab_index", index)
            bundle.putInt("follow_count", followCount)
            bundle.putInt("fans_count", followerCount)
            bundle.putInt("friend_count", friendCount)
            return FriendListFragment().apply { arguments = bundle }
        }
    }
}
