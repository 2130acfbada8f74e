/*
 * Builds a demo screen where one three-page ViewPager2 drives three tab widgets: a
 * NavigationBarIndicator, a MagicIndicator styled with rounded titles, and a popup navigation bar
 * showing two titles. Views come from a shared binding. initView wires the indicators and creates
 * the page adapter, and initData then fills the adapter, so the two must run in that order. Titles
 * pass through getLanguageString every time tabList2 is read. refreshUI reruns every data source
 * in turn so the tabs and pages pick up new text after a language change.
 */
package com.dorbetia.baseui.demo

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.base.databinding.ZpBaseUiIndicatorBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.widget.ZPViewPager2
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.UIDetailActivityUtils
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarIndicator
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarPopupIndicator
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class SegmentControlFragment : BaseFragment(), IRefreshUI {
    private val binding: ZpBaseUiIndicatorBinding by viewBinding()

    /**
     * Titles for the pages and the MagicIndicator; its size of three sets both the page count and
     * the navigator's getCount.
     */
    private val tabList = listOf("个人号", "直播号", "微博号")

    // The second tab gets a long title to show a two-line label
    private val tabList2: List<String> get() = tabList.mapIndexed { index, _ ->
        UIDetailActivityUtils.getLanguageString(
            if (index == 1) "两行两行两行两行两行两行两行" else tabList[index]
        )
    }

    /**
     * Assigned only inside setupViewPager; initData and refreshUI read it, so calling either
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var vpAdapter: RCommonAdapter<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first because it creates vpAdapter, which initData then fills.
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun initView() {
        val indicator1 = binding.navigationIndicator
        val indicator2 = binding.indicator
        val viewPager = binding.viewPager

        setupIndicator1(indicator1, viewPager)
        setupIndicator2(indicator2, viewPager)
        setupViewPager(viewPager, indicator2)

        // subList(0, 2) keeps the plain first title and the long second title; any bound above
        // three would throw IndexOutOfBoundsException.
        binding.navigationBarPopup.navigationIndicator.setTabList(tabList2.subList(0, 2))
        binding.navigationBarPopup.leftIcon {
            Toasty.showShort("left icon")
        }
    }

    private fun initData() {
        // Loads the raw tabList strings as page data, one page per title.
        vpAdapter.addDatas(tabList, isClear = true)
    }

    private fun setupViewPager(viewPager: ZPViewPager2, indicator2: MagicIndicator) {
        // Each page inflates item_demo_text, and convert writes that position's tabList string
        // into tv_text, so pages show the untranslated title.
        vpAdapter = object : RCommonAdapter<String>(requireContext(), R.layout.item_demo_text) {
            override fun convert(vh: RCommonViewHolder, position: Int) {
                val text = getItem(position)
                vh.itemView.findViewById<TextView>(R.id.tv_text).text = text
            }
        }
        viewPager.adapter = vpAdapter

        // Forwards all three pager events to indicator2 unchanged, so its pill tracks both swipes
        // and title clicks.
        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicator2.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicator2.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                indicator2.onPageScrollStateChanged(state)
            }
        })
        // Jumps to page 0 without animation, so every indicator starts on the first tab.
        viewPager.setCurrentItem(0, false)

        // binding导航+viewPager
        val indicator1 = binding.navigationIndicator
        // The top navigation is linked to the pager here, after the adapter is set, while
        // setupIndicator1 only supplies its titles.
        viewPager.bind(indicator1)
    }

    private fun setupIndicator1(indicator: NavigationBarIndicator, viewPager: ZPViewPager2) {
        updateTabList(indicator)
    }

    private fun updateTabList(indicator: NavigationBarIndicator) {
        indicator.setTabList(tabList2)
    }

    /**
     * size must lie between 0 and 3; refreshUI passes 2 to match the two titles that initView
     * gives the popup.
     */
    private fun updateTabList(indicator: NavigationBarPopupIndicator, size: Int) {
        indicator.setTabList(tabList2.subList(0, size))
    }

    private fun setupIndicator2(indicator: MagicIndicator, viewPager: ZPViewPager2) {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                FollowsPagerTitleView(requireContext()).apply {
                    this.text = UIDetailActivityUtils.getLanguageString(tabList[index])
                    // Normal and selected sizes are both 12f, so selecting a tab changes only its
                    // colour, from #b2b2b2 to the semi-opaque black #cc000000.
                    mNormalTextSize = 12f
                    mSelectedTextSize = 12f
                    val padding = 10
                    // The value 10 goes through getDp for the left and right padding, and the top
                    // and bottom padding stay 0.
                    this.setPadding(padding.getDp(), 0, padding.getDp(), 0)
                    mNormalColor = Color.parseColor("#b2b2b2")
                    mSelectedColor = Color.parseColor("#cc000000")
                    // A click smooth-scrolls the pager to this index, and the page-change callback
                    // then moves the indicator.
                    setOnClickListener {
                        viewPager.setCurrentItem(index, true)
                    }
                    // This return exits getTitleView itself, not only the apply block, and hands
                    // back the configured title view.
                    return this
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // A white pill with zero horizontal and vertical padding and a corner radius of 14
                // passed through getDpf.
                return WrapPagerIndicator(context).apply {
                    fillColor = Color.WHITE
                    horizontalPadding = 0
                    verticalPadding = 0
                    roundRadius = 14.getDpf()
                }
            }
        }
        indicator.navigator = commonNavigator
    }

    /**
     * Refreshes the pages, the top titles, the two popup titles and the MagicIndicator titles,
     * then resets to page 0. Because tabList2 is a getter, each updateTabList call reruns
     * getLanguageString and picks up the current language.
     */
    override fun refreshUI() {
        vpAdapter.addDatas(tabList, isClear = true)
        updateTabList(binding.navigationIndicator)
        // 更新顶部
        updateTabList(binding.navigationBarPopup.navigationIndicator, 2)
        // Makes the navigator call getCount and getTitleView again, so the MagicIndicator titles
        // are rebuilt with fresh getLanguageString text.
        binding.indicator.navigator.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0, false)
    }
}
