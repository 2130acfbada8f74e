/*
 * Hosts a two-tab profile screen: a ViewPager2 that pages between the live and Weibo profile
 * fragments, with a MagicIndicator tab bar above it. onViewCreated sets up the pager first. The
 * pager forwards its scroll state, offsets and selection to the indicator. Then the indicator's
 * CommonNavigator is built, and its title views restyle their own tab, the indicator background
 * and the top background whenever the selection changes. TAB_COUNT, TAB_LIVE and TAB_WEIBO are
 * shared by the navigator adapter, the tab builder and the pager adapter, and any index outside
 * them throws.
 */
package com.dorbetia.live.home.profile

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dorbetia.live.R
import com.dorbetia.live.app.databinding.FragmentProfileBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.extension.getDpf
import com.blankj.utilcode.util.BarUtils
import com.lorrelix.social.xjfad.base.BaseFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ProfileFragment: BaseFragment() {
    companion object {
        private const val TAB_COUNT = 2
        private const val TAB_LIVE = 0
        private const val TAB_WEIBO = 1
        fun newInstance() = ProfileFragment()
    }

    val binding: FragmentProfileBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.let {
            setupViewPager(it, binding.indicator)
        }
        setupIndicator(binding.indicator, binding.viewPager)
    }

    private fun setupViewPager(pager: ViewPager2, indicator: MagicIndicator) {
        // With swiping off, pages change through a tab's click handler, which jumps directly with
        // setCurrentItem(index, false).
        pager.isUserInputEnabled = false
        pager.adapter = ProfilePagerAdapter(this)
        // These forwarded calls are what move the indicator's selection; its navigator then calls
        // onSelected and onDeselected on the tab views built in createTabView.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicator.onPageSelected(position)
            }
        })
    }

    private fun setupIndicator(indicator: MagicIndicator, pager: ViewPager2) {
        binding.indicator.let {
            // Adds the status bar height to the top margin from the layout so the tabs sit below
            // it; reassigning layoutParams makes the change take effect.
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin += BarUtils.getStatusBarHeight()
            it.layoutParams = params
        }
        // getIndicator returns null, so no sliding indicator line is drawn; the current tab is
        // shown only through the backgrounds and colors set in each title view's callbacks.
        CommonNavigator(requireContext()).apply {
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int = TAB_COUNT

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return createTabView(index, pager, indicator)
                }

                override fun getIndicator(context: Context?): IPagerIndicator? = null
            }
            indicator.navigator = this
        }
    }

    /**
     * Builds one tab: a FontTextView wrapped in a CommonPagerTitleView whose selection callbacks
     * restyle it. Each call creates its own drawables, with 14dp corners for tabs and 16dp corners
     * for the indicator bar. Both tabs assign indicator.background, so the bar's look follows
     * whichever tab was selected last.
     */
    private fun createTabView(index: Int, pager: ViewPager2, indicator: MagicIndicator): IPagerTitleView {
        val tabRadius = 14
        val tabNormalBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = tabRadius.getDpf()
            setColor(Color.parseColor("#FFFFFF"))
        }
        val tabPressedBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = tabRadius.getDpf()
            setColor(Color.parseColor("#66F4F1FF"))
        }
        val indicatorRadius = 16
        val indicatorPressedBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = indicatorRadius.getDpf()
            setColor(Color.parseColor("#33AE92FF"))
        }
        val indicatorNormalBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = indicatorRadius.getDpf()
            setColor(Color.parseColor("#7d343060"))
        }

        val textView = FontTextView(requireContext()).apply {
            // Only TAB_LIVE and TAB_WEIBO have titles; any other index throws
            // IllegalStateException from error().
            text = getString(when (index) {
                TAB_LIVE -> R.string.live2_live_tab_name
                TAB_WEIBO -> R.string.live2_weibo_tab_name
                else -> error("not support $index")
            })
            gravity = Gravity.CENTER
            includeFontPadding = false
            setTextSize(12f)
            setPadding(
                10.getDp(),
                6.5.getDp(),
                10.getDp(),
                6.5.getDp()
            )
            setOnClickListener { pager.setCurrentItem(index, false) }
        }
        // context here is the fragment's nullable context property, not the getTitleView
        // parameter; textView and the drawables are captured separately for each tab.
        return object : CommonPagerTitleView(context) {
            /**
             * This index is the position the navigator reports, and it shadows the outer index.
             * Each tab sets its own tab background, text color, indicator bar background and topBg
             * color, so the whole header switches its scheme with the selected tab.
             */
            override fun onSelected(index: Int, totalCount: Int) {
                super.onSelected(index, totalCount)
                textView.elevation = 1f
                when (index) {
                    TAB_LIVE -> {
                        textView.background = tabNormalBackground
                        textView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                com.im.R.color.T_brand_1
                            )
                        )
                        indicator.background = indicatorPressedBackground
                        binding.topBg.setBackgroundColor(Color.parseColor("#0aF8F5FF"))
                    }
                    TAB_WEIBO -> {
                        textView.background = tabPressedBackground
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                        indicator.background = indicatorNormalBackground
                        binding.topBg.setBackgroundColor(Color.parseColor("#5A576D"))
                    }
                }
            }

            /**
             * Clears the selected styling; the text color depends on which tab is deselected. For
             * example, tapping Weibo selects page 1, so the Weibo view gets onSelected(1) and the
             * Live view gets onDeselected(0), turning its text #99FFFFFF over the Weibo indicator
             * background.
             */
            override fun onDeselected(index: Int, totalCount: Int) {
                super.onDeselected(index, totalCount)
                textView.background = null
                textView.elevation = 0f
                when (index) {
                    TAB_WEIBO -> {
                        textView.setTextColor(Color.parseColor("#804539D1"))
                    }
                    TAB_LIVE -> {
                        textView.setTextColor(Color.parseColor("#99FFFFFF"))
                    }
                }
            }
        }.apply {
            // The text view fills the title view, so taps land on its click listener.
            setContentView(textView)
        }

    }

    /**
     * Creates a new page fragment for each position when ViewPager2 asks for it. Its count and
     * positions must match TAB_COUNT and the tab indices used by the navigator.
     */
    class ProfilePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = TAB_COUNT

        override fun createFragment(position: Int): Fragment = when (position) {
            TAB_LIVE -> LiveProfileFragment.newInstance()
            TAB_WEIBO -> WeiboProfileFragment.newInstance()
            else -> error("not support $position page")
        }
    }
}
