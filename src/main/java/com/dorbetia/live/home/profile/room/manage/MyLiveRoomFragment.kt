/*
 * Shows the accounts that manage the user's rooms as a paged list, with pull-to-refresh, load-more
 * paging and an unbind action on each row. Requests go through RoomManageViewModel, and results
 * come back on its LiveData. Each page is converted to ManageAccountItem rows, collected in items
 * and then handed to the adapter by updateTask. A refresh resets the paging fields and starts
 * again from offset 0, while load-more continues from roomOffset. The requesting flag and the
 * list's isLoading state keep a refresh from starting while another load is still running.
 */
package com.dorbetia.live.home.profile.room.manage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.FragmentMyLiveRoomBinding
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooterView
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.viewmodel.RoomManageViewModel
import com.dorbetia.resource.R

class MyLiveRoomFragment: BaseFragment() {
    private lateinit var binding: FragmentMyLiveRoomBinding
    private val roomManageViewModel by lazy {
        ViewModelProvider(this).get(RoomManageViewModel::class.java)
    }
    /**
     * Offset for the next load-more: the returned page's offset plus its limit, so a page at
     * offset 0 with limit 100 gives 100.
     */
    private var roomOffset = 0
    /**
     * Set once a page comes back empty; it blocks further load-more requests and makes updateTask
     * show the no-more-data footer.
     */
    private var loadRoomFinish = false
    /**
     * True only from a load-more trigger until updateTask runs; while set, updateItems delays the
     * display by 300 ms.
     */
    private var isLoadMore = false

    private val adapter = ManageItemAdapter(ManageItemAdapter.Type.MY_MANAGE_ROOMS)

    companion object {
        private const val TAG = "MyLiveRoomFragment"
        // Page size sent as the limit with every query.
        private const val MAX_LIMIT = 100

        fun newInstance(): MyLiveRoomFragment {
            return MyLiveRoomFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered before the view exists; LiveData only delivers while the
        // fragment is at least started, which comes after onViewCreated, so binding is set when
        // they run.
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyLiveRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        roomManageViewModel.with<RoomManageViewModel>(this, UiDelegateImpl(context))
        // The flag lives on the fragment and outlasts the view, so it is cleared here so that the
        // first request below is not skipped.
        requesting = false

        initViews()
        bind()
        request()
    }

    /**
     * Rows collected across pages; cleared when a page for offset 0 arrives.
     */
    private val items = mutableListOf<ManageAccountItem>()

    private fun initViews() = binding.apply {
        context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it)
            val footer = LoadMoreFooterView(it)
            @Suppress("UNCHECKED_CAST")
            val loadMoreAdapterWrapper = LoadMoreAdapterWrapper(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, footer)
            recyclerView.adapter = loadMoreAdapterWrapper
            recyclerView.showFooter = false
            recyclerView.addItemDecoration(DivideDecoration(getDp(12), true))
            layoutState.setState(CommonStateLayout.State.NoContentState())
        }
    }

    private var requesting = false
    /**
     * Resets paging and loads the first page; it does nothing while a request is pending or a
     * load-more is running.
     */
    private fun request() {
        if (requesting) {
            L.i(TAG) { "request, requesting" }
            return
        }
        L.i(TAG) { "request, isLoading: ${binding.recyclerView.isLoading}" }
        if (binding.recyclerView.isLoading) {
            return
        }
        requesting = true
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        binding.pullRefreshLayout.isRefreshing = true
        roomOffset = 0
        loadRoomFinish = false
        isLoadMore = false
        binding.recyclerView.setNoMoreData(false)
        //最开始不支持加载更多，更新数据后打开
        binding.recyclerView.setEnableLoadMore(false)
        requestRoomManage(0)
    }

    private fun requestRoomManage(offset: Int) {
        roomManageViewModel.queryMyRoomManage(offset, MAX_LIMIT)
    }

    private fun bind() = binding.apply {
        tvViewBannedList.setOnClickListener {
            context?.let {
                LiveBannedListActivity.start(it, 0)
            }
        }

        pullRefreshLayout.setOnRefreshListener {
            request()
        }
        recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                L.i(TAG) { "onLoadMore, loadRoomFinish: $loadRoomFinish" }
                // After an empty page, further scrolling sends no more requests, and roomOffset
                // stays at its last value.
                if (!loadRoomFinish) {
                    isLoadMore = true
                    requestRoomManage(roomOffset)
                }
            }
        })
        adapter.listener = object : ManageItemAdapter.Listener {
            override fun onLeftButtonClick(view: View, item: ManageAccountItem, position: Int) {
                DorbetiaDialog.Builder(
                    view.context,
                    getString(R.string.live_my_room_manage_unbind_tips),
                    "",
                    null,
                    getString(R.string.live_ok),
                    getString(R.string.live_cancel),
                    0, 0, 0, 0, 0, 0,
                    object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            // The result comes back through getUnbindRoomLiveData, observed in
                            // observe().
                            roomManageViewModel.unbindRoomManage(item.accountId)
                        }
                    }
                ).show()
            }
        }
    }


    private fun observe() {
        roomManageViewModel.getManageAccountsLiveData().observe(this, DefaultObserver {
            requesting = false
            // A page at offset 0 is a refresh, so it replaces the list instead of adding to it.
            if (it.offset == 0) {
                items.clear()
            }
            if (it.items.isEmpty()) {
                loadRoomFinish = true
            } else {
                loadRoomFinish = false
                // For example, offset 100 with limit 100 makes the next load-more ask for offset
                // 200.
                roomOffset = it.offset + it.limit
            }
            items.addAll(changeItems(it.items))
            updateItems()
        })

        // On error the current rows are kept; updateItems still stops the spinner and turns
        // load-more back on.
        roomManageViewModel.getManageAccountsLiveData().errorLiveData.observe(this, DefaultObserver {
            requesting = false
            updateItems()
        })

        roomManageViewModel.getUnbindRoomLiveData().observe(this, DefaultObserver {
            // When the adapter returns a removed row, that row is also dropped from items; if none
            // are left, the empty state is shown without going through updateItems.
            adapter.remove(it!!)?.let {
                items.remove(it)
                if (items.isEmpty()) {
                    binding.layoutState.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                }
            }
        })

        roomManageViewModel.getUnbindRoomLiveData().errorLiveData.observe(this, DefaultObserver {
            Toasty.showShort(R.string.live_my_manage_unbind_error)
        })
    }

    /**
     * Ends the refresh, turns on the load-more that request() turned off, switches between the
     * empty state and the list, and then applies the data either at once or after a delay.
     */
    private fun updateItems() {
        L.i(TAG) { "updateItems" }
        binding.apply {
            pullRefreshLayout.isRefreshing = false
            recyclerView.setEnableLoadMore(true)

            // Cancels any pending delayed update, so that a newer result does not get a stale
            // second run of updateTask.
            mainHandler.removeCallbacks(updateTask)
            if (items.isEmpty()) {
                layoutState.visibility = View.VISIBLE
                recyclerView.visibility = View.INVISIBLE
            } else {
                layoutState.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
            if (isLoadMore) { //loadmore 数据显示延迟300ms
                mainHandler.postDelayed(updateTask, 300)
            } else{
                updateTask.run()
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Pushes the current items to the adapter and ends the footer's loading state, either as
     * finished or as having no more data. It reads items when it runs, so a delayed run shows the
     * latest list.
     */
    private val updateTask = Runnable {
        L.i(TAG) { "updateTask, isLoadMore: $isLoadMore" }
        adapter.setItems(items)
        if (loadRoomFinish) {
            binding.recyclerView.finishLoadMoreWithNoMoreData()
        } else {
            binding.recyclerView.finishLoadMore(true)
        }
        isLoadMore = false
    }

    /**
     * Builds one row for each account, in the same order; a null headCardIcon is passed on as an
     * empty string, and every row gets the unbind label resource.
     */
    private fun changeItems(accountItems: List<AccountItem>): List<ManageAccountItem> {
        val result = mutableListOf<ManageAccountItem>()
        accountItems.forEach {
            result.add(
                ManageAccountItem(
                    it.accountId,
                    it.buid,
                    it.nickname,
                    it.icon,
                    it.headCardIcon ?: "",
                    it.headdress,
                    R.string.live_my_manage_unbind,
                    it.invisibilityType
                )
            )
        }
        return result
    }

    override fun onDestroyView() {
        binding.recyclerView.setListener(null)
        // Drops a pending delayed updateTask, so that it cannot touch the binding of a destroyed
        // view.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
