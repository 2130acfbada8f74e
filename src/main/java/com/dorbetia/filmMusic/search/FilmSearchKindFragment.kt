/*
 * Hosts the search results, switching between a music result page and a film result page. When
 * FilmManager reports films as not visible, the pager and indicator are discarded and only a
 * SearchMusicFragment is placed directly into the root view. Otherwise a two-page ViewPager2 is
 * paired with a CommonNavigator title indicator. Tapping a title selects the matching page.
 */
package com.dorbetia.filmMusic.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.dpf
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.film.FilmManager
import com.dorbetia.film.search.FilmSearchResultFragment
import com.dorbetia.filmMusic.impl.R
import com.dorbetia.filmMusic.impl.databinding.FragmentFilmSearchKindBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.widget.navigator.TitleNavigatorAdapter
import com.dorbetia.sawa.base.extension.getColorGlobal
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FilmSearchKindFragment : BaseFragment() {

    val binding: FragmentFilmSearchKindBinding by FragmentViewBindingDelegate(this) {
        FragmentFilmSearchKindBinding.inflate(layoutInflater)
    }

    /**
     * Page order is fixed. Position 0 is music and position 1 is film results, matching the order
     * of the titles built in initView.
     */
    class FilmSearchKindAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    SearchMusicFragment()
                }
                1 -> {
                    FilmSearchResultFragment()
                }
                else -> {
                    // Only reachable if getItemCount and the position mapping drift apart.
                    throw IllegalArgumentException("Invalid position: $position")
                }
            }
        }

        override fun getItemCount(): Int {
            // Must stay equal to the number of titles passed to the navigator adapter.
            return 2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        if (FilmManager.isFilmVisible().not()) {
            // Drops the pager and indicator layout so the root holds only the music fragment.
            binding.root.removeAllViews()
            // After recreation the child fragment manager restores the previously added fragment
            // into R.id.root, so this check keeps a second copy from being stacked on top.
            if (childFragmentManager.findFragmentById(R.id.root) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.root, SearchMusicFragment())
                    .commitAllowingStateLoss()
            }
        } else {
            // With only two pages, a limit of 2 keeps both pages created while the user switches
            // tabs.
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.adapter =
                FilmSearchKindAdapter(this)
            // Index 0 is the music title and index 1 is the video title, mirroring the adapter
            // positions so a title tap opens the matching page.
            val titles = listOf(
                getString(com.dorbetia.resource.R.string.live2_music_title),
                getString(com.dorbetia.resource.R.string.live2_video_title)
            )

            val unselectColor = "#A4A4A8".toColorOrBlack()
            val selectColor = "#333333".toColorOrBlack()
            val mWidth = 3.dpf
            val mHeight = 16.dpf
            val mLineHeight = 1.5.dpf
            val mIndicatorColor = getColorGlobal(com.dorbetia.base.library.R.color.T_brand_1)
            // An empty array is passed for this builder argument.
            val mReselectWhenLayoutCallback = arrayOf<Int>()
            val onlySelectScale = false
            val commonNavigatorAdapter = TitleNavigatorAdapter.Builder(
                unselectColor,
                selectColor,
                16f,
                16f,
                mWidth,
                mHeight,
                mLineHeight,
                mIndicatorColor,
                mReselectWhenLayoutCallback,
                onlySelectScale,
                { index -> binding.viewPager.currentItem = index }
            ).build()
            commonNavigatorAdapter.setTitles(titles)
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = commonNavigatorAdapter
            binding.indicator.navigator = commonNavigator
            // Connects the pager and the indicator.
            binding.viewPager.bind(binding.indicator)
        }
    }

}
