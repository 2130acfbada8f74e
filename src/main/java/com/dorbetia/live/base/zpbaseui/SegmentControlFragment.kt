/*
 * Shows the same three tab labels in four widgets that follow one horizontal pager: a navigation
 * bar indicator, a popup navigation bar that gets only the first two labels, a MagicIndicator with
 * a rounded white selection pill, and a ViewPager2 whose pages just print each label.
 * onViewCreated builds the widgets first and then loads the pager data. The pager relays its
 * scroll events to the MagicIndicator by hand, while the navigation bar is tied to the pager
 * through bind. refreshUI reloads the pager, re-translates the labels and returns to the first
 * page.
 */
package com.dorbetia.live.base.zpbaseui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.ZpBaseUiIndicatorBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.ZPViewPager2
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarIndicator
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarPopupIndicator
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.dpf
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class SegmentControlFragment : BaseFragment() , IRefreshUI {
    /**
     * The delegate builds the binding from the fragment's own layoutInflater, and onCreateView
     * just hands back its root.
     */
    private val binding by FragmentViewBindingDelegate(this) { ZpBaseUiIndicatorBinding.inflate(layoutInflater) }
    /**
     * Assigned only in setupViewPager. initData and refreshUI read it, so they must run after
     * initView or the lateinit access throws.
     */
    private lateinit var vpAdapter : RCommonAdapter<String>


    /**
     * Raw keys: the pager pages show these as they are, and the MagicIndicator translates them one
     * by one, while the navigation bars use tabList2.
     */
    private val tabList = listOf("个人号", "直播号", "微博号")

    // Rebuilt on every access so the language strings follow the current locale
    private val tabList2: List<String>
        get() = tabList.mapIndexed { index, _ ->
            UIDetailActivity.getLanguageString(if (index==1) "两行两行两行两行两行两行两行" else tabList[index])
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first because setupViewPager inside it assigns vpAdapter, which
        // initData then fills.
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    private fun initView() {
        val indicator1 = binding.navigationIndicator
        val indicator2 = binding.indicator
        val viewPager = binding.viewPager
        setupIndicator1(indicator1, viewPager)
        setupIndicator2(indicator2, viewPager)
        setupViewPager(viewPager, indicator2)

        binding.navigationBarPopup.navigationIndicator.apply {
            // subList(0, 2) keeps the first two labels and needs tabList2 to hold at least two
            // entries; it holds three.
            setTabList(tabList2.subList(0, 2))
        }

        binding.navigationBarPopup.apply {
            // The left icon's click only shows a toast.
            leftIcon {
                toast("left icon")
            }
        }
    }

    private fun initData() {
        vpAdapter.addDatas(tabList, true)
    }

    private fun setupViewPager(viewPager: ZPViewPager2, indicator2: MagicIndicator) {
        // Each page inflates item_demo_text and sets its tv_text to the string at that position,
        // so pages show the untranslated keys.
        vpAdapter = object: RCommonAdapter<String>(requireContext(), R.layout.item_demo_text) {
            override fun convert(vh: RCommonViewHolder, position: Int) {
                vh.itemView.findViewById<TextView>(R.id.tv_text).text = getItem(position)
            }
        }
        viewPager.adapter = vpAdapter
        // The MagicIndicator has no other link to the pager, so each scroll, selection and
        // scroll-state event is relayed to move its selection pill.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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
        // Runs while the adapter is still empty; the items arrive later in initData.
        viewPager.setCurrentItem(0, false)
        // The navigation bar indicator follows the pager through bind, unlike indicator2, which is
        // fed by the callback above.
        viewPager.bind(binding.navigationIndicator)
    }

    private fun setupIndicator1(
        navigationBarIndicator: NavigationBarIndicator,
        viewPager: ZPViewPager2
    ) {
        updateTabList(navigationBarIndicator)
    }

    private fun updateTabList(navigationBarIndicator: NavigationBarIndicator) {
        navigationBarIndicator.setTabList(tabList2)
    }

    /**
     * size keeps the first entries; refreshUI passes 2, and any size above three throws.
     */
    private fun updateTabList(navigationBarIndicator: NavigationBarPopupIndicator, size: Int) {
        navigationBarIndicator.setTabList(tabList2.subList(0, size))
    }



    private fun setupIndicator2(magicIndicator: MagicIndicator, viewPager: ZPViewPager2) {
        val commonNavigator = CommonNavigator(requireContext())
        // Adjust mode spreads the titles across the navigator's width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // One title per raw key, so three.
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val pagerTitleView = FollowsPagerTitleView(requireContext())
                // Translates tabList directly, so the second title uses its own key rather than
                // the longer text that tabList2 puts at index 1.
                pagerTitleView.text = UIDetailActivity.getLanguageString(tabList[index])
                // Normal and selected sizes are equal, so only color marks the selected tab: gray
                // #b2b2b2 versus black at alpha 0xcc.
                pagerTitleView.mNormalTextSize = 12f
                pagerTitleView.mSelectedTextSize = 12f
                pagerTitleView.setPadding(10.dp, 0, 10.dp, 0)
                pagerTitleView.mNormalColor = Color.parseColor("#b2b2b2")
                pagerTitleView.mSelectedColor = Color.parseColor("#cc000000")
                pagerTitleView.setOnClickListener {
                    // Tapping a title scrolls the pager with animation, and the relay callback
                    // then moves this indicator.
                    viewPager.setCurrentItem(index, true)
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // A white pill wraps the selected title, with zero padding and a 14dp corner
                // radius.
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.WHITE
                indicator.horizontalPadding = 0
                indicator.verticalPadding = 0
                indicator.roundRadius = 14.dpf
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    override fun refreshUI() {
        // Reloads the pager with the same call and flag as initData.
        vpAdapter.addDatas(tabList, true)
        val indicator1 = binding.navigationIndicator
        // Both bars get freshly translated labels because tabList2 is rebuilt on each read.
        updateTabList(indicator1)

        updateTabList(binding.navigationBarPopup.navigationIndicator, 2)

        // Makes the navigator rebuild its title views, which calls getTitleView and
        // getLanguageString again.
        binding.indicator.navigator.notifyDataSetChanged()
        // Goes back to the first page without animation, matching the starting state.
        binding.viewPager.setCurrentItem(0, false)
    }
}
