/*
 * Shows a two-tab screen, with the gift wall at index 0 and the medal wall at index 1, inside a
 * ViewPager2 under a MagicIndicator tab strip. create() stores the medal list, isSelf, accountId
 * and showRuleBtn in the arguments. initView() reads them back, builds the tab strip and attaches
 * the pager adapter, which hands them to the child pages. For the user's own profile, a red-point
 * LiveData shows or hides a badge on the first tab. onViewCreated must run initView() before
 * observe(), because observe() checks isSelf, which is only set from the arguments.
 */
package com.dorbetia.live.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.BadgeView
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.databinding.FragmentAchievementBinding
import com.dorbetia.live.fragment.giftwall.GiftWallFragment
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

class AchievementFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentAchievementBinding
    /**
     * Stays null until the navigator builds the title at index 0, which is why the observer uses
     * ?.
     */
    var badgeView: BadgeView? = null
    /**
     * Holds the medals for MedalWallFragment; if the arguments lack the list, it becomes an empty
     * list.
     */
    private var dataList: ArrayList<IconItem> = ArrayList()
    private var isSelf: Boolean = false
    private var showRuleBtn: Boolean = false
    /**
     * May be null; it goes unchanged to GiftWallFragment.create.
     */
    private var accountId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAchievementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun observe() {
        if (isSelf) {
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; true shows
            // the badge and false hides it.
            ImRedPointPolicy.giftWallRpLiveData.observe(viewLifecycleOwner, DefaultObserver<Boolean> {
                badgeView?.visibility = if (it) View.VISIBLE else View.GONE
            })
        }
    }

    private fun initView() {
        arguments?.let {
            // A missing list falls back to an empty list, so the medal page never gets null.
            dataList = it.getParcelableArrayList(KEY_MEDAL_DATA) ?: arrayListOf()
            isSelf = it.getBoolean(KEY_SELF, false)
            accountId = it.getString(KEY_ACCOUNT_ID)
            showRuleBtn = it.getBoolean(KEY_SHOW_RULE_BTN, false)
        }
        // This local list of the two tab titles shadows the medal field; inside the navigator
        // adapter, dataList means these titles.
        val dataList =
            listOf(getString(R.string.gift_wall_title), getString(R.string.medal_wall_title))
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the two titles across the strip's width instead of letting it
        // scroll.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return dataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val colorFlipPagerTitleView = ColorFlipPagerTitleView(context).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    typeface = TypeFaceHelper.getCurrentTypeface()
                    text = dataList[index]
                    setNormalTextSize(14.0f)
                    setSelectedTextSize(14.0f)
                    normalColor = Color.parseColor("#B7A28F")
                    selectedColor = Color.parseColor("#FFE0C3")
                    includeFontPadding = false
                }
                // Only the gift-wall tab gets a badge wrapper; the other tab returns the plain
                // title view.
                return if (index == 0) {
                    // Each build of title 0 replaces the shared badgeView field, so the observer
                    // drives the most recent badge.
                    badgeView = BadgeView(context).apply {
                        setTextSize(5f)
                        visibility = View.GONE
                    }
                    BadgePagerTitleView(context).apply {
                        innerPagerTitleView = colorFlipPagerTitleView
                        badgeView = this@AchievementFragment.badgeView
                        // The badge stays up when its tab is clicked; only the red-point LiveData
                        // hides it.
                        setAutoCancelBadge(false)
                        // Anchors the badge to the right edge of the text and 2dp below the
                        // title's top.
                        setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0))
                        setYBadgeRule(BadgeRule(BadgeAnchor.TOP, 2f.dp))
                        // A tap on a title switches the pager page, then reports the click to
                        // Sensors analytics.
                        setOnClickListener {
                            binding.viewPager.currentItem = index
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                } else {
                    colorFlipPagerTitleView.setOnClickListener {
                        binding.viewPager.currentItem = index
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    colorFlipPagerTitleView
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY keeps the underline at the fixed 28dp width, whatever the title
                    // width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setLineWidth(28f.dpf)
                    setLineHeight(3f.dpf)
                    roundRadius = 1.5f.dpf
                    // During a swipe the line's start accelerates and its end decelerates, so the
                    // bar stretches and then catches up.
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(Color.parseColor("#FFC189"))
                }
            }

        }
        binding.magicIndicator.navigator = commonNavigator
        // With a limit of 2 and only two pages, both pages stay alive when the user switches tabs.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = AchievementPagerAdapter(this)
        binding.viewPager.bind(binding.magicIndicator)
        // The screen always opens on the gift wall tab.
        binding.viewPager.currentItem = 0
    }

    /**
     * This and the next three overrides forward lifecycle and visibility changes to the Sensors
     * fragment tracker.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    /**
     * The parameter is the host Fragment, so the pages live in this fragment's child fragment
     * manager and follow its lifecycle.
     */
    private inner class AchievementPagerAdapter(fragmentManager: Fragment) :
        FragmentStateAdapter(fragmentManager) {

        /**
         * Position 0 builds the gift wall; any other position builds the medal wall from the medal
         * field, not from the title list.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            when (position) {
                0 -> {
                    fragment =
                        GiftWallFragment.create(accountId, isSelf, showRuleBtn)
                }
                else -> {
                    fragment = MedalWallFragment.create(
                        dataList,
                        isSelf
                    )
                }
            }
            return fragment
        }

        override fun getItemCount(): Int {
            // Fixed at 2, which must match the two titles built in initView so tabs and pages stay
            // in step.
            return 2
        }
    }

    /**
     * create() writes under these keys and initView() reads under them; if the two sides differ, a
     * value falls back to its default.
     */
    companion object {
        const val KEY_MEDAL_DATA = "data"
        const val KEY_SELF = "self"
        const val KEY_ACCOUNT_ID = "accountId"
        const val KEY_SHOW_RULE_BTN = "showRuleBtn"

        /**
         * The medal list, isSelf, accountId and showRuleBtn go into the arguments bundle, which
         * initView() reads back.
         */
        fun create(
            dataList: ArrayList<IconItem>,
            isSelf: Boolean,
            accountId: String?,
            showRuleBtn: Boolean = false,
        ): AchievementFragment {
            return AchievementFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_MEDAL_DATA, dataList)
                    putBoolean(KEY_SELF, isSelf)
                    putString(KEY_ACCOUNT_ID, accountId)
                    putBoolean(KEY_SHOW_RULE_BTN, showRuleBtn)
                }
            }
        }
    }
}
