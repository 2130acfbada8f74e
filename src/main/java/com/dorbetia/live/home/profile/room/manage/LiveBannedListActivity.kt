/*
 * Shows a paged list of muted accounts in one of two modes picked by an intent extra: room mutes,
 * whose rows combine each entry's silencer and streamer, or administrator mutes, whose rows carry
 * an unmute button. A pull-to-refresh resets paging and asks for offset 0, and reaching the list
 * end asks for the next page from the stored offset. Each page comes back through the
 * room-management view model's live data, is mapped into the list for the current mode, and then
 * reaches the adapter. Pages from a refresh reach it at once, and load-more pages reach it after a
 * 300 ms delay on the main handler. Confirming the unmute dialog calls silence on the live view
 * model, and a success result removes the matching row locally.
 */
package com.dorbetia.live.home.profile.room.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.ActivityLiveBannedListBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooterView
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.RoomManageViewModel
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils

/**
 * 直播间禁言列表
 */
class LiveBannedListActivity : RTLSupportActivity() {

    /**
     * The code only ever compares type with TYPE_LIVE_ROOM, so any other value, not just
     * TYPE_ADMINISTRATOR, takes the administrator branch everywhere.
     */
    companion object {
        /**
         * 直播间禁言
         */
        const val TYPE_LIVE_ROOM = 0
        /**
         * 后台管理员
         */
        const val TYPE_ADMINISTRATOR = 1
        /**
         * A missing extra reads back as 0 in onCreate, which means TYPE_LIVE_ROOM.
         */
        private const val KEY_TYPE = "key_type"

        /**
         * 进入房间禁言列表
         */
        fun start(context: Context, type: Int) {
            // The given context only builds the intent, and ActivityUtils does the launch.
            val intent = Intent(context, LiveBannedListActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            ActivityUtils.startActivity(intent)
        }
    }

    private val binding: ActivityLiveBannedListBinding by lazy {
        ActivityLiveBannedListBinding.inflate(layoutInflater)
    }
    private val roomManageViewModel by lazy {
        ViewModelProvider(this)[RoomManageViewModel::class.java]
    }
    private val liveViewModel by lazy {
        ViewModelProvider(this)[LiveViewModel::class.java]
    }
    /**
     * True only from a load-more trigger until updateTask runs, and it makes updateItems take the
     * delayed path.
     */
    private var isLoadMore = false
    /**
     * Set once a page comes back empty; it blocks further load-more and makes updateTask finish
     * the footer with no more data.
     */
    private var loadRoomFinish: Boolean = false
    /**
     * Keeps request from overlapping itself, and both the data and error observers clear it;
     * load-more requests never set it.
     */
    private var requesting: Boolean = false
    /**
     * Offset for the next page, equal to offset plus limit of the last non-empty page; a page at
     * offset 0 with limit 100 sets it to 100.
     */
    private var roomOffset: Int = 0
    private var type = 0
    /**
     * Both adapter and list pairs are created, but only the pair that matches type is attached and
     * filled.
     */
    private val manageAdapter = ManageItemAdapter(ManageItemAdapter.Type.BANNED)
    private val manageItems = mutableListOf<ManageAccountItem>()
    private val bannedAdapter = BannedItemAdapter()
    private val bannedItems = mutableListOf<BannedAccountItem>()
    /**
     * Used only to delay updateTask; onDestroy clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Pushes the current list for this mode into its adapter and ends the footer's loading state,
     * then resets isLoadMore so the next update is immediate.
     */
    private val updateTask = Runnable {
        L.i(TAG) { "updateTask, isLoadMore: $isLoadMore" }
        if (type == TYPE_LIVE_ROOM) {
            bannedAdapter.setItems(bannedItems)
        } else {
            manageAdapter.setItems(manageItems)
        }
        if (loadRoomFinish) {
            binding.recyclerView.finishLoadMoreWithNoMoreData()
        } else {
            binding.recyclerView.finishLoadMore(true)
        }
        isLoadMore = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.let {
            type = it.getIntExtra(KEY_TYPE, 0)
        }
        roomManageViewModel.with<RoomManageViewModel>(this, UiDelegateImpl(this))
        liveViewModel.with<LiveViewModel>(this, UiDelegateImpl(this))
        requesting = false
        // Views and listeners are set up before the first request, so the adapter, footer and
        // refresh indicator exist when it starts.
        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() = binding.apply {
        setTitle(R.string.live_banned_list)
        recyclerView.layoutManager = LinearLayoutManager(this@LiveBannedListActivity)
        recyclerView.addItemDecoration(DivideDecoration(12.dp.toInt(), true))
        if (type == TYPE_LIVE_ROOM) {
            tvTips.setText(R.string.live_banned_list_tips_2)
            tvTips.setPadding(18.dp.toInt(), 7.dp.toInt(), 18.dp.toInt(), 7.dp.toInt())
            recyclerView.adapter = LoadMoreAdapterWrapper(bannedAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, LoadMoreFooterView(this@LiveBannedListActivity))
        } else {
            tvTips.setText(R.string.live_banned_list_tips)
            tvTips.setPadding(18.dp.toInt(), 7.5f.dp.toInt(), 18.dp.toInt(), 7.5f.dp.toInt())
            recyclerView.adapter = LoadMoreAdapterWrapper(manageAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, LoadMoreFooterView(this@LiveBannedListActivity))
        }
        // The footer starts hidden, and load-more stays disabled until updateItems enables it
        // after the first response.
        recyclerView.showFooter = false
    }

    private fun bind() = binding.apply {
        pullRefreshLayout.setOnRefreshListener {
            // Goes through request, so a refresh is ignored while another refresh or a load-more
            // is still running.
            request()
        }
        recyclerView.listener = object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                L.i(TAG) { "onLoadMore, loadRoomFinish: $loadRoomFinish" }
                // Load-more bypasses request and therefore ignores the requesting flag, but it
                // stops once an empty page has set loadRoomFinish.
                if (!loadRoomFinish) {
                    isLoadMore = true
                    requestBannedList(roomOffset)
                }
            }
        }
        manageAdapter.listener = object : ManageItemAdapter.Listener {
            override fun onLeftButtonClick(view: View, item: ManageAccountItem, position: Int) {
                showUnmuteTipsDialog(view.context, item.accountId)
            }
        }
        bannedAdapter.listener = object : BannedItemAdapter.Listener {
            override fun onLeftButtonClick(view: View, item: BannedAccountItem, position: Int) {
                showUnmuteTipsDialog(view.context, item.accountId)
            }
        }
    }

    private fun showUnmuteTipsDialog(context: Context, accountId: String) {
        DorbetiaDialog.Builder(
            context,
            getString(R.string.live_banned_list_unmute_tips),
            positiveText = getString(R.string.live_ok),
            negativeText = getString(R.string.live_cancel),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    // The outcome comes back through silenceLiveData, where success removes the
                    // row and an error shows a toast.
                    liveViewModel.silence(accountId, 0)
                }
            }
        ).show()
    }

    private fun observe() {
        roomManageViewModel.getSilenceListLiveData().observe(this@LiveBannedListActivity, DefaultObserver {
            requesting = false
            // Offset 0 marks the first page of a refresh, so old rows in both lists are dropped
            // before the new ones are added.
            if (it.offset == 0) {
                manageItems.clear()
                bannedItems.clear()
            }
            // Only an empty page ends paging, so a short page still moves the offset on. For
            // example, 30 items at offset 0 with limit 100 set roomOffset to 100, and the next
            // request returns empty and finishes.
            if (it.items.isEmpty()) {
                loadRoomFinish = true
            } else {
                loadRoomFinish = false
                roomOffset = it.offset + it.limit
            }
            if (type == TYPE_LIVE_ROOM) {
                // Entries lacking either a silencer or a streamer are skipped, and a null
                // headCardIcon becomes an empty string.
                bannedItems.addAll(it.items.mapNotNull { item ->
                    if (item.silencer == null || item.streamer == null) {
                        null
                    } else {
                        val streamer = item.streamer?.let { streamer ->
                            BannedAccountItem(
                                streamer.accountId, streamer.buid, streamer.nickname, streamer.icon,
                                streamer.headCardIcon ?: "", streamer.headdress, streamer.invisibilityType
                            )
                        } ?: return@mapNotNull null
                        // The row is built from the silencer's fields, with the streamer item
                        // attached as its last argument.
                        item.silencer?.let { silencer ->
                            BannedAccountItem(
                                silencer.accountId, silencer.buid, silencer.nickname, silencer.icon,
                                silencer.headCardIcon ?: "", silencer.headdress, silencer.invisibilityType, streamer
                            )
                        }
                    }
                })
            } else {
                // In administrator mode only the silencer is needed, and entries without one are
                // skipped.
                manageItems.addAll(it.items.mapNotNull { item ->
                    item.silencer?.let { silencer ->
                        ManageAccountItem(
                            silencer.accountId, silencer.buid, silencer.nickname, silencer.icon,
                            silencer.headCardIcon ?: "", silencer.headdress, R.string.live_unmute, silencer.invisibilityType
                        )
                    }
                })
            }
            updateItems()
        })
        // On failure the lists keep their rows; updateItems still stops the refresh indicator,
        // enables load-more and finishes the footer.
        roomManageViewModel.getSilenceListLiveData().errorLiveData.observe(this@LiveBannedListActivity, DefaultObserver {
            requesting = false
            updateItems()
        })
        liveViewModel.silenceLiveData.observe(this@LiveBannedListActivity, DefaultObserver {
            if (type == TYPE_LIVE_ROOM) {
                // The adapter returns the removed item only when the account id matches a row, and
                // only then is the backing list changed and the empty state shown.
                bannedAdapter.remove(it.accountId)?.let { item ->
                    bannedItems.remove(item)
                    if (bannedItems.isEmpty()) {
                        binding.recyclerView.visibility = View.INVISIBLE
                    }
                    setState(bannedItems.isEmpty())
                }
            } else {
                manageAdapter.remove(it.accountId)?.let { item ->
                    manageItems.remove(item)
                    if (manageItems.isEmpty()) {
                        binding.recyclerView.visibility = View.INVISIBLE
                    }
                    setState(manageItems.isEmpty())
                }
            }

        })
        liveViewModel.silenceLiveData.errorLiveData.observe(this@LiveBannedListActivity, DefaultObserver {
            Toasty.showShort(R.string.live_unmute_error)
        })
    }

    /**
     * 加载更多时延迟刷新列表数据
     */
    private fun updateItems() = binding.apply {
        // The doc comment refers to updates that come from load-more; refresh updates are applied
        // at once.
        L.i(TAG) { "updateItems" }
        pullRefreshLayout.isRefreshing = false
        recyclerView.enableLoadMore = true
        // Drops any pending delayed update, so an older load-more update cannot run after a newer
        // response.
        mainHandler.removeCallbacks(updateTask)
        // Visibility and the empty state change at once, even when the list update itself is
        // delayed.
        val isEmpty = if (type == TYPE_LIVE_ROOM) bannedItems.isEmpty() else manageItems.isEmpty()
        if (isEmpty) {
            recyclerView.visibility = View.INVISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
        }
        setState(isEmpty)
        if (isLoadMore) {
            // A load-more page reaches the adapter 300 ms after its response.
            mainHandler.postDelayed(updateTask, 300L)
        } else {
            updateTask.run()
        }
    }

    private fun setState(isEmpty: Boolean) {
        if (isEmpty) {
            // An empty list shows the no-content state and hides the recycler.
            binding.layoutState.toVisible()
            binding.layoutState.setState(CommonStateLayout.State.NoContentState())
        } else {
            binding.layoutState.visibility = View.GONE
        }
    }

    private fun request() {
        if (requesting) {
            L.i(TAG) { "request, requesting" }
            return
        }
        // A load-more in flight also blocks a refresh, so the two never request at the same time.
        val isLoading = binding.recyclerView.isLoading
        L.i(TAG) { "request, isLoading: $isLoading" }
        if (isLoading) {
            return
        }
        requesting = true
        // The paging state is reset before asking for offset 0, and load-more stays off until the
        // response is handled.
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        binding.pullRefreshLayout.isRefreshing = true
        roomOffset = 0
        loadRoomFinish = false
        isLoadMore = false
        binding.recyclerView.setNoMoreData(false)
        binding.recyclerView.enableLoadMore = false
        requestBannedList(0)
    }

    private fun requestBannedList(offset: Int) {
        // 直播间禁言列表请求类型为 2，管理员为 1
        val listType = if (type == TYPE_LIVE_ROOM) 2 else 1
        // Every page asks for at most MAX_LIMIT entries.
        roomManageViewModel.getSilenceList(listType, offset, MAX_LIMIT)
    }

    override fun onDestroy() {
        // The listener is detached and pending updates are removed, so updateTask cannot touch the
        // binding after the activity is destroyed.
        binding.recyclerView.listener = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}

/**
 * Page size for every silence-list request.
 */
private const val MAX_LIMIT = 100
