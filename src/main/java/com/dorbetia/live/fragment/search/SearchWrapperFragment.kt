/*
 * Hosts three search result tabs (all, users, rooms) in a ViewPager2 with a title indicator, and
 * routes search results into them. Its owner pushes results through setAccount, setRooms and
 * setDistributeRoomResult, which write into each tab's LiveData. Each tab's observers then update
 * its own list and title. updateNavigator re-reads the titles after each write. After a restore,
 * the tab fragments are looked up in childFragmentManager, so the existing instances are reused
 * rather than new ones made.
 */
package com.dorbetia.live.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.library.R
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.widget.navigator.TitleNavigatorAdapter
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.live.bean.search.SearchRoomsResult
import com.dorbetia.live.databinding.FragmentSearchWrapperBinding
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.teledata.SaUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 全局搜索Wrapper容器
 */
class SearchWrapperFragment : BaseFragment() {
    private lateinit var binding: FragmentSearchWrapperBinding

    /**
     * Tab order is fixed at 0 = all, 1 = users, 2 = rooms; the switch-tab mapping in observe() and
     * the tracked tab names both rely on it.
     */
    private val pagerAdatper by lazy {
        PagerAdapter(this)
            .apply {
                fragments.addAll(listOf(searchAllFragment,
                    searchOnlyUserFragment, searchOnlyRoomsFragment))
                fragments.forEach { it.saFrom = "全局搜索" }
            }
    }
    private var navigatorAdapter: TitleNavigatorAdapter? = null
    val searchAllFragment by lazy { restoredTab<SearchAllFragment>() ?: SearchAllFragment() }
    val searchOnlyUserFragment by lazy { restoredTab<SearchOnlyUserFragment>() ?: SearchOnlyUserFragment() }
    val searchOnlyRoomsFragment by lazy { restoredTab<SearchOnlyRoomsFragment>() ?: SearchOnlyRoomsFragment() }

    /**
     * A detached fragment has no usable childFragmentManager, so it returns null and a new tab is
     * created.
     */
    private inline fun <reified T : BaseSearchFragment> restoredTab(): T? =
        if (host == null) null else childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchWrapperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observe()
    }

    private fun initViews() {
        // A limit of 4 covers all three tabs, so none is destroyed when the user swipes away from
        // it.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = pagerAdatper
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // ViewPager2 reports the initial page once on attach; this flag keeps that report from
            // being tracked as a tab click.
            private var isFirst = true
            override fun onPageSelected(position: Int) {
                if (isFirst.not()) {
                    val list = pagerAdatper.fragments.map { it.saTab }
                    SaUtils.track(SaPage.SearchResultTabClick, SaData()
                        .putString(SaCol.TYPE, list[position]))
                }
                isFirst = false
            }
        })
        navigatorAdapter = TitleNavigatorAdapter.Builder(
            defaultTextColor = getColorGlobal(R.color.black_tran_080),
            selectedColor = getColorGlobal(R.color.live_main_color),
            listener = { i ->
                binding.viewPager.currentItem = i
            }
        ).apply { padding = getDpf(4) }.build()
        binding.indicator.navigator = CommonNavigator(context).apply {
            setAdapter(navigatorAdapter)
        }
        binding.viewPager.bind(binding.indicator)
        // Sets the initial titles before any results arrive.
        updateNavigator()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the wrapper empties every tab, so a stale search is not shown when it reappears.
        if (hidden) {
            pagerAdatper.fragments.forEach { it.cleaSearhResult() }
        }
    }

    private fun observe() {
        searchAllFragment
            .switchTabLiveData.observe(viewLifecycleOwner, DefaultObserver {
                // 0 opens the users tab and 1 opens the rooms tab; any other value is ignored.
                when (it) {
                    0 -> {
                        binding.viewPager.currentItem = 1
                    }
                    1 -> {
                        binding.viewPager.currentItem = 2
                    }
                }
            })
    }

    private fun updateNavigator() {
        // LiveData's setValue reaches active observers synchronously, so a title updated in a
        // tab's observer is already current when it is read here.
        navigatorAdapter?.setTitles(pagerAdatper.fragments.map { it.title })
    }

    private class PagerAdapter(fm: Fragment,
                               var fragments: MutableList<BaseSearchFragment> = mutableListOf())
        : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int = fragments.size

        /**
         * Returns the held instance rather than a new one, so the wrapper's references stay the
         * fragments that are shown.
         */
        override fun createFragment(position: Int): BaseSearchFragment = fragments[position]
    }

    fun setAccount(result: SearchAccountsResult) {
        // A first page feeds both the all tab and the users tab and refreshes the titles. Later
        // pages go only to the users tab, since only it pages.
        if (result.offset == 0) {
            searchAllFragment.searchUsersLiveData.value = result
            searchOnlyUserFragment.searchUsersLiveData.value = result
            updateNavigator()
        } else {
            searchOnlyUserFragment.searchUsersLiveData.value = result
        }
    }

    fun setRooms(result: SearchRoomsResult) {
        searchAllFragment.searchRoomsLiveData.value = result
        searchOnlyRoomsFragment.searchRoomsLiveData.value = result
        updateNavigator()
    }

    fun setDistributeRoomResult(result: DistributeRoomResult) {
        // Unlike the other setters, this one uses postValue, so the value is delivered later on
        // the main thread.
        searchAllFragment.distributeRoomLiveData.postValue(result)
    }

}
