/*
 * Hosts two demo fragments in a ZPViewPager2 with a MagicIndicator tab strip above it.
 * onCreateView inflates the binding, then initViews in onViewCreated sets the pager adapter,
 * builds the navigator and binds the pager to the indicator. tabList and the fragments list are
 * matched by index, so titles and pages must stay in the same order and length. Tab clicks drive
 * the pager through a position callback.
 */
package com.dorbetia.baseui.demo

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.getDp
import com.dorbetia.baseui.demo.databinding.FragmentGradientShapeDemoBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.widget.ZPViewPager2
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.sawa.base.extension.getColorCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class GradientOrShapeViewDemoFragment : BaseFragment() {
    /**
     * Valid only from onCreateView onward; reading it earlier throws.
     */
    private lateinit var binding: FragmentGradientShapeDemoBinding
    private val tabList = listOf(
        "BackgroundShapeFrameLayout",
        "GradientView",
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGradientShapeDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() = binding.run {
        // These instances act only as class templates; PagerAdapter builds new ones from their
        // classes.
        val fragments = listOf(
            BackgroundShapeDemoFragment(),
            GradienViewFragment(),
        )
        binding.viewPager.adapter = PagerAdapter(this@GradientOrShapeViewDemoFragment, fragments)
        setupIndicator(requireContext(), tabList, indicator, viewPager)
    }

    private fun setupIndicator(
        context: Context,
        tabList: List<String>,
        indicator: MagicIndicator,
        viewPager: ZPViewPager2
    ) {
        indicator.navigator = DemoNavigator(context, tabList, indicator) {
            viewPager.setCurrentItem(it, true)
        }
        viewPager.bind(indicator)
    }

    class DemoNavigator(
        context: Context,
        tabList: List<String>,
        val indicator: MagicIndicator,
        onClick: (position: Int) -> Unit,
    ) :
        CommonNavigator(context) {

        init {
            // With adjustMode off, titles keep their natural width instead of being spread evenly
            // across the strip.
            this.adjustMode = false
            this.adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = tabList.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val view = FollowsPagerTitleView(context)
                    view.text = tabList[index]
                    // Normal and selected sizes and colors are equal, so the current tab is marked
                    // only by the indicator fill behind it.
                    view.mNormalTextSize = 12f
                    view.mSelectedTextSize = 12f
                    view.setPadding(10.getDp(), 0, 10.getDp(), 0)
                    view.mNormalColor = Color.parseColor("#555555")
                    view.mSelectedColor = Color.parseColor("#555555")
                    view.setOnClickListener {
                        // The index is captured per title view; for example, tapping the second
                        // tab calls onClick(1), which smooth-scrolls the pager to page 1.
                        onClick(index)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    return view
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return WrapPagerIndicator(context).also {
                        it.setFillColor(getColorCompat(com.dorbetia.base.library.R.color.black_tran_010))
                        it.setHorizontalPadding(0)
                        it.setVerticalPadding(0)
                    }
                }
            }
        }

    }

    /**
     * Supplies one page per template fragment, so the page count equals the fragments list size.
     */
    private class PagerAdapter(
        fm: Fragment,
        val fragments: List<Fragment> = listOf(),
    ) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            // Each call creates a new instance of the template's class through its no-arg
            // constructor, so a page rebuilt after being destroyed gets a fresh fragment. A class
            // without such a constructor throws here.
            return fragments[position].javaClass.getDeclaredConstructor().newInstance()
        }
    }
}
