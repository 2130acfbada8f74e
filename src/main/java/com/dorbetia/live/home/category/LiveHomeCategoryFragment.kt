/*
 * Shows the home screen's category tabs as a ViewPager2 of per-category fragments, with a
 * MagicIndicator tab strip kept in step with the pager. When the view is created, the tab list is
 * built from a prefetched category response if one exists, or else from a single recommend tab. It
 * then asks LiveViewModel for the list and rebuilds the tabs whenever a response differs from the
 * last one. homeItems is the one tab order that both the pager adapter and the navigator read, so
 * updateData must run after every change to it. Page selection updates the selected flags and
 * title views and posts analytics, nearby and prefetch events on EventBus.
 */
package com.dorbetia.live.home.category

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.bean.LiveCategoryRspMsg
import com.dorbetia.live.bean.SelectOptionItem
import com.dorbetia.live.databinding.FragmentLiveHomeCategoryBinding
import com.dorbetia.live.home.LiveCategoryFragment
import com.dorbetia.live.home.bean.CategoryCommonTab
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.event.ClickCategoryEvent
import com.dorbetia.live.home.event.ClickNearByEvent
import com.dorbetia.live.home.event.HomeTabClickEvent
import com.dorbetia.live.home.event.PrefetchCategoryRoomEvent
import com.dorbetia.live.home.event.RefreshLiveCategoryEvent
import com.dorbetia.live.home.event.RefreshRoomListEvent
import com.dorbetia.live.home.follow.LiveFollowFragment
import com.dorbetia.live.home.nearby.LiveNearbyFragment
import com.dorbetia.live.home.recommend.LiveHomePrefetchHelper
import com.dorbetia.live.home.recommend.LiveRecommendFragment
import com.dorbetia.live.sa.event.LiveCategoryTabChangeEvent
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页-分类TAB
 */
class LiveHomeCategoryFragment : BaseFragment() {
    /**
     * Shared by every instance. hasLoadCategoryList and isLoadingCategoryList decide whether
     * onRefreshLiveCategoryEvent may start another request.
     */
    companion object {
        fun newInstance() = LiveHomeCategoryFragment()

        /**
         * These ids also serve as ViewPager2 stable item ids through getItemId, and createFragment
         * picks the fragment type from them. Any other id gets a LiveRoomListFragment.
         */
        const val ID_NEARBY = -1 //附近id
        const val ID_FOLLOW = -2 //关注
        const val ID_RECOMMEND = 0 //推荐

        /**
         * Reset in onCreate, set to true when a response is handled, and cleared by the error
         * observer so that a later refresh event can retry.
         */
        @Volatile
        var hasLoadCategoryList = false
        @Volatile
        var isLoadingCategoryList = false
        /**
         * Set in onStop; this class never sets it back to false.
         */
        var hasStop = false
        var curShowCategoryId = 0

        private const val TAG = "LiveHomeCategoryFragment"

        //预加载范围
        private const val PREFETCH_INTERVAL = 1
    }

    /**
     * Set by a tab click, which posts its own LiveCategoryTabChangeEvent. The onPageSelected that
     * follows then skips posting a second one and clears the flag.
     */
    private var isClickTab = false
    private var pagerAdapter: LiveHomePagerAdapter? = null
    private val liveViewModel by lazy { ViewModelProvider(this).get(LiveViewModel::class.java) }
    /**
     * Items from the last non-empty server response, used to skip rebuilding when the same list
     * arrives again.
     */
    private val lastLiveCategoryItems = arrayListOf<LiveRoomCategoryItem>()
    /**
     * Current tab order. The adapter receives a copy in setItems, while the navigator adapter
     * reads this list directly.
     */
    private val homeItems = ArrayList<LiveCategoryItem>()
    private val nearbyOptionItems = arrayListOf<SelectOptionItem>()

    /**
     * Stays -1 until a page has been selected for the first time.
     */
    private var curIndex = -1

    /**
     * Inflated through the delegate; onCreateView just returns its root.
     */
    private val binding: FragmentLiveHomeCategoryBinding by FragmentViewBindingDelegate(this) {
        FragmentLiveHomeCategoryBinding.inflate(layoutInflater)
    }

    /**
     * Maps a tab index to its title view. Every lookup uses ?., so an index with no entry is
     * skipped.
     */
    private val titleViewArray = SparseArray<LiveHomeTitleView>()

    /**
     * Clearing both flags means each new instance is allowed to load the category list again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaUtils.track(SaPage.LiveHomeCategory, SaData())
        hasLoadCategoryList = false
        isLoadingCategoryList = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * initViews must run before observe and request, because handleLiveCategoryRspMsg relies on
     * pagerAdapter and the navigator already existing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so subscriptions follow the view
        // lifecycle.
        EventBus.getDefault().register(this)
        initViews()
        bind()
        observe()

        request()
    }

    private fun initViews() {
        // The mask view is hidden only for the QazLive flavor.
        binding.viewMask.isGone = DevConstants.FLAVOR == Flavor.QazLive
        pagerAdapter = LiveHomePagerAdapter(this@LiveHomeCategoryFragment)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The indicator is not attached to ViewPager2 directly, so every scroll callback is
            // forwarded to it by hand.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                //转到某tab
                curIndex = position
                //设置tab选中/未选中状态
                pagerAdapter?.selected(position)
                //log sa event
                if (!isClickTab) {
                    // Indexes homeItems without a range check, so the position must be a valid
                    // index into the current list.
                    EventBus.getDefault().post(LiveCategoryTabChangeEvent(homeItems[position]))
                }
                isClickTab = false

                binding.magicIndicator.onPageSelected(position)
                if (position >= 0 && position < homeItems.size) {
                    if (homeItems[position].id == ID_NEARBY) {
                        EventBus.getDefault().post(ClickNearByEvent())
                    }
                }

                // Clears every title first, then marks only the selected one.
                homeItems.forEachIndexed { index, item ->
                    titleViewArray[index]?.setUnSelectMode(item)
                }
                titleViewArray[position]?.setSelectMode(homeItems[position])

                // 通知页面预加载附近的直播间
                EventBus.getDefault().post(
                    PrefetchCategoryRoomEvent(
                        (position - PREFETCH_INTERVAL).coerceAtLeast(0),
                        (position + PREFETCH_INTERVAL).coerceAtMost(homeItems.size - 1),
                    )
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })

        // Cleared before either branch, because both of them add to the list.
        homeItems.clear()
        val localCategoryRsp = LiveHomePrefetchHelper.liveCategoryRsp
        // A prefetched response is used only when it has items; otherwise the strip starts with
        // just the recommend tab.
        if (localCategoryRsp != null && !localCategoryRsp.items.isNullOrEmpty()) {
            L.i(TAG) { "initViews, use LiveHomePrefetchHelper.liveCategoryRsp" }
            handleLiveCategoryRspMsg(localCategoryRsp)
        } else {//default
            L.i(TAG) { "initViews, add default item" }

            addFixItems()

            updateData()
            // In the default path the recommend tab is the only item, so index 0 is selected
            // without a page callback.
            curIndex = 0
            binding.viewPager.currentItem = curIndex
            binding.magicIndicator.onPageSelected(curIndex)
            titleViewArray[curIndex]?.setSelectMode(homeItems[curIndex])
        }
    }

    private fun observe() {
        liveViewModel.liveCategoryLiveData.observe(viewLifecycleOwner, DefaultObserver<LiveCategoryRspMsg> {
            // The !! throws if the LiveData ever delivers a null value.
            handleLiveCategoryRspMsg(it!!)
        })
        liveViewModel.liveCategoryLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
            hasLoadCategoryList = false
            isLoadingCategoryList = false
        })
    }

    private fun handleLiveCategoryRspMsg(it: LiveCategoryRspMsg) {
        // Duplicate responses are detected only when items is non-empty. An empty list skips the
        // check and leaves lastLiveCategoryItems unchanged.
        if (!it.items.isNullOrEmpty()) {
            if (isLiveCategoryItemsSame(it.items, lastLiveCategoryItems)) {
                L.i(TAG) { "handleLiveCategoryRspMsg, items same" }
                return
            }

            lastLiveCategoryItems.clear()
            lastLiveCategoryItems.addAll(it.items)
        }

        L.i(TAG) { "handleLiveCategoryRspMsg" }

        val commonTabs = it.commonTabs

        hasLoadCategoryList = true
        isLoadingCategoryList = false

        nearbyOptionItems.clear()
        if (!it.distance.isNullOrEmpty()) {
            nearbyOptionItems.addAll(it.distance)
        }

        // Server categories are added with drawable 0, so they have no local fallback icon.
        homeItems.clear()
        if (!it.items.isNullOrEmpty()) {
            it.items.forEach { item ->
                homeItems.add(LiveCategoryItem(item.id, item.name, item.icon, 0, item.selectedIcon))
            }
        }

        // This local value shadows the field and is copied into it once the list is final.
        var curIndex = 0
        // Without commonTabs the final order comes out as Follow, Recommend, optional Nearby, then
        // the categories. For example, [A,B] with nearby enabled becomes
        // [Follow,Recommend,Nearby,A,B], and index 1 selects Recommend.
        if (commonTabs.isNullOrEmpty()) {
            if (SysProperties.openNearbyCategoryProperty.get() && nearbyOptionItems.isNotEmpty()) {
                homeItems.add(0, LiveCategoryItem(ID_NEARBY, getString(R.string.live_home_category_nearby), "", com.dorbetia.live.R.drawable.live_home_tab_nearby))
            }
            addFixItems()

            //默认"关注"tab移到第一个位置
            homeItems.add(0, LiveCategoryItem(ID_FOLLOW, getString(R.string.live_main_follow), "", com.dorbetia.live.R.drawable.live_home_tab_follow))
            curIndex = 1
        } else {
            addCommonTabs(commonTabs)
            // An out-of-range defTab falls back to 0. For example, defTab 7 with 5 tabs selects
            // index 0.
            curIndex = it.defTab ?: 0
            if (curIndex < 0 || curIndex > homeItems.size - 1) {
                curIndex = 0
            }
        }

        updateData()
        // Keeps every page alive. The guard exists because ViewPager2 rejects a limit of 0, which
        // one tab would produce.
        if (homeItems.size > 1) {
            binding.viewPager.offscreenPageLimit = homeItems.size - 1
        }
        this@LiveHomeCategoryFragment.curIndex = curIndex

        // Jumps to the tab without a scroll animation.
        binding.viewPager.setCurrentItem(curIndex, false)
        binding.magicIndicator.onPageSelected(curIndex)
        titleViewArray[curIndex]?.setSelectMode(homeItems[curIndex])
    }

    /**
     * Compares the two lists in order using each element's equals; different sizes count as
     * different at once.
     */
    private fun isLiveCategoryItemsSame(items: List<LiveRoomCategoryItem>, lastItems: List<LiveRoomCategoryItem>): Boolean {
        if (items.size != lastItems.size) {
            return false
        }

        for (i in items.indices) {
            val newItem = items[i]
            val oldItem = lastItems[i]
            if (newItem != oldItem) {
                return false
            }
        }

        return true
    }

    /**
     * 本地加载tabs
     */
    private fun addCommonTabs(commonTabs: List<CategoryCommonTab>) {
        // sortedBy is stable, so tabs are handled grouped by type 1, 2, 3, and within a type in
        // rising position. Each tab is inserted at its position: a negative position goes to the
        // front and one past the end is appended. For example, [A,B] with recommend at position 0
        // becomes [R,A,B], and follow at position 9 is then appended.
        commonTabs
            .sortedBy { it.position }
            .sortedBy { it.type }
            .forEach { tab ->
            if (tab.type == 1) {//推荐
                // Id 0 matches ID_RECOMMEND, so createFragment builds a LiveRecommendFragment for
                // this tab.
                val item = LiveCategoryItem(0,
                    tab.name.ifEmpty { getString(R.string.live_home_category_recommend) },
                    tab.icon,
                    com.dorbetia.live.R.drawable.live_home_tab_recommend,
                    tab.selectIcon
                )
                if (tab.position < 0) {
                    homeItems.add(0, item)
                } else {
                    if (tab.position >= homeItems.size) {
                        homeItems.add(item)
                    } else {
                        homeItems.add(tab.position, item)
                    }
                }
            } else if (tab.type == 2) {//附近
                // The nearby tab is added only when the property is enabled and the response
                // included distance options.
                if (SysProperties.openNearbyCategoryProperty.get() && nearbyOptionItems.isNotEmpty()) {
                    val item = LiveCategoryItem(ID_NEARBY, tab.name.ifEmpty { getString(R.string.live_home_category_nearby) },
                        tab.icon, com.dorbetia.live.R.drawable.live_home_tab_nearby, tab.selectIcon)
                    if (tab.position < 0) {
                        homeItems.add(0, item)
                    } else {
                        if (tab.position >= homeItems.size) {
                            homeItems.add(item)
                        } else {
                            homeItems.add(tab.position, item)
                        }
                    }
                }
            } else if (tab.type == 3) {//关注
                val item = LiveCategoryItem(ID_FOLLOW, tab.name.ifEmpty { getString(R.string.live_main_follow) },
                    tab.icon, com.dorbetia.live.R.drawable.live_home_tab_follow, tab.selectIcon)
                if (tab.position < 0) {
                    homeItems.add(0, item)
                } else {
                    if (tab.position >= homeItems.size) {
                        homeItems.add(item)
                    } else {
                        homeItems.add(tab.position, item)
                    }
                }
            }
        }
    }

    /**
     * Always inserts at index 0, so callers that add a tab at 0 afterwards push recommend to index
     * 1.
     */
    private fun addFixItems() {
        //"推荐"tab固定第一个
        homeItems.add(0, LiveCategoryItem(ID_RECOMMEND, getString(R.string.live_home_category_recommend), "", com.dorbetia.live.R.drawable.live_home_tab_recommend))
    }

    /**
     * 获取直播tabs
     */
    private fun request() {
        // The flag is set before the call, so a refresh event that arrives meanwhile does not
        // start a second request.
        isLoadingCategoryList = true
        liveViewModel.getCategoryList(1)
    }

    internal inner class LiveHomePagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

        /**
         * Holds its own copy of the list, so page count and ids stay fixed until the next
         * setItems.
         */
        private val items = ArrayList<LiveCategoryItem>()
        /**
         * Keyed by item, so lookups depend on LiveCategoryItem's equals and hashCode.
         */
        private val fragmentMap = mutableMapOf<LiveCategoryItem, Fragment>()
        /**
         * Read lazily by the isSelected lambdas handed to each fragment, so they always see the
         * current selection.
         */
        internal val selectedMap = mutableMapOf<LiveCategoryItem, Boolean>()
        private val nearbyOptionItems = arrayListOf<SelectOptionItem>()

        /**
         * Each new item starts unselected, while keys from earlier lists are left in the maps.
         */
        fun setItems(items: List<LiveCategoryItem>, nearbyOptionItems: List<SelectOptionItem>) {
            L.d(TAG) { "setItems: ${items.map { "[${it.id}, ${it.name}]" }}" }
            this.nearbyOptionItems.clear()
            this.nearbyOptionItems.addAll(nearbyOptionItems)
            this.items.clear()
            this.items.addAll(items)
            items.forEach {
                selectedMap[it] = false
            }
            notifyDataSetChanged()
        }

        /**
         * Tab ids act as stable ids, so after notifyDataSetChanged a page whose id is still
         * present keeps its fragment. Ids must be unique within the list.
         */
        override fun getItemId(position: Int): Long {
            val item = items[position]
            return item.id.toLong()
        }

        override fun containsItem(itemId: Long) = items.any { it.id.toLong() == itemId }

        override fun getItemCount() = items.size

        /**
         * Fragments other than the follow fragment are cast to LiveCategoryFragment, so the
         * nearby, recommend and room list fragments must extend it or the cast throws.
         */
        override fun createFragment(position: Int) = items[position].let { item ->
            when (item.id) {
                ID_NEARBY -> LiveNearbyFragment.newInstance(item, nearbyOptionItems, position)
                ID_RECOMMEND -> LiveRecommendFragment.newInstance(item, position)
                ID_FOLLOW -> LiveFollowFragment.newInstance(item)
                else -> LiveRoomListFragment.newInstance(item, position)
            }.also {
                fragmentMap[item] = it
                if (it is LiveFollowFragment) {
                    // The !! throws if the item has no entry in selectedMap when the fragment
                    // asks.
                    it.isSelected = { selectedMap[item]!! }
                } else {
                    (it as LiveCategoryFragment).isSelected = { selectedMap[item]!! }
                }
            }
        }

        /**
         * Clears every flag before setting one, so at most one current item is ever marked
         * selected.
         */
        fun selected(position: Int) {
            val item = items[position]
            items.forEach {
                selectedMap[it] = false
            }
            selectedMap[item] = true
            L.d(TAG) { "selected: ${selectedMap.map { "[${it.key.name}, ${it.value}]" }}" }
        }

        /**
         * Returns null for the follow page or for a page whose fragment has not been created yet.
         */
        fun getFragment(position: Int) = fragmentMap[items[position]] as? LiveCategoryFragment
    }

    override fun onStop() {
        super.onStop()
        hasStop = true
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The title views belong to the destroyed view, so they are dropped here.
        titleViewArray.clear()
        super.onDestroyView()
    }

    /**
     * 重复点击tab时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickHomeTabEvent(event: HomeTabClickEvent) {
        // A refresh is posted only when the home bottom tab is tapped again while already
        // selected.
        if (!event.isSame) return
        if (event.notIsTab(HomeTab.Home)) return
        EventBus.getDefault().post(RefreshRoomListEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLiveCategoryEvent(event: RefreshLiveCategoryEvent) {
        // A request starts only when nothing has loaded yet and none is in flight, for example
        // after an error.
        if (!hasLoadCategoryList && !isLoadingCategoryList) {
            request()
        }
    }

    private fun bind() {
    }

    private fun updateData() {
        // Builds a new navigator on every call, so the title views and click handlers always match
        // the current homeItems.
        titleViewArray.clear()
        pagerAdapter?.setItems(homeItems, nearbyOptionItems)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = homeItems.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val item = homeItems[index]
                val titleView = LiveHomeCategoryTabTitle(item, context)
                titleView.setOnClickListener {
                    EventBus.getDefault().post(ClickCategoryEvent(item.id))
                    // Set before setCurrentItem so the page-selected callback sees it and skips
                    // the duplicate change event.
                    isClickTab = true
                    EventBus.getDefault().post(LiveCategoryTabChangeEvent(item))

                    curIndex = index
                    binding.viewPager.setCurrentItem(index, false)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = 12.getDpf()
                indicator.lineHeight = 4.getDpf()
                indicator.roundRadius = 2.getDpf()
                indicator.yOffset = 6.5f.getDpf()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(LiveColorUtils.getMainColor())
                return indicator
            }
        }

        binding.magicIndicator.navigator = commonNavigator

        // The navigator's inner scroll view may be missing, so the overscroll setting is applied
        // only if it is found.
        val scrollView = commonNavigator.findViewById<View>(net.lucode.hackware.magicindicator.R.id.scroll_view)
        scrollView?.overScrollMode = ViewGroup.OVER_SCROLL_NEVER

        commonNavigator.overScrollMode = ViewGroup.OVER_SCROLL_NEVER
    }
}
