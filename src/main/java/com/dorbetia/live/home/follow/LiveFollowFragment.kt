/*
 * Shows the home follow tab as a two-column grid built from three server sources: a paged hall
 * room list, the paged followed-streamer list, and a distribute-room list used when the hall comes
 * back empty. request() resets the paging flags and fetches the follower count and the first hall
 * page. The rooms observer then decides whether follows or distribute rooms are also needed, and
 * hands every result to FollowHandleHelper, whose followRoomsLiveData output is what updateData
 * renders. EventBus events for login, follow and online-room changes trigger reloads; they are
 * registered in onViewCreated and released in onDestroyView.
 */
package com.dorbetia.live.home.follow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.BzNetworkUtils
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.bean.banner.GlobalBroadcastBannerUpdate
import com.dorbetia.live.databinding.FragmentLiveFollowBinding
import com.dorbetia.live.event.OnlineRoomsChangeEvent
import com.dorbetia.live.home.bean.GuessLikePosition
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.resource.RoomResourceManager
import com.dorbetia.live.utils.DistributeRoomHelper
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.home.SoftKeyboardMainRecyclerViewOnScrollListener
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Live 关注列表
 */
class LiveFollowFragment: LazyFragment() {
    companion object {
        private const val FROM_TAG = "live_follow"
        private const val KEY_CATEGORY_ITEM = "key_category_item"
        /**
         * With a null item the bundle stays empty, so onCreate leaves the adapter category null.
         */
        fun newInstance(item: LiveCategoryItem?): LiveFollowFragment {
            return LiveFollowFragment().apply {
                arguments = Bundle().apply {
                    item?.let {
                        putParcelable(KEY_CATEGORY_ITEM, it)
                    }
                }
            }
        }
        /**
         * Page size sent with both hall and follow requests.
         */
        private const val REQUEST_LIMIT = 50
    }

    private val liveViewModel: LiveViewModel by lazy { ViewModelProvider(this).get(LiveViewModel::class.java) }
    private val followViewModel: FollowViewModel by lazy { ViewModelProvider(this).get(FollowViewModel::class.java) }
    private val followAdapter = FollowAdapter(JoinRoomClientSource.Page.FollowTab)
    var isSelected: () -> Boolean = {false}

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Paging state for the two lists; request() resets all of it, and the observers advance an
     * offset only when a page comes back non-empty.
     */
    private var roomOffset: Int = 0
    private var loadRoomFinish: Boolean = false
    private var hasRequestData = false
    private var followOffset: Int = 0
    private var loadFollowFinish: Boolean = false

    /**
     * Time of the last full reload, used to ignore online-room events that arrive within one
     * second of it.
     */
    private var lastRequestTime: Long = 0
    private var isLoadMore: Boolean = false // 是否上拉加载更多关注列表
    private var hasRoomData: Boolean = false // 是否有room数据
    private var isRequestFollow: Boolean = false // 是否正在请求 Follow 数据
    /**
     * Carries an OnlineRoomsChangeEvent tag onto the view lifecycle, so the reload only happens
     * while the view is being observed.
     */
    private val updateRoomsLiveData = MutableLiveData<String>()
    private val followLiveData = MutableLiveData<Boolean>()
    /**
     * Last follow event handled; each new event is compared with it to drop repeats that have the
     * same account and follow state.
     */
    private var followEvent = FollowChangeEvent(FollowAccountResult()) // 缓存上一次Follow 事件
    private val mainHandler = Handler(Looper.getMainLooper())
    private val followHandleHelper = FollowHandleHelper()
    private val binding by FragmentViewBindingDelegate(this) { FragmentLiveFollowBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? yields null when no category was passed, instead of throwing.
        arguments?.also { bundle ->
            followAdapter.category = bundle.getParcelable<Parcelable>(KEY_CATEGORY_ITEM) as? LiveCategoryItem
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
        EventBus.getDefault().register(this)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        binding.layoutState.setLayout(
            CommonStateLayout.Layout(8.dp, 60.dp, 0f, 0)
        )
        val isLoggedIn = DataJavaModule.isLogin()
        binding.refreshLayout.setEnabled(true) // 允许下拉刷新
        // Signed-out users get no load-more here, though updateData re-enables it once any result
        // is shown.
        binding.recyclerView.setEnableLoadMore(isLoggedIn) // 关注列表是否允许加载更多
        gridLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        // Wraps followAdapter so the list can show a load-more footer; the footer starts hidden.
        binding.recyclerView.adapter = LoadMoreAdapterWrapper(followAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.recyclerView.showFooter = false
        if (LiveBridge.isSoftKeyboard()){
            binding.recyclerView.addOnScrollListener(SoftKeyboardMainRecyclerViewOnScrollListener())
        }
    }

    private fun bind() {
        binding.refreshLayout.setOnRefreshListener {
            // 下拉刷新
            request()
        }
        binding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            // Hall pages are used up first. Only after an empty hall page does load-more switch to
            // the follow list, and nothing is requested once both are finished.
            override fun onLoadMore() {
                // 加载推荐主播
                if (!loadRoomFinish) {
                    isLoadMore = true
                    requestRoom(roomOffset)
                } else if (!loadFollowFinish) {
                    // 加载关注主播
                    isLoadMore = true
                    requestFollow(followOffset)
                }
            }
        })

    }

    private fun observe() {
        liveViewModel.roomsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            if (result.rooms.isEmpty()) {
                loadRoomFinish = true
            } else {
                loadRoomFinish = false
                // Next hall offset; for example, a page returned at offset 50 with limit 50 sets
                // it to 100.
                roomOffset = result.offset + result.limit
            }
            // Only the first page counts as a reload. hasRoomData records whether the hall had any
            // rooms, and visible-room reporting restarts.
            if (result.offset == 0) {
                this.hasRoomData = !this.loadRoomFinish
                // 关注列表刷新，清除预览状态
                onReloadList()
            }
            // An empty first hall page falls back to the distribute-room list.
            if (result.offset == 0 && this.loadRoomFinish) { // 推荐列表第一页就没有，请求分发接口
                requestDistributeRoom()
            }
            // Follows are fetched together with the hall when the hall has run out or its first
            // page is small. A first page of 12 rooms triggers this, while a full first page of 50
            // leaves follows to load-more. isRequestFollow makes the helper output wait for the
            // follow result.
            if (this.loadRoomFinish || (result.offset == 0 && result.rooms.size < 20)) {
                // 推荐列表几乎没有，20条以内，可以一次性把关注列表也拉取到了
                isRequestFollow = true
                requestFollow(followOffset)
            }
            followHandleHelper.addRoomsResult(result)
        })
        // A failed first page ends both lists and shows the error state. A failed later page only
        // closes the load-more spinner as failed.
        liveViewModel.roomsLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { error ->
            if (roomOffset == 0) {
                this.loadRoomFinish = true
                this.loadFollowFinish = true
                this.updateData(emptyList(), error = error)
            } else if (isLoadMore) {
                binding.recyclerView.finishLoadMore(false)
                isLoadMore = false
            }
            isRequestFollow = false
        })

        // 关注主播列表
        followViewModel.followsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            if (result.items.isEmpty()) {
                loadFollowFinish = true
            } else {
                loadFollowFinish = false
                // Same offset rule as the hall: the next offset is result.offset + result.limit.
                followOffset = result.offset + result.limit
            }
            followHandleHelper.addFollowListResult(result)
        })
        followViewModel.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { error ->
            if (roomOffset == 0) {
                this.loadRoomFinish = true
            }
            // If the follow request was part of a combined first load, the helper is asked to post
            // what it already holds, so the screen is not left waiting. Otherwise only a pending
            // load-more is closed as failed.
            if (isRequestFollow) {
                followHandleHelper.requestPostData()
            } else if (isLoadMore) {
                binding.recyclerView.finishLoadMore(false)
                isLoadMore = false
            }
        })

        // 关注粉丝数
        followViewModel.followCountLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            followHandleHelper.setFollowCount(result)
        })

        // 创意直播间
        liveViewModel.distributeRoomLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            RoomResourceManager.updateGuessLikeResources(GuessLikePosition.Follow.code, result.resources)
            // Null items are treated as an empty list before the resource manager rewrites them.
            result.items = RoomResourceManager.updateGuessLikeRooms(GuessLikePosition.Follow.code, result.items?: emptyList())
            followHandleHelper.setDistributeRoomResult(result)
        })

        // Both follow and unfollow post a non-null Boolean, so every accepted follow change ends
        // in a full reload.
        followLiveData.observe(viewLifecycleOwner, DefaultObserver {result->
            if (result!=null){
                request()
            }
        })

        // updateRoomsLiveData 主要负责收到 onlineEvent 事件，触发数据请求
        updateRoomsLiveData.observe(viewLifecycleOwner, DefaultObserver { event ->
            if ((event != FROM_TAG) && hasRequestData) {
                // Reached only for events tagged by other tabs, and only after this tab has shown
                // data once.
                val now = System.currentTimeMillis()
                // Throttle: with the last reload at time T, an event at T+800 ms is dropped and
                // one at T+1500 ms reloads.
                if (lastRequestTime == 0L || now - lastRequestTime > 1000L) {
                    request()
                }
            }
        })

        // 关注房间列表结果
        followHandleHelper.followRoomsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            this.hasRequestData = true
            // While a combined load is pending, emissions that lack follow data are skipped; the
            // follow answer arrives as a later emission.
            if (this.isRequestFollow && !result.isFollow ) {
                // FollowRoomsLiveData 里存在Follow 没加载过的情况，需要等Follow 过来加载，才能展示
                return@DefaultObserver
            }
            this.isRequestFollow = false
            // Load-more results are applied after 300 ms. Refresh results wait for the refresh
            // layout to finish, which uses finishDelay.
            if (this.isLoadMore) {
                // 加载更多，延迟300ms
                mainHandler.postDelayed({
                    this.updateData(result.rooms)
                }, 300L)
            } else {
                binding.refreshLayout.onRefreshFinish {
                    this.updateData(result.rooms)
                }
            }
        })
    }

    internal fun updateData(followItems: List<Room>, error: Throwable? = null) {
        // Delayed callbacks from postDelayed and onRefreshFinish can run after the view is gone;
        // this check stops them touching it.
        if (view == null) {
            // Fragment 已经销毁
            return
        }
        binding.refreshLayout.setRefreshing(false)
        binding.refreshLayout.finishDelay = 0
        binding.recyclerView.setEnableLoadMore(true)
        // Error text depends on connectivity: offline shows the network message, online shows the
        // service message.
        if (error != null) {
            binding.layoutState.setState(state = CommonStateLayout.State.NoNetworkState(
                text = if (BzNetworkUtils.isNetworkAvailable) {
                    getString(R.string.live_service_not_available)
                } else {
                    getString(R.string.live_network_not_available)
                }
            ))
        } else {
            if (followItems.isNotEmpty()) {
                binding.layoutState.setState(state = CommonStateLayout.State.ContentState)
                binding.recyclerView.setVisibility(View.VISIBLE)
                followAdapter.setItemList(followItems)
                // Footer state is changed only for load-more; a refresh leaves it as request() set
                // it.
                if (isLoadMore) {
                    // The no-more-data footer depends on both the recommended rooms and the
                    // follow list being exhausted.
                    if (loadRoomFinish && loadFollowFinish) {
                        binding.recyclerView.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.recyclerView.finishLoadMore(true)
                    }
                }
            } else if (DataJavaModule.isLogin()) {//未登录不要显示无人关注
                binding.layoutState.setState(state = CommonStateLayout.State.NoContentState(
                    title = getString(R.string.live_follow_empty_desc),
                ))
            }
        }
        // Cleared on every outcome, so the next result counts as a refresh unless onLoadMore sets
        // it again.
        isLoadMore = false
    }

    /**
     * 请求数据
     * 关注主播列表
     * 推荐大厅列表
     */
    private fun request() {
        // The signed-out path skips the hall and follow requests and feeds the helper an empty
        // hall result directly, so only distribute rooms can appear.
        if (!DataJavaModule.isLogin()) { // 未登录不显示无人关注
            binding.refreshLayout.setRefreshing(true)
            requestDistributeRoom()
            // 普通模式，直接通知数据返回(空数据)
            followHandleHelper.addRoomsResult(RoomsResult(emptyList(), 0, false, 0, 0))
            return
        }
        // A load-more already in flight blocks the reload, so its offsets are not reset while it
        // is running.
        if (binding.recyclerView.isLoading) {
            return
        }
        // 卡片数据或者网络请求下拉刷新，回到顶部
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        binding.refreshLayout.setRefreshing(true)
        lastRequestTime = System.currentTimeMillis()

        // All paging and combined-load flags are reset so the first hall page is treated as a
        // fresh list.
        roomOffset = 0
        loadRoomFinish = false
        followOffset = 0
        loadFollowFinish = false
        hasRoomData = false
        isLoadMore = false
        isRequestFollow = false
        // 刷新
        binding.recyclerView.setNoMoreData(false)
        // Load-more stays off until updateData re-enables it, so onLoadMore cannot page with
        // offsets from the previous list.
        binding.recyclerView.setEnableLoadMore(false)

        followViewModel.getFollowerCount()

        // 重新请求大厅列表
        requestRoom(0)
    }

    /**
     * 请求大厅列表数据
     */
    private fun requestRoom(offset: Int) {
        liveViewModel.rooms(FROM_TAG, null, 1, false, limit = REQUEST_LIMIT, offset = offset)
    }

    /**
     * 请求关注主播数据
     */
    private fun requestFollow(offset: Int) {
        followViewModel.queryFollowList(offset, REQUEST_LIMIT, true)
    }

    /**
     * 请求创意直播间
     */
    private fun requestDistributeRoom() {
        // Location comes from DistributeRoomHelper. The position code ties both the request and
        // the later resource update to the follow tab.
        val data = DistributeRoomHelper.getDistributionRoomData(false)
        liveViewModel.getDistributionRoom(
            position = GuessLikePosition.Follow.code,
            latitude = data.latitude,
            longitude = data.longitude,
            from = "首页关注", fromSource = "首页关注")
    }

    override fun onResume() {
        super.onResume()
        // Distribute rooms are fetched again on resume only when the view model reports that they
        // are needed.
        if(liveViewModel.needFetchDistributionRoom()){
            requestDistributeRoom()
        }
        followAdapter.reportOnlineRoomData()
    }

    override fun lazyInit() {
        // The refresh of the first load ends with a 300 ms delay; updateData sets finishDelay back
        // to 0 for later loads.
        binding.refreshLayout.finishDelay = 300
        request()
    }

    override fun onDestroyView() {
        // The listener and adapter are detached before super, so the RecyclerView lets go of the
        // objects that capture this fragment. Unregistering pairs with the register in
        // onViewCreated.
        binding.recyclerView.setListener(null)
        binding.recyclerView.adapter = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun onReloadList() {
        // Clears the adapter's visible-room data, then reports online rooms again 500 ms later.
        followAdapter.clearDataMap()
        // 延时上报可见房间列表, 500ms
        postDelayed({
            followAdapter.reportOnlineRoomData()
        },500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(userInfoUpdateEvent: UserInfoUpdateEvent) {
        // Signed out hides the footer, and signed in clears the adapter's signed-out state. Only
        // an actual login change reloads.
        if (!DataJavaModule.isLogin()) {
            // 更新卡片显示状态
            binding.recyclerView.showFooter = false
        }else {
            followAdapter.cleanNotLogin()
        }
        if (userInfoUpdateEvent.isLoginChange) { // 刷新数据
            request()
        }
    }

    /**
     * 刷新关注FOLLOW列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStreamerChangeEvent(event: FollowChangeEvent) {
        if (TextUtils.equals(event.accountId, followEvent.accountId)
            && event.isFollowed() == followEvent.isFollowed()
        ) {
            // 去除重复事件
            return
        }
        // 缓存事件
        followEvent = event
        // Events that arrive before the first data are cached but otherwise ignored.
        if (DataJavaModule.getUserInfo().isLogin && hasRequestData) {
            // An unfollow removes the account locally first and reloads in the callback. A follow
            // has nothing local to remove, so it reloads directly.
            if (!event.isFollowed()) {
                // 关注 -> 取关，本地减掉对应内容
                followHandleHelper.removeData(event.accountId) {
                    followLiveData.postValue(event.isFollowed())
                }
            } else {
                // 取关 -> 关注，需要重新请求数据，请求关注主播列表
                followLiveData.postValue(event.isFollowed())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineRoomsChangeEvent(event: OnlineRoomsChangeEvent) {
        // 倾听其他 TAB 的 onlineEvent 更新
        if (hasRequestData) {
            // Posted rather than handled here, so the reload goes through the throttle in the
            // updateRoomsLiveData observer.
            updateRoomsLiveData.postValue(event.tag)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalBroadcastBannerUpdate(event: GlobalBroadcastBannerUpdate) {
    }

}
