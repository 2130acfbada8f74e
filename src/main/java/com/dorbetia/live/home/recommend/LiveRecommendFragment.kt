/*
 * Shows the home screen's recommended live rooms as a two-column grid with pull-to-refresh and
 * load-more paging. Server results come in through the shared view model's LiveData: banners,
 * index resources, room pages, guess-like distribution rooms and resource rooms. They are handed
 * to liveRoomHelper, whose merged roomsLiveData is copied into finalItems and rendered by
 * updateData. request() resets paging and asks for offset 0, load-more asks for roomOffset, and
 * each first page or location fix may start one guess-like request, guarded by
 * requestingDistributeRoom. When the first page fails, the error appears either as a dialog or as
 * an in-page state, depending on whether any rooms have arrived before; EventBus subscribers and a
 * dialog delegate react to tab changes, room entry and permission to show a recommendation.
 */
package com.dorbetia.live.home.recommend

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.dns.DnsManager
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.event.WebEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.network.client.HttpExceptionHandler
import com.dorbetia.live.base.network.client.event.HttpEventListener
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BzNetworkUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.FollowInfo
import com.dorbetia.live.bean.banner.GlobalBroadcastBannerUpdate
import com.dorbetia.live.bean.resource.IndexResourceItem
import com.dorbetia.live.bean.resource.IndexResourceTarget
import com.dorbetia.live.databinding.FragmentLiveRecommendBinding
import com.dorbetia.live.event.EnterLiveRoomEvent
import com.dorbetia.live.event.OnlineRoomsChangeEvent
import com.dorbetia.live.fragment.listener.ListScrollListener
import com.dorbetia.live.home.LiveCategoryFragment
import com.dorbetia.live.home.LiveHomeRoomFooter
import com.dorbetia.live.home.bean.GuessLikePosition
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.category.LiveHomeCategoryFragment
import com.dorbetia.live.home.event.ChangeHomeTabEvent
import com.dorbetia.live.home.event.LiveRecommendShowEvent
import com.dorbetia.live.home.event.RefreshLiveCategoryEvent
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.home.nearby.LocationCase
import com.dorbetia.live.home.recommend.dialog.LiveRecommendViewModel
import com.dorbetia.live.home.recommend.dialog.RecommendDialogConfigDAO
import com.dorbetia.live.home.recommend.dialog.RecommendDialogDelegate
import com.dorbetia.live.home.resource.RoomResourceManager
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.sa.event.HomeRefreshEvent
import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener
import com.dorbetia.live.utils.DistributeRoomHelper
import com.dorbetia.live.widget.DistributeRoomView
import com.dorbetia.live.widget.home.SoftKeyboardMainRecyclerViewOnScrollListener
import com.dorbetia.network.ZpDns
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class LiveRecommendFragment : LiveCategoryFragment() {

    /**
     * Created lazily and given the fragment's category when first touched. That first touch is the
     * clearDataMap call in onCreate.
     */
    private val liveHomeAdapter by lazy {
        LiveRecommendAdapter().apply {
            category = this@LiveRecommendFragment.category
        }
    }
    /**
     * Reset to 0 whenever a room page arrives and raised only by timeout errors in showErrorTip.
     * This means only consecutive timeouts count toward offering an app relaunch.
     */
    private var requestTimeoutCount: Int = 0 // 首页刷新请求超时次数
    private var pageStartTime = 0L // 第一次加载时间
    /**
     * Cleared by the first updateData or by a room error. The load-time event is therefore tracked
     * at most once per fragment instance.
     */
    private var isReportLoadTime = true // 是否还不曾上报加载时间
    /**
     * Zero means no onResume has run yet. See updateOfficialChannelInfo for the 30 second
     * throttle.
     */
    private var lastUpdateTimestamp = 0L // 上次更新官方直播间时间戳
    internal var hasEnterLiveRoom: Boolean = false // 是否进入直播间
    /**
     * Set by the first non-empty room page and never cleared here. From then on, first-page errors
     * are shown in a dialog instead of replacing the list.
     */
    private var hasCacheResult = false // 是否有缓存结果

    /**
     * Set by LiveRecommendShowEvent. A recommendation dialog needs both this flag and a room with
     * roomId > 0.
     */
    private var hasAllowShowRecommend: Boolean = false
    /**
     * Created at most once, by the watch-record observer, and only when LiveBridge.isLive(). Every
     * use goes through ?. so it stays a no-op while null.
     */
    private var recommendDialogDelegate: RecommendDialogDelegate? = null
    /**
     * The default instance's roomId <= 0 is read as "no recommendation yet", both when showing the
     * dialog and when deciding to create the delegate.
     */
    private var recommendRoom = RecommendRoom() // 填充推荐 弹窗

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaUtils.track(SaPage.LiveRecommend)
        // Besides clearing old entries, this first access is what builds the adapter.
        liveHomeAdapter.clearDataMap()
        // Start point for the load-time event tracked in updateData.
        pageStartTime = System.currentTimeMillis()
    }

    override fun onLazyCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return viewBinding.root
    }

    override fun onLazyViewCreated(view: View) {
        super.onLazyViewCreated(view)
        liveHomeAdapter.onViewCreated()
    }

    override fun initViews() {
        // Without a context, no views or adapters are set up.
        val context = context ?: return
        viewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            // The wrapper adds the footer row used by load-more. The cast is there because the
            // wrapper wants an adapter over plain ViewHolders.
            adapter = LoadMoreAdapterWrapper(
                liveHomeAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
                LiveHomeRoomFooter(context)
            )
            addOnScrollListener(ListScrollListener(SaPage.SwipeDown, false))
            addOnScrollListener(LiveRoomListAlgorithmOnScrollListener(
                category = category,
                fragment = this@LiveRecommendFragment
            ))
            if (LiveBridge.isSoftKeyboard()) {
                addOnScrollListener(SoftKeyboardMainRecyclerViewOnScrollListener())
            }
        }
        // Before the first load, an empty banner and four placeholder index items let the header
        // reserve space. The real items from indexResourcesLiveData replace them.
        if (!hasLoaded()) {
            liveRoomHelper.setBanner(emptyList(), true)
            // 占位资源数据
            val placeholderIndexItems = ArrayList<IndexResourceItem>()
            // Four placeholder slots, each with one empty target so item binding has something to
            // read.
            for (i in 0 until 4) {
                placeholderIndexItems.add(IndexResourceItem().apply {
                    placeholder = true
                    targets = arrayListOf(IndexResourceTarget())
                })
            }
            liveRoomHelper.setIndexItems(placeholderIndexItems)
        }

        // Applies any official show info already cached. Later changes come through the observer
        // set up in observe().
        val showListInfo = OfficialChannelManager.showListInfoLiveData.value
        showListInfo?.let { info: OfficialShowListInfo ->
            liveRoomHelper.setOfficialRoomInfo(info)
        }
    }

    override fun bind() {
        viewBinding.refreshLayout.setOnRefreshListener {
            // If a request is already running, request() returns at once, but the report and the
            // category refresh below still run.
            request()
            onRefreshReport()
            // 主动更新一下一级频道
            if (!LiveHomeCategoryFragment.hasLoadCategoryList) {
                EventBus.getDefault().post(RefreshLiveCategoryEvent())
            }
        }
        viewBinding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                L.i(TAG) { "onLoadMore, loadRoomFinish: $loadRoomFinish" }
                // Once the last page is reached, load-more is ignored. isLoadMore makes the room
                // observer delay the redraw by 300 ms.
                if (!loadRoomFinish) {
                    isLoadMore = true
                    requestRoom(roomOffset)
                    onLoadReport()
                }
            }
        })
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                recommendDialogDelegate?.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun observe() {
        liveViewModel.bannerLiveData.observe(viewLifecycleOwner, DefaultObserver { banners ->
            liveRoomHelper.setBanner(banners)
        })
        liveViewModel.indexResourcesLiveData.observe(viewLifecycleOwner, DefaultObserver { items ->
            liveRoomHelper.setIndexItems(items)
        })
        // Any successful page clears the timeout streak. A non-empty page marks that cached rooms
        // exist for later error handling.
        liveViewModel.roomsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            requestTimeoutCount = 0
            if (result.rooms.isNotEmpty()) {
                hasCacheResult = true
            }

            handleRoomList(result.offset, result.limit, result.rooms)
            // 下拉刷新处理guess like
            if (result.offset == 0) {
                // On a first page, the first eight rooms are passed on so their online ids are
                // excluded from the guess-like request.
                requestDistributeRoom(result.rooms.take(8))
            }
            // Feeds the page into the helper, which publishes the merged list through its own
            // roomsLiveData below.
            liveRoomHelper.addRoomResult(result)

        })
        // Clears every loading flag so refresh and load-more work again. Only first-page failures
        // (roomOffset 0) reach the error UI; a failed load-more only stops its spinner.
        liveViewModel.roomsLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { e ->
            L.e(TAG, "errorLiveData, error: ${e.message}")
            requesting = false
            isReportLoadTime = false
            viewBinding.refreshLayout.isRefreshing = false
            viewBinding.recyclerView.enableLoadMore = true
            viewBinding.recyclerView.isLoading = false
            if (roomOffset == 0) {
                isError = true
                reportData(originItems.isEmpty(), true)
                // The shown list is wiped only when there is no original data to fall back on.
                if (originItems.isEmpty()) {
                    finalItems.clear()
                }
                showErrorTip(e)
            }
        })
        // Replaces finalItems with the helper's full merged list rather than appending. The same
        // list is shared with OnlineRoomScrollManager for scrolling between home rooms.
        liveRoomHelper.roomsLiveData.observe(viewLifecycleOwner, DefaultObserver { items ->
            L.i(TAG) { "liveRoomHelper update, rooms size: ${items.size}" }
            finalItems.clear()
            finalItems.addAll(items)
            // 设置首页的房间列表
            OnlineRoomScrollManager.setHomeRoomList(finalItems)
            // Undoes the load-more disabling done in request().
            viewBinding.recyclerView.enableLoadMore = true
            if (isLoadMore) {
                mainHandler.postDelayed({
                    updateData("roomsLiveData1")
                }, 300)
            } else {
                updateData("roomsLiveData2")
            }
        })
        OfficialChannelManager.showListInfoLiveData.observe(viewLifecycleOwner) { info ->
            liveRoomHelper.setOfficialRoomInfo(info)
        }
        // Fed by onOnlineRoomsChangeEvent so online-state changes redraw the list without a new
        // request.
        updateRoomsLiveData.observe(viewLifecycleOwner, DefaultObserver { tag ->
            updateData(tag)
        })
        liveViewModel.distributeRoomLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            requestingDistributeRoom = false
            RoomResourceManager.updateGuessLikeResources(GuessLikePosition.Recommend.code, result.resources)
            // Results are merged under the Recommend position code. A null item list counts as
            // empty.
            result.items = RoomResourceManager.updateGuessLikeRooms(GuessLikePosition.Recommend.code, result.items ?: emptyList())
            liveRoomHelper.setRoomDistributeResult(result)
        })
        liveViewModel.distributeRoomLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            requestingDistributeRoom = false
        })
        liveViewModel.resourcesLiveData.observe(viewLifecycleOwner, DefaultObserver { resources ->
            liveRoomHelper.setResourceRooms(resources)
        })
        // The recommendation dialog and room-API error tracking are only set up when
        // LiveBridge.isLive() is true.
        if (LiveBridge.isLive()) {
            // Stores the recommended room, then shows the dialog only if permission has already
            // arrived. Otherwise onLiveRecommendShowEvent shows it later.
            liveRecommendViewModel.liveRecommendData.observe(viewLifecycleOwner, DefaultObserver { room ->
                recommendRoom = room
                showRecommendDialog()
            })
            // Decides whether a user counts as new or returning. For example, count 0 with
            // newUserShow on, no room yet and no delegate creates a delegate with the returning
            // flag false. Count 3 with oldUserShow off does nothing.
            liveViewModel.watchRecordLiveCount.observe(viewLifecycleOwner, DefaultObserver { watchRecordNum ->
                val dialogConfig = recommendConfigDAO.getConfig()
                this.watchRecordNum = watchRecordNum
                if (((watchRecordNum <= 0 && dialogConfig.newUserShow)
                    || (watchRecordNum > 0 && dialogConfig.oldUserShow))
                    && recommendRoom.roomId <= 0
                    && recommendDialogDelegate == null
                ) {
                    recommendDialogDelegate =
                        RecommendDialogDelegate(requireActivity(), viewLifecycleOwner, watchRecordNum > 0).apply {
                            // When the delegate asks, the count and config are read again, so a
                            // change since creation is respected. No recommendation is requested
                            // once the user has entered a live room.
                            queryShowDialog = { roomId ->
                                liveViewModel.getWatchRecordCount { count ->
                                    val dialogConfig = recommendConfigDAO.getConfig()
                                    if (count <= 0 || dialogConfig.oldUserShow) {
                                        if (!hasEnterLiveRoom) {
                                            // 未进入过房间，执行弹窗推荐流程
                                            liveRecommendViewModel.getDialogRecommendRoom(roomId)
                                        }
                                    }
                                }
                            }
                        }
                }
            })
            // Tracks each room-API error message together with the current DNS mode, source and
            // hours.
            HttpExceptionHandler.getLiveData(ROOM_API)?.observe(viewLifecycleOwner, DefaultObserver { (_, second) ->
                val msg = second as String
                L.i(TAG) { "HttpExceptionHandler, $ROOM_API, msg=$msg" }
                val saData = SaData()
                saData.putString(SaCol.MESSAGE, msg)
                saData.putString(SaCol.STATUS_STRING, "useDnsManager=${ZpDns.useDnsManager}")
                saData.putString(SaCol.SOURCE, ZpDns.dnsSource)
                saData.putInt(SaCol.STAY_TIME, ZpDns.dnsHours)
                SaUtils.track(SaPage.HomeErrorMsg, saData)
            })
        }
        // Location fixes go to onGetLocation, which may start a guess-like request.
        locationCase.locationLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            onGetLocation(result.location, result.update)
        })
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the watch count on every start, which feeds the observer that may create the
        // dialog delegate.
        liveViewModel.getWatchRecordCount()
    }

    override fun onResume() {
        super.onResume()
        // The dialog delegate is told whether the home tab is the current tab, so it only acts
        // while home is visible.
        val currentIsHome = (activity as? ILiveHomeActivity)?.currentTab() == HomeTab.Home
        recommendDialogDelegate?.setCurrent(currentIsHome)
        // The view model decides whether guess-like rooms are stale. The current first eight rooms
        // serve as the exclusion list.
        if(liveViewModel.needFetchDistributionRoom()){
            requestDistributeRoom(finalItems.take(8))
        }
        updateOfficialChannelInfo()
    }

    override fun onLazyDestroyView() {
        liveHomeAdapter.onDestroyView()
        super.onLazyDestroyView()
    }

    private var lastLocationTimestamp = 0L



    private val viewBinding: FragmentLiveRecommendBinding by viewBinding()
    internal val liveRecommendViewModel by viewModels<LiveRecommendViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Released in onDestroy, not with the view, so merged data outlives view re-creation.
     */
    private val liveRoomHelper = LiveRoomHandleHelper()
    /**
     * Carries the event tag so updateData can log what caused each redraw.
     */
    private var updateRoomsLiveData = MutableLiveData<String>()

    override fun onDestroy() {
        liveRoomHelper.release()
        super.onDestroy()
    }

    override fun lazyInit() {
        super.lazyInit()
        // Loads index resources and starts location lookup when the page is first initialised.
        requestForRecommend()
    }

    private fun requestForRecommend() {
        liveViewModel.getIndexResource()
        requestLocation()
    }


    /**
     * At most one guess-like request runs at a time. The flag is cleared only by the success or
     * error observer.
     */
    private fun requestDistributeRoom(rooms: List<Room>) {
        L.i(TAG) { "requestDistributeRoom, $requestingDistributeRoom" }
        if (requestingDistributeRoom) return
        requestingDistributeRoom = true
        // Only rooms online right now are excluded from the guess-like results.
        val roomIds = rooms.filter { it.isOnline() }.map { it.id }
        val data = DistributeRoomHelper.getDistributionRoomData(false)
        liveViewModel.getDistributionRoom(
            position = GuessLikePosition.Recommend.code,
            excludeRid = roomIds,
            latitude = data.latitude,
            longitude = data.longitude,
            from = "首页推荐", fromSource = "首页推荐"
        )
    }

    /**
     * Two guards: a refresh already running, and a load-more still loading. Either one makes this
     * call a no-op.
     */
    override fun request() {
        if (requesting) {
            L.i(TAG) { "request, requesting" }
            return
        }
        val isLoading = viewBinding.recyclerView.isLoading
        L.i(TAG) { "request, isLoading: $isLoading" }
        if (isLoading) return
        requesting = true
        //清空数据
        liveHomeAdapter.clearDataMap()
        OfficialChannelManager.getOfficialChannelInfo(TAG)
        // Jumps to the top so the refreshed first page is in view.
        viewBinding.recyclerView.layoutManager?.scrollToPosition(0)

        viewBinding.refreshLayout.isRefreshing = true
        lastRequestTime = System.currentTimeMillis()
        // Resets paging to the first page. Load-more stays off until the helper's list or an error
        // re-enables it.
        roomOffset = 0
        loadRoomFinish = false
        isLoadMore = false
        viewBinding.recyclerView.setNoMoreData(false)
        viewBinding.recyclerView.enableLoadMore = false

        // 清除营销场景下数据的SA埋点
        DistributeRoomView.removeSaDataMap(DistributeRoomView.Scene.Home)
        requestRoom(0)
        EventBus.getDefault().post(HomeRefreshEvent())
    }



    /**
     * A first page also reloads the banner and index resources, plus resource rooms when the
     * property switch is on. Every page asks for 50 rooms from the given offset.
     */
    override fun requestRoom(offset: Int) {
        L.i(TAG) { "requestRoom, offset: $offset" }
        if (offset == 0) {
            liveViewModel.banner(0, from = "live_recommend")
            liveViewModel.getIndexResource()

            if (SysProperties.openLiveResourceProperty.get()) {
                liveViewModel.getResources(0)
            }
        }
        liveViewModel.rooms("live_recommend", null, 0, false, limit = 50, offset = offset)
    }

    /**
     * Pushes finalItems to the adapter and settles the refresh, load-more and empty states.
     */
    override fun updateData(tag: String, throwable: Throwable?) {
        L.i(TAG) {
            "updateData, rooms size: ${finalItems.size}, isLoadMore: $isLoadMore, by $tag"
        }
        // A redraw posted with a delay, or one from an event, can arrive after the view or
        // activity is gone, so it is dropped.
        if (view == null || context == null || !ActivityUtils.isActivityAlive(context)) {
            L.i(TAG) { "updateData, view is destroy" }
            return
        }
        viewBinding.refreshLayout.isRefreshing = false
        if (finalItems.isEmpty()) {
            viewBinding.layoutState.setState(CommonStateLayout.State.NoContentState(
                text = getString(R.string.live_home_recommend_room_empty)
            ))
        } else {
            viewBinding.layoutState.setState(CommonStateLayout.State.ContentState)
        }
        refreshRedpacketStatus()
        liveHomeAdapter.setItemList(finalItems)
        // Shows the no-more footer once the last page is in, otherwise ends the current load
        // normally.
        if (loadRoomFinish) {
            viewBinding.recyclerView.finishLoadMoreWithNoMoreData()
        } else {
            viewBinding.recyclerView.finishLoadMore(true)
        }
        isLoadMore = false
        if (isReportLoadTime) {
            isReportLoadTime = false
            // Elapsed time in seconds; for example, 2500 ms after onCreate is tracked as 2.5.
            val time = (System.currentTimeMillis() - pageStartTime) / 1000f
            L.i(TAG) { "page show time: $time" }
            val data = SaData()
            data.putFloat(SaCol.TIME_CONSUME, time)
            SaUtils.track(SaPage.LoadRoomTime, data)
        }
        return
    }

    private fun requestLocation() {
        L.i(TAG) { "requestLocation" }
        // When the location provider is off, no request is made, so onGetLocation is not reached
        // through this path.
        if (locationCase.isClosedLocationProvider()) return
        locationCase.requestLocation()
    }


    /**
     * Skips a fix that comes within 1000 ms of the previous one. The timestamp moves on every
     * call, so fixes at 0 s, 0.6 s and 1.2 s let only the first through.
     */
    private fun onGetLocation(location: Location?, update: Boolean) {
        L.i(TAG) { "onGetLocation, location: $location" }

        val now = System.currentTimeMillis()
        // 避免短时间内更新过多次数
        val hasUpdateByCacheOneSecond =
            (lastLocationTimestamp != 0L && (now - lastLocationTimestamp) <= 1000)
        lastLocationTimestamp = now
        // 首页房间列表已有返回时才请求
        if (liveViewModel.roomsLiveData.value != null && !hasUpdateByCacheOneSecond) {
            requestDistributeRoom(finalItems.take(8))
        }
    }

    /**
     * Stops tracking the room API and detaches the listener and adapter.
     */
    override fun onClear() {
        HttpEventListener.unregisterUrl(ROOM_API)
        viewBinding.recyclerView.setListener(null)
        viewBinding.recyclerView.adapter = null
    }

    override fun getCategoryType(): String = "推荐"

    override fun smoothScrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        const val FROM_TAG = "live_recommend"
        /**
         * Path key shared by HttpEventListener and HttpExceptionHandler for this page's room
         * requests.
         */
        private const val ROOM_API = "/api/live_room/rooms/"

        /**
         * Stores the category item and tab position as arguments under fixed keys.
         */
        fun newInstance(item: LiveCategoryItem, position: Int): LiveRecommendFragment {
            return LiveRecommendFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_category_item", item)
                    putInt("key_position", position)
                }
            }
        }

    }

    /**
     * The dialog needs both permission and a room, and whichever arrives second calls this.
     * Example: a room with id 12 arrives first and waits; the show event then displays it.
     */
    private fun showRecommendDialog() {
        if (hasAllowShowRecommend && recommendRoom.roomId > 0) {
            recommendDialogDelegate?.showDialogForce(
                recommendRoom,
                JoinRoomClientSource.Page.HomeRecommend,
                "首页推荐",
            )
        }
    }

    /**
     * Server code 1013 shows a permission toast and code 2000 is ignored. Other server codes and
     * all other errors fall through to the retry logic below.
     */
    private fun showErrorTip(error: Throwable) {
        if (error is ServerException) {
            when (error.code) {
                1013 -> {
                    Toasty.showShort(R.string.live_no_permission)
                    return
                }
                2000 -> return
            }
        }
        val isNetworkTimeout = error is InterruptedIOException
                || error is SocketTimeoutException
                || error is TimeoutException

        if (isNetworkTimeout) {
            // The streak grows only on timeouts; a successful page resets it to 0.
            requestTimeoutCount++
        }
        val isNetworkAvailable: Boolean = BzNetworkUtils.isNetworkAvailable
        // A relaunch is offered only while the network is up, and only after a second consecutive
        // timeout or any SocketException. For example, a single timeout gives no relaunch, while a
        // second timeout with the network up does.
        val reasonFound = (isNetworkTimeout && requestTimeoutCount >= 2)
                || (error is SocketException)

        val isShouldRelaunchApp = isNetworkAvailable && reasonFound

        if (hasCacheResult) {
            // 有缓存结果时用对话框提示错误
            showRefreshErrorDialog(isShouldRelaunchApp, isNetworkAvailable, error)
        } else {
            updateData("showErrorTip", error)
            // 无缓存结果时在页面状态中提示错误
            showErrorTips(isShouldRelaunchApp, isNetworkAvailable)
        }
    }

    /**
     * In the relaunch case, the error string resource is parsed as HTML. Its first link is
     * replaced by a themed clickable span that restarts the app; without a link, the text is shown
     * as plain content.
     */
    private fun showErrorTips(isShouldRelaunchApp: Boolean, isNetworkAvailable: Boolean) {
        if (isShouldRelaunchApp) {
            val errorText = getString(R.string.live_home_recommend_load_error)
            val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(errorText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(errorText)
            }
            val originErrorTitle = SpannableStringBuilder(spanned)
            val spans = originErrorTitle.getSpans(0, originErrorTitle.length, URLSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                viewBinding.layoutState.setState(CommonStateLayout.State.NoContentState(
                    text = spanned
                ))
                return
            }
            val urlSpan = spans[0]

            val errorTitle = originErrorTitle.apply {
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AppUtils.relaunchApp(true)
                        }
                    },
                    getSpanStart(urlSpan),
                    getSpanEnd(urlSpan),
                    getSpanFlags(urlSpan)
                )
                setSpan(
                    // 超链接中部分可点击文字颜色设置为主题色
                    ForegroundColorSpan(LiveColorUtils.getMainColor()),
                    getSpanStart(urlSpan),
                    getSpanEnd(urlSpan),
                    getSpanFlags(urlSpan)
                )
                // 删除原打开浏览器的span
                removeSpan(urlSpan)
            }
            viewBinding.layoutState.apply {
                // 超链接设置LinkMovementMethod可点击
                setTextMovementMethod(LinkMovementMethod.getInstance())
                setState(
                    CommonStateLayout.State.NoContentState(
                        text = errorTitle
                    )
                )
            }
        } else {
            // If no relaunch is offered, the text tells a service outage apart from a missing
            // network connection.
            viewBinding.layoutState.setState(
                CommonStateLayout.State.NoNetworkState(
                    text = if (isNetworkAvailable) {
                        getString(R.string.live_service_not_available)
                    } else {
                        getString(R.string.live_network_not_available)
                    }
                )
            )
        }
    }

    /**
     * Shows the error dialog over the rooms already on screen. The tracked TYPE is "0" when a
     * relaunch is offered and "1" otherwise.
     */
    private fun showRefreshErrorDialog(
        isShouldRelaunchApp: Boolean,
        isNetworkAvailable: Boolean,
        error: Throwable
    ) {
        val dialog = RefreshErrorDialog.newInstance().apply {
            this.isShouldRelaunchApp = isShouldRelaunchApp
            this.isNetworkAvailable = isNetworkAvailable
            // State-loss-tolerant, so an error that arrives after onSaveInstanceState does not
            // crash the commit.
            showAllowingStateLoss(childFragmentManager, "RefreshErrorDialog")
        }
        val msg = error::class.java.toString() + ", message=" + error.message
        L.i(TAG) {
            "showErrorTip, showRefreshErrorDialog, msg: $msg"
        }
        val data = SaData()
        data.putString(SaCol.MESSAGE, msg)
        data.putString(SaCol.TYPE, if (isShouldRelaunchApp) "0" else "1")
        SaUtils.track(SaPage.HomeErrorDialog, data)
    }

    private fun startPingTask() {
        Thread {
            val startTime = System.currentTimeMillis()

            fun pingMsg(host: String): String {
                val result = Utils.ping(host)
                return "$host, ${result.result}, ${result.successMsg}, ${result.errorMsg}"
            }

            var host = DomainHelper.getServerHost().toHttpUrlOrNull()?.host ?: ""
            val data = SaData()
            data.putString(SaCol.STATUS_STRING, "useDnsManager=${ZpDns.useDnsManager}")
            data.putString(SaCol.PARAM_0, pingMsg("baidu.com"))
            data.putString(SaCol.PARAM_1, pingMsg(host))
            DnsManager().query(host)?.record?.ips?.firstOrNull()?.let {
                data.putString(SaCol.PARAM_2, pingMsg(it))
            }
            data.putInt(SaCol.TIME_CONSUME, ((System.currentTimeMillis() - startTime) / 100 * 100).toInt())
            SaUtils.track(SaPage.HomeErrorMsgPing, data)
        }.start()
    }

    /**
     * The first call only records the time. After that, official channel info is refetched at most
     * once every 30 seconds, for example on a resume 45 s after the last fetch.
     */
    private fun updateOfficialChannelInfo() {
        val now = System.currentTimeMillis()
        if (lastUpdateTimestamp == 0L) {
            lastUpdateTimestamp = now
            return
        }
        if (now - lastUpdateTimestamp > 30 * 1000) {
            OfficialChannelManager.getOfficialChannelInfo("LiveRecommend onResume")
            lastUpdateTimestamp = now
        }
    }

    /**
     * The adapter counts as in front only when home is the selected tab and this fragment is
     * resumed.
     */
    override fun onHomeTagChanged(tab: ChangeHomeTabEvent.Tab) {
        if (tab == ChangeHomeTabEvent.Tab.HOME) {
            recommendDialogDelegate?.setCurrent(true)
            liveHomeAdapter.setFront(isResumed)
        } else {
            recommendDialogDelegate?.setCurrent(false)
            liveHomeAdapter.setFront(false)
        }
    }

    /**
     * Marked volatile because it is read and written from different callbacks.
     */
    @Volatile
    private var requestingDistributeRoom = false
    private var watchRecordNum = 0
    internal val recommendConfigDAO = RecommendDialogConfigDAO()
    /**
     * Built on first use, in observe() or requestLocation, and bound to this fragment.
     */
    private val locationCase by lazy { LocationCase(this) }

    /**
     * Ignored until the first load. postValue sends the redraw through a lifecycle-aware observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineRoomsChangeEvent(event: OnlineRoomsChangeEvent) {
        if (hasLoaded()) {
            updateRoomsLiveData.postValue(event.tag)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(info: FollowInfo) {
        if (DataJavaModule.getUserInfo().isLogin) {
            liveViewModel.follow(info.accountId, info.isCancel, info.from)
        } else {
            Toasty.showShort(com.lorrelix.pay.sdk.library.R.string.not_login)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountStatusEvent(event: WebEvent) {
        val type = event.type
        if (type == "update_diamond" || type == "update_user_info") {
            accountViewModel.accountLogin(from = "LiveRecommendFragment onAccountStatusEvent")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterLiveRoom(event: EnterLiveRoomEvent) {
        hasEnterLiveRoom = true
        recommendDialogDelegate?.setHasEnterRoom(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRecommendShowEvent(event: LiveRecommendShowEvent) {
        hasAllowShowRecommend = true
        showRecommendDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalBroadcastBannerUpdate(event: GlobalBroadcastBannerUpdate) {
        liveRoomHelper.updateBannerAndFeedAds(event.banners, event.hasUpdatedFeedAds)
    }

}
