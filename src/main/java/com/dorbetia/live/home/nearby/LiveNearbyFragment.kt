/*
 * Shows live rooms near the device in a two-column grid, filtered by a distance option the user
 * picks from a popup menu under the title. A refresh goes through request(), which runs the
 * location permission flow or starts location lookup through LocationCase. Results arrive on
 * locationLiveData and reach onGetLocation, which calls requestImpl to reset paging and ask the
 * view model for rooms by latitude, longitude and distance. Rooms come back through
 * liveLBSRoomsLiveData, and updateData merges them with ads into finalItems before the adapter is
 * updated. The fields location and selectOptionItem gate every room request: with no location the
 * open-location tip is shown, and with no option the empty tip is shown.
 */
package com.dorbetia.live.home.nearby

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.SelectOptionItem
import com.dorbetia.live.bean.banner.GlobalBroadcastBannerUpdate
import com.dorbetia.live.databinding.FragmentLiveNearbyBinding
import com.dorbetia.live.home.LiveCategoryFragment
import com.dorbetia.live.home.LiveHomeRoomFooter
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.category.LiveHomeCategoryFragment
import com.dorbetia.live.home.category.LiveRoomAdapter
import com.dorbetia.live.home.event.ChangeHomeTabEvent
import com.dorbetia.live.home.event.ClickNearByEvent
import com.dorbetia.live.home.event.RefreshLiveCategoryEvent
import com.dorbetia.live.home.manager.GlobalManager
import com.dorbetia.live.sa.event.HomeRefreshEvent
import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener
import com.dorbetia.live.widget.home.SoftKeyboardMainRecyclerViewOnScrollListener
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.launchIO
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveNearbyFragment : LiveCategoryFragment() {
    /**
     * Created on first use, which happens in onCreate when distance is set, so it copies the
     * category the base class holds at that moment.
     */
    private val liveRoomAdapter by lazy {
        LiveRoomAdapter(true, true, JoinRoomClientSource.Page.HomeNearby).apply {
            category = this@LiveNearbyFragment.category
        }
    }
    /**
     * Filled from the arguments in onCreate. Its order sets both the menu order and the child
     * positions used by findOptionItemView.
     */
    private val optionItems: ArrayList<SelectOptionItem> = arrayListOf()
    private var popupWindow: PopupWindow? = null

    private val viewBinding: FragmentLiveNearbyBinding by viewBinding()

    private val locationCase by lazy { LocationCase(this) }

    /**
     * The last fix in use. Null means requestRoom stops and shows the open-location tip instead of
     * loading rooms.
     */
    private var location: Location? = null

    private var selectOptionItem: SelectOptionItem? = null
    /**
     * Built once by setLocationTipContent. If it is still null when showOpenLocationTip runs, an
     * empty string is shown.
     */
    private var openLocationText: CharSequence? = null
    /**
     * Index into optionItems of the highlighted menu entry. It starts at lastIndex, which is -1
     * for an empty list.
     */
    private var optionIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelableArrayList<SelectOptionItem>(KEY_OPTION_ITEMS)?.apply {
            optionItems.addAll(this)
        }
        // The last option is the default. With three options, index 2 is selected; with none,
        // selectOptionItem stays null and requestRoom shows the empty tip.
        selectOptionItem = optionItems.lastOrNull()
        liveRoomAdapter.distance = selectOptionItem?.value
        optionIndex = optionItems.lastIndex
    }

    override fun onLazyCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return viewBinding.root
    }

    override fun initViews() {
        val context = context ?: return
        val recyclerView = viewBinding.recyclerView
        viewBinding.tvRangeValue.text = selectOptionItem?.name?: ""
        //初始化内容RecyclerView
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // The footer is wrapped around the room adapter so the list can show a load-more row.
        val loadMoreFooter = LiveHomeRoomFooter(context)
        @Suppress("UNCHECKED_CAST")
        val liveRoomLoadMoreAdapterWrapper = LoadMoreAdapterWrapper(
            liveRoomAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, loadMoreFooter)
        recyclerView.adapter = liveRoomLoadMoreAdapterWrapper

        if (LiveBridge.isSoftKeyboard()) {
            recyclerView.addOnScrollListener(SoftKeyboardMainRecyclerViewOnScrollListener())
        }
        recyclerView.addOnScrollListener(LiveRoomListAlgorithmOnScrollListener(category, this))

        setLocationTipContent()
        initPopupWindow()
    }

    /**
     * Parses the HTML tip string. Each link in it is replaced by a span that calls
     * gotoOpenLocation in the main colour, so a tap opens settings or asks for permission instead
     * of following a URL.
     */
    private fun setLocationTipContent() {
        val content = getString(R.string.live_home_nearby_need_location)
        // The flags overload of fromHtml exists only from API 24; older devices use the
        // single-argument form.
        val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
        try {
            val builder = SpannableStringBuilder(span)
            // 处理跳转链接
            val links = builder.getSpans(0, builder.length, URLSpan::class.java)
            // When the string has no links, the whole tip text becomes clickable instead.
            if (links.isNullOrEmpty()) {
                viewBinding.layoutState.setTextClickListener {
                    gotoOpenLocation()
                }
                openLocationText = span
                return
            }
            // Start, end and flags are read from the URLSpan before it is removed, because a
            // detached span reports -1 for its start and end.
            links.forEach {
                // 拦截 url 跳转，在 spanClick 中做相应的跳转
                builder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            gotoOpenLocation()
                        }
                    },
                    builder.getSpanStart(it),
                    builder.getSpanEnd(it),
                    builder.getSpanFlags(it))
                // 更新 ForegroundColorSpan 已经应用 color
                builder.setSpan(
                    ForegroundColorSpan(LiveColorUtils.getMainColor()),
                    builder.getSpanStart(it),
                    builder.getSpanEnd(it),
                    builder.getSpanFlags(it))
                // 移除原有的 URLSpan
                builder.removeSpan(it)
            }
            //使用 LinkMovementMethod，否则无法响应 span 的点击事件
            viewBinding.layoutState.setTextMovementMethod(LinkMovementMethod.getInstance())
            openLocationText = builder
        } catch (e: Exception) {
            e.printStackTrace()
            openLocationText = span
            viewBinding.layoutState.setTextClickListener {
                gotoOpenLocation()
            }
        }
    }

    /**
     * Builds a vertical list with one text item per option and a 0.5dp divider before every item
     * except the first. The popup height is summed explicitly: 17dp + n×36dp + (n−1)×0.5dp +
     * 12.5dp. For three options that gives 17 + 108 + 1 + 12.5 = 138.5dp, with each piece
     * converted separately.
     */
    private fun initPopupWindow() {
        val context = context ?: return
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(com.dorbetia.live.R.drawable.live_home_nearby_menu_bg)
            setPadding(11.getDp(), 17.getDp(), 11.getDp(), 12.5f.getDp())
        }
        val width = 103.getDp()
        val height = 36.getDp()
        var pw: Int = 17.getDp()//上下内边距
        val lineHeight = 0.5f.getDp()
        optionItems.forEachIndexed { index, item ->
            if (index != 0) {
                container.addView(View(context).apply {
                    setBackgroundColor(Color.parseColor("#0f000000"))
                }, LinearLayout.LayoutParams(width, lineHeight))
                // Each divider adds its height to the total, so the popup height matches the
                // children.
                pw += lineHeight
            }
            val itemView = FontTextView(context).apply {
                includeFontPadding = false
                text = item.name
                setTextColor(Color.parseColor("#80000000"))
                gravity = Gravity.CENTER
                textSize = 12f
                setOnClickListener {
                    // Tapping the entry that is already selected does nothing. Otherwise the old
                    // entry is restyled, this one is highlighted, the distance is updated
                    // everywhere, a new request starts and the popup closes.
                    if (index != optionIndex) {
                        findOptionItemView(optionIndex)?.apply {
                            //before
                            textSize = 12f
                            setTextColor(Color.parseColor("#80000000"))
                        }
                        //select
                        (it as TextView).apply {
                            textSize = 14f
                            setTextColor(Color.parseColor("#cc000000"))
                        }
                        optionIndex = index
                        selectOptionItem = item
                        liveRoomAdapter.distance = selectOptionItem?.value
                        L.i(TAG) { "selectOptionItem: $item" }
                        viewBinding.tvRangeValue.text = item.name
                        request()
                        popupWindow?.dismiss()
                    }
                }
                // Highlights the entry selected when the menu is first built.
                if (index == optionIndex) {
                    // select
                    textSize = 14f
                    setTextColor(Color.parseColor("#cc000000"))
                }
            }
            val lp = LinearLayout.LayoutParams(width, height)
            container.addView(itemView, lp)
            pw += height
        }
        pw += 12.5f.getDp()
        // The popup wraps its width but uses the computed height. The empty background drawable,
        // together with isOutsideTouchable, lets a tap outside close it.
        popupWindow = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, pw).apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
        }
    }

    private fun showEmptyTip() {
        L.i(TAG) { "showEmptyTip" }
        viewBinding.layoutState.setState(CommonStateLayout.State.NoContentState(false, getString(
            R.string.live_home_nearby_room_empty)))
    }

    /**
     * Clearing location here means later load-more calls to requestRoom also end at this tip until
     * a new fix arrives.
     */
    private fun showOpenLocationTip() {
        L.i(TAG) { "showOpenLocationTip" }
        location = null
        viewBinding.recyclerView.visibility = View.INVISIBLE
        viewBinding.refreshLayout.isRefreshing = false
        viewBinding.layoutState.setState(
            CommonStateLayout.State.NoContentState(false, openLocationText ?: ""))
        viewBinding.llTitle.visibility = View.INVISIBLE
    }

    /**
     * Accepts a fix, switches the state layout back to content and reloads from the first page.
     */
    private fun handleGetLocation(location: Location) {
        L.i(TAG) { "handleGetLocation, location: $location" }
        this.location = location
        viewBinding.layoutState.setState(CommonStateLayout.State.ContentState)
        viewBinding.llTitle.visibility = View.VISIBLE
        requestImpl()
    }

    private fun findOptionItemView(index: Int): TextView? {
        // Items and dividers alternate, so option i is child i×2; for example, option 2 is child
        // 4. Returns null if the popup was never built.
        return (popupWindow?.contentView as? ViewGroup)?.getChildAt(index * 2) as? TextView//两两叠加
    }

    /**
     * When isNewCircle returns false, no prompt is shown. The tip appears only if permission is
     * missing; otherwise the method returns without starting location.
     */
    private fun requestLocationPermission(forceRequire: Boolean = false) {
        // 不需要重新申请时，无权限则展示开启定位提示
        if (!CompliancePermission.isNewCircle(
                "location", PermSceneEnum.NEAR_BY_PAGE)) {
            if (!LocationCase.checkLocationPermission()) {
                showOpenLocationTip()
            }
            return
        }
        requestLocationPermission(PermSceneEnum.NEAR_BY_PAGE, forceRequire)
    }

    /**
     * A pull-to-refresh also asks the category list to reload if it has not loaded yet.
     */
    override fun bind() {
        viewBinding.refreshLayout.setOnRefreshListener {
            request()
            onRefreshReport()
            if (!LiveHomeCategoryFragment.hasLoadCategoryList) {
                EventBus.getDefault().post(RefreshLiveCategoryEvent())
            }
        }
        viewBinding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                L.i(TAG) { "onLoadMore, loadRoomFinish: $loadRoomFinish" }
                // A load-more call continues from roomOffset. Setting isLoadMore makes updateData
                // delay the adapter update.
                if (!loadRoomFinish) {
                    isLoadMore = true
                    requestRoom(roomOffset)
                    onLoadReport()
                }
            }
        })
        viewBinding.llTitle.setOnClickListener {
            val _popupWindow = popupWindow
            if (_popupWindow == null) {
                return@setOnClickListener
            }
            if (_popupWindow.isShowing) {
                _popupWindow.dismiss()
            } else {
                // Toggles the distance menu, which drops down from the title with an offset of
                // -15dp horizontally and -10dp vertically.
                _popupWindow.showAsDropDown(it, -15.getDp(), -10.getDp())
            }
        }
    }

    override fun observe() {
        liveViewModel.liveLBSRoomsLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // updateData runs only when handleRoomList accepts the page, and only after the
            // refresh animation finishes.
            if (handleRoomList(it.offset, it.limit, it.rooms)) {
                viewBinding.refreshLayout.onRefreshFinish {
                    updateData("liveLBSRoomsLiveData")
                }
            }
        })
        liveViewModel.liveLBSRoomsLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { error ->
            L.e(TAG) { "errorLiveData, error: ${error.message}" }
            // Both flags are cleared so that the guards in requestImpl do not block the next
            // refresh after an error.
            requesting = false
            viewBinding.recyclerView.isLoading = false
            viewBinding.refreshLayout.onRefreshFinish {
                updateData("liveLBSRoomsLiveData.errorLiveData", error)
            }
            // Only a failed first page marks the error state and reports it; a failed load-more
            // does not.
            if (roomOffset == 0) {
                this.isError = true
                reportData(originItems.isEmpty(), true)
            }
        })
        locationCase.locationLiveData.observe(viewLifecycleOwner, DefaultObserver {
            onGetLocation(it.location, it.update)
        })
    }

    /**
     * The adapter is told whether the page is in the foreground, and pause reverses this.
     */
    override fun onResume() {
        super.onResume()
        liveRoomAdapter.setFront(true)
    }

    override fun onPause() {
        super.onPause()
        liveRoomAdapter.setFront(false)
    }

    /**
     * HomeRefreshEvent is posted even when the call stops because a load is in progress. Rooms are
     * not fetched here; they load only after a location arrives through onGetLocation.
     */
    override fun request() {
        EventBus.getDefault().post(HomeRefreshEvent())
        val loading = viewBinding.recyclerView.isLoading
        L.i(TAG) { "request, loading: $loading" }
        if (loading) {
            return
        }
        viewBinding.refreshLayout.isRefreshing = true
        if (!LocationCase.checkLocationPermission()) {
            requestLocationPermission()
        } else {
            startLocation()
        }
    }

    /**
     * 更新房间列表
     * 维持原来的列表，不清空数据源
     */
    private fun requestImpl() {
        // Returns early while a room request is in flight or a load-more is running, so one
        // refresh cannot overlap another.
        if (requesting) {
            L.i(TAG) { "requestImpl, requesting" }
            return
        }
        val loading = viewBinding.recyclerView.isLoading
        L.i(TAG) { "requestImpl, loading: $loading" }
        if (loading) {
            return
        }
        if (viewBinding.llTitle.visibility != View.VISIBLE) {
            viewBinding.llTitle.visibility = View.VISIBLE
        }
        // Paging is reset to offset 0 and load-more stays disabled until updateData turns it back
        // on.
        lastRequestTime = System.currentTimeMillis()
        requesting = true
        viewBinding.recyclerView.layoutManager?.scrollToPosition(0)
        viewBinding.refreshLayout.isRefreshing = true
        roomOffset = 0
        loadRoomFinish = false
        isLoadMore = false
        viewBinding.recyclerView.setNoMoreData(false)
        //从列表顶部开始更新,如果非LoadMore请求，设置 setEnableLoadMore(false)，不允许加载更多
        viewBinding.recyclerView.setEnableLoadMore(false)
        requestRoom(0)
    }

    override fun requestRoom(offset: Int) {
        L.i(TAG) { "requestRoom, offset: $offset" }
        // Mutable properties are copied into locals so they can be smart-cast after the null
        // checks.
        val location = location
        if (location == null) {
            showOpenLocationTip()
            return
        }
        val optionItem = selectOptionItem
        if (optionItem == null) {
            showEmptyTip()
            return
        }
        // Coordinates are narrowed to Float for the view model, and each page asks for 50 rooms.
        val latitude = location.latitude.toFloat()
        val longitude = location.longitude.toFloat()
        L.i(TAG){
            "getLBSRooms, latitude: $latitude, longitude: $longitude, distance: ${optionItem.value}"
        }
        liveViewModel.getLBSRooms(latitude, longitude, optionItem.value, offset, 50)
    }

    /**
     * Pushes finalItems to the adapter and closes the load-more footer, marking no more data once
     * the last page has been reached.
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

    public override fun updateData(tag: String, throwable: Throwable?) {
        L.i(TAG) { "updateData, by $tag" }
        // Returns when the view or activity is gone, because the binding and adapter would no
        // longer be usable.
        if (view == null || context == null || !ActivityUtils.isActivityAlive(context)) {
            L.i(TAG) { "updateData, view is destroy" }
            return
        }
        viewBinding.refreshLayout.isRefreshing = false
        viewBinding.recyclerView.setEnableLoadMore(true)
        // Any pending delayed update is dropped so only the latest finalItems are applied.
        mainHandler.removeCallbacks(updateTask)
        //没有数据展示空页面
        if (originItems.isEmpty()) {
            showEmptyTip()
        } else {
            viewBinding.layoutState.setState(
                CommonStateLayout.State.ContentState
            )
        }
        finalItems.clear()
        // finalItems is rebuilt from originItems with the ad placement for this page mixed in.
        finalItems.addAll(AdvertisementManager.updateRoomsForLbs(originItems, loadRoomFinish))
        // Load-more results wait 300 ms before they are applied; first-page results are applied at
        // once.
        if (isLoadMore) {
            mainHandler.postDelayed(updateTask, 300L)
        } else {
            updateTask.run()
        }
    }

    /**
     * Detaching the listener and adapter stops further load-more calls once the list is cleared.
     */
    override fun onClear() {
        viewBinding.recyclerView.setListener(null)
        viewBinding.recyclerView.adapter = null
    }

    override fun onLazyDestroyView() {
        liveRoomAdapter.onDestroyView()
        super.onLazyDestroyView()
    }

    override fun getCategoryType(): String {
        return "附近"
    }

    override fun smoothScrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun isCanPrefetch(): Boolean {
        return false
    }

    /**
     * The adapter counts as in the foreground only on the home tab while this fragment is resumed.
     */
    override fun onHomeTagChanged(tab: ChangeHomeTabEvent.Tab) {
        if (tab == ChangeHomeTabEvent.Tab.HOME) {
            liveRoomAdapter.setFront(isResumed)
        } else {
            liveRoomAdapter.setFront(false)
        }
    }

    /**
     * If the first fix is not an update, it always reloads. An update with no earlier location
     * reloads if it has a fix, or shows the tip if not. An update while a location is held only
     * replaces the stored location. A null non-update while a location is held changes nothing.
     */
    private fun onGetLocation(location: Location?, update: Boolean) {
        L.i(TAG) { "onGetLocation, location: $location" }
        if (!update && location != null) {
            // 非定位更新地址，即首次定位成功处理
            handleGetLocation(location)
            return
        }
        if (this.location == null) {
            if (location != null) {
                // 之前没有定位信息，直接处理
                handleGetLocation(location)
            } else {
                showOpenLocationTip()
            }
        } else if (location != null) {
            // 定位更新，不需要重新加载列表数据，更新定位即可
            this.location = location
        }
    }

    /**
     * If the location provider is off, the user is sent to the system location settings with
     * request code 292. If it is on, permission is requested with forceRequire set and both
     * forceDirect and showDialog cleared.
     */
    private fun gotoOpenLocation() {
        if (locationCase.isClosedLocationProvider()) {
            // 服务没有开启
            startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_OPEN_LOCATION_CODE)
        } else {
            // 服务已开启，申请定位权限
            requestLocationPermission(PermSceneEnum.NEAR_BY_PAGE, true, false, false)
        }
    }

    /**
     * The callback runs after the permission flow ends. It starts location if permission is now
     * granted, and shows the open-location tip otherwise.
     */
    private fun requestLocationPermission(
        sceneEnum: PermSceneEnum,
        forceRequire: Boolean = false,
        forceDirect: Boolean = true,
        showDialog: Boolean = true,
    ) {
        val activity = activity ?: return
        locationCase.requestLocationPermission(
            activity,
            sceneEnum,
            forceRequire,
            forceDirect,
            showDialog,
        ) {
            if (LocationCase.checkLocationPermission()) {
                startLocation()
            } else {
                showOpenLocationTip()
            }
        }
    }

    private fun requestLocation() {
        locationCase.requestLocation()
        // With no location yet, a check on an IO coroutine reports it if none arrives within 5 s.
        if (GlobalManager.location == null) {
            lifecycleScope.launchIO {
                requestLocationAfterDelay()
            }
        }
    }

    /**
     * The refresh indicator is shown while waiting for a fix. If the provider is off, the tip
     * replaces the list instead.
     */
    private fun startLocation() {
        L.i(TAG) { "startLocation" }
        viewBinding.refreshLayout.isRefreshing = true
        if (locationCase.isClosedLocationProvider()) {
            showOpenLocationTip()
            return
        }
        requestLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickNearByEvent(event: ClickNearByEvent) {
        // Taps on the nearby entry start the permission flow only when location permission is
        // still missing.
        if (!LocationCase.checkLocationPermission()) {
            requestLocationPermission()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalBroadcastBannerUpdate(event: GlobalBroadcastBannerUpdate) {
        // The list is rebuilt when the adapter reports a changed banner or when the feed ads have
        // been updated.
        if (liveRoomAdapter.updateBanner(event.banners) || event.hasUpdatedFeedAds) {
            updateData("onGlobalBroadcastBannerUpdate")
        }
    }

    companion object {
        private const val KEY_OPTION_ITEMS = "key_option_items"
        /**
         * The option list is stored under KEY_OPTION_ITEMS and read back in onCreate to build the
         * distance menu.
         */
        fun newInstance(
            item: LiveCategoryItem,
            optionItems: ArrayList<SelectOptionItem>,
            position: Int,
        ): LiveNearbyFragment {
            return LiveNearbyFragment().apply {
                val args = Bundle()
                args.putParcelable("key_category_item", item)
                args.putInt("key_position", position)
                args.putParcelableArrayList(KEY_OPTION_ITEMS, optionItems)
                arguments = args
            }
        }

        private const val REQUEST_LOCATION_CODE = 291
        private const val REQUEST_OPEN_LOCATION_CODE = 292
    }
}
