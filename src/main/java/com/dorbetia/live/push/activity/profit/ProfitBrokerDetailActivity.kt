/*
 * Shows streamer profit details on two tabs: a MagicIndicator strip built from a CommonNavigator
 * over a ViewPager2 that holds two ProfitBrokerDetailFragment pages, plus a pull-to-refresh
 * layout. Tapping a tab sets the pager's current item, and bind couples pager and indicator so
 * swipes move the tab selection. Pull-to-refresh looks up the current page through the adapter's
 * position-to-fragment map and calls loadData(true). That fragment's loadFinishListener then stops
 * the spinner. The map is filled when the pager creates a page or, after a restore, when the page
 * is found by its tag.
 */
package com.dorbetia.live.push.activity.profit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.base.widget.shadow.ShadowDrawable
import com.dorbetia.live.databinding.ActivityProfitBrokerDetailBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.dorbetia.live.base.utils.setAntiShakeListener
import java.util.HashMap

class ProfitBrokerDetailActivity : RTLSupportActivity() {

    // Inflates the binding and sets its root as the content view on first access
    private val binding: ActivityProfitBrokerDetailBinding by lazy {
        val binding = ActivityProfitBrokerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ProfitBrokerDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs the lazy inflation, so the views exist before initView uses
        // them.
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // The navigation bar is nullable, so the title is set only when one is present.
        zpNavigationBar?.title(R.string.live2_profit_streamer_overview)
        // Index order matches pager positions: index 0 is the has-profit tab and index 1 the
        // no-level tab.
        val titles = listOf(
            getString(R.string.live2_profit_tab_has_profit),
            getString(R.string.live2_profit_tab_no_level)
        )
        CommonNavigator(context).apply {
            // With adjustMode off, tabs keep their own width instead of being stretched to fill
            // the strip.
            adjustMode = false
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return TabTitleView(context).apply {
                        text = titles[index]
                        TextViewCompat.setLineHeight(this, getDp(18))
                        setAntiShakeListener {
                            // The indicator follows because bind links it to the pager.
                            binding.viewPager.currentItem = index
                        }
                    }
                }

                // There is no indicator line. Selection is shown only by TabTitleView's color and
                // background.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            binding.magicIndicator.navigator = this
        }
        (ProfitBrokerAdapter(this)).let {
            binding.viewPager.adapter = it
            binding.viewPager.bind(binding.magicIndicator)
            // Opens on position 1, the no-level tab, which createFragment builds with argument 1.
            binding.viewPager.currentItem = 1
            binding.layoutRefresh.setOnRefreshListener {
                // Only the visible page reloads. The map lookup returns null if that page has
                // neither been created nor found by tag.
                it.getFragment(binding.viewPager.currentItem)?.loadData(true)
            }
        }
    }

    private inner class ProfitBrokerAdapter(fragmentManager: FragmentActivity) : FragmentStateAdapter(fragmentManager) {

        /**
         * Holds the fragment for each position so refresh can reach the page.
         */
        private val fragments = HashMap<Int, ProfitBrokerDetailFragment>()

        /**
         * A page restored with the activity is not made by createFragment, so it is taken from
         * the fragment manager by the pager's tag and given the finish listener then.
         */
        fun getFragment(position: Int) = fragments[position]
            ?: (supportFragmentManager.findFragmentByTag("f${getItemId(position)}") as? ProfitBrokerDetailFragment)?.also {
                // Caching the recovered fragment lets later lookups skip the tag search.
                fragments[position] = it
                it.loadFinishListener = { binding.layoutRefresh.isRefreshing = false }
            }

        override fun createFragment(position: Int): Fragment {
            // Position 0 maps to create(2). Every other position, which here is only 1, maps to
            // create(1).
            val fragment = when (position) {
                0 -> ProfitBrokerDetailFragment.create(2)
                else -> ProfitBrokerDetailFragment.create(1)
            }
            fragments[position] = fragment
            // Clears the refresh spinner when this page reports its load is finished.
            fragment.loadFinishListener = {
                binding.layoutRefresh.isRefreshing = false
            }

            return fragment
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Turns off the overscroll glow on the pager's inner RecyclerView.
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        override fun getItemCount(): Int {
            // Fixed at two pages, matching the two entries in titles.
            return 2
        }
    }

    /**
     * Tab label with centered text, 11dp side padding and a 28dp height, using the current app
     * typeface.
     */
    inner class TabTitleView(ctx: Context) : ColorFlipPagerTitleView(ctx) {

        init {
            gravity = Gravity.CENTER
            typeface = TypeFaceHelper.getCurrentTypeface()
            setPadding(getDp(11), 0, getDp(11), 0)
            // Normal and selected sizes are equal, so selection changes only the text color and
            // the background.
            setNormalTextSize(12f)
            setSelectedTextSize(12f)
            setNormalColor(getColorCompat(com.dorbetia.base.library.R.color.T_300))
            setSelectedColor(getColorCompat(com.dorbetia.base.library.R.color.T_100))
            setIncludeFontPadding(false)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, getDp(28))
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            // Gives the selected tab a white background with a black shadow, with getDp(16) and
            // getDp(2) as the size arguments.
            ShadowDrawable.setShadowDrawable(
                this, Color.WHITE, getDp(16), Color.parseColor("#FF000000"),
                getDp(2), 0, 0, 0
            )
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            // Replaces the shadow drawable set in onSelected, so only the selected tab carries it.
            setBackgroundResource(com.dorbetia.base.library.R.color.transparent)
        }

    }

}
