/*
 * Shows a paged, two-column grid of live rooms for one home category, loaded through a shared view
 * model. A refresh resets paging and fetches offset 0, and also fetches room resources when a
 * system property allows. Load-more fetches from roomOffset, and the view-model observers pass
 * each result through handleRoomList and then updateData. updateData rebuilds finalItems from
 * originItems by layering room resources, then advertisements, then an optional top banner, and
 * hands the list to the adapter through updateTask. The requesting, roomOffset, loadRoomFinish and
 * isLoadMore flags come from the base class and are shared by the refresh, load-more, error and
 * update paths.
 */
package com.dorbetia.live.home.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.banner.GlobalBroadcastBannerUpdate
import com.dorbetia.live.databinding.FragmentLiveRoomListBinding
import com.dorbetia.live.home.LiveCategoryFragment
import com.dorbetia.live.home.LiveHomeRoomFooter
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.bean.BannerPositionItem
import com.dorbetia.live.home.event.ChangeHomeTabEvent
import com.dorbetia.live.home.hot.LiveHotBannerVH
import com.dorbetia.live.home.resource.RoomResourceManager
import com.dorbetia.live.sa.event.HomeRefreshEvent
import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener
import com.dorbetia.live.widget.home.SoftKeyboardMainRecyclerViewOnScrollListener
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomListFragment : LiveCategoryFragment() {
    companion object {
        /**
         * Stores the category and tab position in the arguments under fixed string keys, so any
         * reader must use the same keys.
         */
        fun newInstance(item: LiveCategoryItem, position: Int): LiveRoomListFragment {
            return LiveRoomListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_category_item", item)
                    putInt("key_position", position)
                }
            }
        }
    }

    private val viewBinding by viewBinding<FragmentLiveRoomListBinding>()

    /**
     * Built lazily, so the adapter receives the fragment's category on first access; a later
     * reassignment of category on the fragment is not copied into it.
     */
    private val liveRoomAdapter by lazy {
        LiveRoomAdapter(
            page = JoinRoomClientSource.Page.HomeCategory,
        ).apply {
            category = this@LiveRoomListFragment.category
        }
    }

    /**
     * Rebuilt only from first-page responses, and null when no banner group has position 0;
     * updateData inserts it at index 0 of finalItems.
     */
    private var banner: LiveHotBannerVH.LiveHomeBanner? = null

    override fun onLazyCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return viewBinding.root
    }

    override fun onLazyViewCreated(view: View) {
        super.onLazyViewCreated(view)
        // The adapter is set up before the event bus is registered, and onLazyDestroyView tears
        // them down in the reverse order.
        liveRoomAdapter.onViewCreated()
        registerEventBus(false)
    }

    override fun onLazyDestroyView() {
        unregisterEventBus()
        liveRoomAdapter.onDestroyView()
        super.onLazyDestroyView()
    }

    override fun initViews() {
        val context = context ?: return
        // Two columns per row.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // The cast lets the wrapper take the room adapter and append the footer view after the
        // room items.
        @Suppress("UNCHECKED_CAST")
        viewBinding.recyclerView.adapter = LoadMoreAdapterWrapper(
            liveRoomAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
            LiveHomeRoomFooter(context)
        )

        if (LiveBridge.isSoftKeyboard()) {
            viewBinding.recyclerView.addOnScrollListener(SoftKeyboardMainRecyclerViewOnScrollListener())
        }

        viewBinding.recyclerView.addOnScrollListener(LiveRoomListAlgorithmOnScrollListener(category, this))
    }

    override fun bind() {
        viewBinding.refreshLayout.setOnRefreshListener {
            request()
            onRefreshReport()
        }
        // Load-more does nothing once loadRoomFinish is set, and it sets isLoadMore so that
        // updateData delays the adapter update.
        viewBinding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                L.i(TAG) { "onLoadMore, loadRoomFinish: $loadRoomFinish" }
                if (loadRoomFinish) {
                    return
                }
                isLoadMore = true
                requestRoom(roomOffset)
                onLoadReport()
            }
        })
    }

    override fun observe() {
        liveViewModel.liveCategoryRoomsLiveData.observe(viewLifecycleOwner, DefaultObserver { rooms ->
            if (rooms.offset == 0) {
                updateBanners(rooms.banners)
            }
            // The list is rebuilt only when handleRoomList accepts the page, and only after the
            // refresh indicator has finished.
            if (handleRoomList(rooms.offset, rooms.limit, rooms.rooms)) {
                viewBinding.refreshLayout.onRefreshFinish {
                    updateData("liveCategoryRoomsLiveData")
                }
            }
        })
        liveViewModel.liveCategoryRoomsLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { e ->
            L.e(TAG) { "errorLiveData, error: ${e.message}" }
            // Clears the request flags so that the next refresh or load-more is not blocked by the
            // failed call.
            requesting = false
            viewBinding.recyclerView.isLoading = false
            viewBinding.refreshLayout.onRefreshFinish {
                updateData("liveCategoryRoomsLiveData.errorLiveData", e)
            }
            // Only a failure on the first page marks the error state and is reported.
            if (roomOffset == 0) {
                isError = true
                reportData(originItems.isEmpty(), true)
            }
        })
        liveViewModel.resourcesLiveData.observe(viewLifecycleOwner, DefaultObserver { resources ->
            category?.also {
                // The `!!` throws if the resources value is null.
                RoomResourceManager.updateResources(it.id, resources!!)
                // While a refresh is running, the room response will call updateData itself, so
                // the update is skipped here.
                if (viewBinding.refreshLayout.isRefreshing) {
                    return@DefaultObserver
                }
                updateData("resourcesLiveData")
            }
        })
    }

    /**
     * Each entry with position 0 overwrites the banner, so when several match, the last one wins;
     * with no match the banner stays null.
     */
    private fun updateBanners(casBanners: List<BannerPositionItem?>) {
        banner = null
        if (casBanners.isNotEmpty()) {
            for (bannerItem in casBanners) {
                if (bannerItem != null && bannerItem.position == 0) {
                    updateRoomBanners(bannerItem.banners)
                }
            }
        }
    }

    private fun updateRoomBanners(list: List<LiveHotBanner>) {
        banner = if (list.isEmpty()) null else LiveHotBannerVH.LiveHomeBanner(list)
    }

    override fun onResume() {
        super.onResume()
        liveRoomAdapter.setFront(true)
    }

    override fun onPause() {
        super.onPause()
        liveRoomAdapter.setFront(false)
    }

    /**
     * The guards run in this order: a request already in flight, a missing category (empty state
     * shown and pull-to-refresh disabled), and the list already loading more.
     */
    override fun request() {
        if (requesting) {
            L.i(TAG) { "request, requesting" }
            return
        }
        if (category == null) {
            L.e(TAG) { "request, item is null" }
            viewBinding.layoutState.setState(CommonStateLayout.State.NoContentState(
                text = getString(R.string.live2_home_category_room_empty)
            ))
            viewBinding.refreshLayout.enableRefresh = false
            return
        }
        val isLoading = viewBinding.recyclerView.isLoading
        L.i(TAG) { "request, isLoading: $isLoading" }
        if (isLoading) return

        requesting = true
        lastRequestTime = System.currentTimeMillis() //记录一下刷新的时间
        // A refresh jumps to the top and resets paging; load-more stays disabled until updateData
        // turns it back on.
        viewBinding.recyclerView.layoutManager?.scrollToPosition(0)
        viewBinding.refreshLayout.setRefreshing(true)
        roomOffset = 0
        loadRoomFinish = false
        isLoadMore = false
        viewBinding.recyclerView.setNoMoreData(false)
        viewBinding.recyclerView.setEnableLoadMore(false)
        requestRoom(roomOffset)
        EventBus.getDefault().post(HomeRefreshEvent())
    }

    override fun requestRoom(offset: Int) {
        L.i(TAG) { "requestRoom, item: $category, offset: $offset" }
        val category = this.category ?: return
        // Resources are fetched only for the first page and only when the system property is on.
        if (offset == 0 && SysProperties.openLiveResourceProperty.get()) {
            liveViewModel.getResources(category.id)
        }
        // Pages hold 50 rooms, so the next offset after one full page would be 50.
        liveViewModel.getCategoryRooms(category.id, 1, offset, 50)
    }

    override fun updateData(tag: String, throwable: Throwable?) {
        L.i(TAG) { "updateData, by $tag" }
        // Ignores results that arrive after the view or activity is gone.
        if (view == null || context == null || !ActivityUtils.isActivityAlive(context)) {
            L.i(TAG) { "updateData, view is destroy" }
            return
        }
        viewBinding.refreshLayout.setRefreshing(false)
        viewBinding.recyclerView.setEnableLoadMore(true)
        // Drops any pending delayed update so that a newer update does not race an older one.
        mainHandler.removeCallbacks(updateTask)
        if (originItems.isEmpty()) {
            L.i(TAG) { "updateData, showEmpty" }
            viewBinding.layoutState.setState(CommonStateLayout.State.NoContentState(
                text = getString(R.string.live2_home_category_room_empty)
            ))
        } else {
            viewBinding.layoutState.setState(CommonStateLayout.State.ContentState)
            // Without a category this returns before updateTask runs, so the adapter keeps its old
            // items.
            val id = category?.id ?: return
            handleItems(id)
        }
        // After a load-more, the adapter update waits 300 ms; a refresh applies it at once.
        if (isLoadMore) {
            mainHandler.postDelayed(updateTask, 300L)
        } else {
            updateTask.run()
        }
    }

    /**
     * 处理数据
     * 1. 更新资源位
     * 2. 更新广告
     */
    private fun handleItems(id: Int) {
        // Resources are layered first and advertisements on top of that result. For example, with
        // 3 rooms and a banner, the banner sits at index 0 ahead of whatever the two managers
        // return.
        finalItems.clear()
        val dataList = RoomResourceManager.updateRooms(id, originItems, loadRoomFinish)
        finalItems.addAll(AdvertisementManager.updateRooms(id, dataList, loadRoomFinish))
        banner?.let {
            finalItems.add(0, it)
        }
    }

    override fun onClear() {
        // Detaches the load-more listener and the adapter from the list.
        viewBinding.recyclerView.setListener(null)
        viewBinding.recyclerView.adapter = null
    }

    /**
     * Returns an empty string when there is no category.
     */
    override fun getCategoryType(): String = category?.id?.toString() ?: ""

    override fun smoothScrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onHomeTagChanged(tab: ChangeHomeTabEvent.Tab) {
        if (tab == ChangeHomeTabEvent.Tab.HOME) {
            // Returning to the home tab marks the adapter as in front only if this fragment is
            // also resumed.
            liveRoomAdapter.setFront(isResumed)
        } else {
            liveRoomAdapter.setFront(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalBroadcastBannerUpdate(event: GlobalBroadcastBannerUpdate) {
        // The list is rebuilt when the adapter reports a banner change or the event reports
        // updated feed ads.
        if (liveRoomAdapter.updateBanner(event.banners) || event.hasUpdatedFeedAds) {
            updateData("onGlobalBroadcastBannerUpdate")
        }
    }

    /**
     * Pushes finalItems to the adapter, ends the load-more footer (showing no more data once
     * loadRoomFinish is set), and then clears isLoadMore.
     */
    private val updateTask = Runnable {
        L.i(TAG) { "updateTask, isLoadMore: $isLoadMore" }
        refreshRedpacketStatus()
        liveRoomAdapter.setItems(finalItems)
        if (loadRoomFinish) {
            viewBinding.recyclerView.finishLoadMoreWithNoMoreData()
        } else {
            viewBinding.recyclerView.finishLoadMore(true)
        }
        isLoadMore = false
    }
}
