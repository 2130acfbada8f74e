/*
 * Hosts a two-page ViewPager2 demo with a scrollable title strip above it. initViews builds the
 * page fragments and hands them to PagerAdapter. setupIndicator then installs DemoNavigator on the
 * MagicIndicator, so a tapped title calls setCurrentItem with smooth scrolling, and binds the
 * pager back to the indicator. Titles come from tabList and pages from the fragments list, matched
 * by index, so both lists must keep the same order and length.
 */
package com.dorbetia.live.base.zpbaseui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.FragmentGradientShapeDemoBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.widget.ZPViewPager2
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.live.extension.getDp
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class GradientOrShapeViewDemoFragment : BaseFragment() {

    private lateinit var binding: FragmentGradientShapeDemoBinding
    /**
     * Tab titles by page index: entry 0 labels BackgroundShapeFragment and entry 1 labels
     * GradienViewFragment.
     */
    private val tabList = listOf("BackgroundShapeFrameLayout", "GradientView")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself. binding is assigned here, before onViewCreated reads it in initViews.
        binding = FragmentGradientShapeDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val fragments = listOf(
            BackgroundShapeFragment(),
            GradienViewFragment()
        )
        binding.viewPager.adapter = PagerAdapter(this, fragments)
        // indicator
        setupIndicator(
            requireContext(),
            tabList,
            binding.indicator, binding.viewPager
        )
    }

    private fun setupIndicator(
        context: Context, tabList: List<String>,
        indicator: MagicIndicator,
        viewPager: ZPViewPager2
    ) {
        // The lambda receives the tapped title's index and passes it straight to the pager as the
        // target page.
        indicator.navigator = DemoNavigator(context, tabList, indicator) {
            viewPager.setCurrentItem(it, true)
        }
        viewPager.bind(indicator)
    }

    class DemoNavigator(
        context: Context,
        tabList: List<String>,
        val indicator: MagicIndicator,
        onClick: (Int) -> Unit
    ): CommonNavigator(context){
        init {
            // With adjustMode off, titles keep their own padded width rather than being stretched
            // to share the navigator's width.
            adjustMode = false
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabList.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return FollowsPagerTitleView(context).apply {
                        text = tabList[index]
                        // Normal and selected sizes and colors are identical, so the selected tab
                        // is marked only by the WrapPagerIndicator fill drawn behind it.
                        mNormalTextSize = 12f
                        mSelectedTextSize = 12f
                        setPadding(10.getDp(), 0, 10.getDp(), 0)
                        mNormalColor = Color.parseColor("#555555")
                        mSelectedColor = Color.parseColor("#555555")
                        setOnClickListener {
                            onClick.invoke(index)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return WrapPagerIndicator(context).apply {
                        fillColor = ContextCompat.getColor(this@DemoNavigator.context, R.color.black_tran_010)
                        // Zero padding makes the filled indicator hug the selected title view's
                        // bounds.
                        horizontalPadding = 0
                        verticalPadding = 0
                    }
                }
            }
        }
    }

    private class PagerAdapter(
        fm: Fragment,
        val fragments: List<Fragment> = emptyList()
    ) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int = fragments.size
        /**
         * Positions map directly into the list and return the instances built in initViews rather
         * than creating new ones.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
