/*
 * Shows a paged list of the user's finished-task records, grouped under date headers. onCreate
 * sets up the bar, views, listeners and observers. The first page is requested from initViews,
 * further pages from the load-more listener, and a fresh first page from pull-to-refresh, all
 * through the same view-model call. Results arrive in the observer, which merges them into
 * recordList and hands the whole list to the adapter; the adapter sorts it and inserts a Title row
 * for each new date. curOffset and recordList are shared by all three request paths and the
 * observer, and they decide whether a response replaces or extends the list.
 */
package com.dorbetia.usertask.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.LineItemDecoration
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooterView
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.setting.databinding.ActivityUserTasksFinishTaskBinding
import com.dorbetia.setting.databinding.ItemUserTaskReceiveRecordBinding
import com.dorbetia.setting.databinding.ItemUserTaskReceiveRecordTitleBinding
import com.dorbetia.usertask.adapter.TaskAwardAdapter
import com.dorbetia.usertask.bean.LiveTaskReceiveRecord
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 任务完成记录
 */
class UserTasksFinishTaskActivity : RTLSupportActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityUserTasksFinishTaskBinding.inflate(layoutInflater) }

    private val adapter: LiveTaskReceiveRecordAdapter =
        LiveTaskReceiveRecordAdapter()

    private val userTasksViewModel: UserTasksViewModel by lazy {
        ViewModelProvider(this).get(UserTasksViewModel::class.java)
    }

    /**
     * Page size. It is also the threshold used to decide whether more pages may exist.
     */
    private val limit = 20
    /**
     * Offset of the next page to request. It grows by limit after each successful response and is
     * reset to 0 by pull-to-refresh.
     */
    private var curOffset = 0

    /**
     * All records received so far, in arrival order. The adapter sorts its own copy, so this list
     * stays unsorted.
     */
    private var recordList: ArrayList<LiveTaskReceiveRecord> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        getZPNavigationBar()?.apply {
            title(getString(R.string.setting_user_finish_task))
                .endDesc("debug") {
                    UserTasksDebugDialog.Builder(context, 4, userTasksViewModel).show()
                }
                .endDescShowGone(DevConstants.DEBUG)
        }

        initViews()
        bindListener()
        observe()
    }

    private fun initViews() {
        binding.recyclerView.addItemDecoration(
            LineItemDecoration(
                lineHeight = 1.getDp(),
                color = getColorGlobal(com.dorbetia.base.library.R.color.black_tran_003),
                backgroundColor = getColorGlobal(com.dorbetia.base.library.R.color.white),
                endMargin = 56.getDp()
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapterWrapper = LoadMoreAdapterWrapper(adapter, LoadMoreFooterView(this))
        binding.recyclerView.adapter = adapterWrapper
        // Both the footer and pull-to-refresh stay off until the first response, when the observer
        // turns refresh and load-more back on.
        binding.recyclerView.showFooter = false
        binding.refreshView.enableRefresh = false
        userTasksViewModel.getTaskReceiveRecord(curOffset, limit, getLastFinishTime())
    }

    /**
     * Returns the paging cursor sent with each request: 0 for the first page, otherwise the
     * finishTime of the last record received. For example, after one page of 20, curOffset is 20,
     * so the cursor is recordList[19].finishTime.
     */
    private fun getLastFinishTime(): Long {
        return if (curOffset <= 0) {
            0L
        } else {
            recordList.last().finishTime
        }
    }

    private fun bindListener() {
        binding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Refresh is disabled while a page is loading so the two requests cannot run at
                // once. The observer turns it back on.
                binding.refreshView.enableRefresh = false
                userTasksViewModel.getTaskReceiveRecord(curOffset, limit, getLastFinishTime())
            }
        })
        binding.refreshView.setOnRefreshListener {
            // Load-more is blocked during a refresh. Resetting curOffset to 0 makes the cursor 0
            // and makes the observer clear the old records.
            binding.recyclerView.setEnableLoadMore(false)
            curOffset = 0
            userTasksViewModel.getTaskReceiveRecord(curOffset, limit, getLastFinishTime())
        }
    }

    private fun observe() {
        userTasksViewModel.taskRecordLiveData.observe(this, DefaultObserver<List<LiveTaskReceiveRecord>> { list ->
            binding.recyclerView.visibility = View.VISIBLE

            binding.refreshView.enableRefresh = true
            binding.refreshView.isRefreshing = false
            binding.recyclerView.setEnableLoadMore(true)

            // Only a response to an offset-0 request replaces the list; every later page is
            // appended.
            if (curOffset == 0) {
                recordList.clear()
            }
            recordList.addAll(list)

            if (recordList.isEmpty()) {
                binding.layoutState.setState(
                    CommonStateLayout.State.NoContentState(
                        text = getString(R.string.live_user_task_list_empty)
                    )
                )
            } else {
                binding.layoutState.setState(CommonStateLayout.State.ContentState)
            }

            // The whole accumulated list is passed each time, so the date headers are rebuilt
            // across all pages.
            adapter.setList(recordList)
            // A full page means more may follow. A short one, e.g. 7 of 20, ends paging with the
            // no-more-data footer.
            if (list.size >= limit) {
                binding.recyclerView.finishLoadMore(true)
            } else {
                binding.recyclerView.finishLoadMoreWithNoMoreData()
            }

            // The offset advances only after a successful response, so the next request uses the
            // new offset together with the last record's time.
            curOffset += limit
        })
        // Errors leave curOffset and recordList untouched, so the next load-more or refresh asks
        // for the same page again. A ServerException shows its own message; any other error shows
        // the generic network text.
        userTasksViewModel.taskRecordLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            if (it is ServerException) {
                Toasty.showShort(it.msg)
            } else {
                Toasty.showShort(R.string.live_network_request_error)
            }
            binding.refreshView.enableRefresh = true
            binding.refreshView.isRefreshing = false
            binding.recyclerView.setEnableLoadMore(true)
            binding.recyclerView.finishLoadMore(true)
            // The network-error state replaces the list only when nothing has been loaded yet;
            // otherwise the records already shown stay visible.
            if (recordList.isEmpty()) {
                binding.layoutState.setState(
                    CommonStateLayout.State.NoNetworkState(
                        text = getString(R.string.live_user_task_network_error)
                    )
                )
            } else {
                binding.layoutState.setState(CommonStateLayout.State.ContentState)
            }
        })
    }

    class LiveTaskReceiveRecordAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View-type ids. getItemViewType returns 0 for any item that is neither type.
         */
        private val RECORD = 1
        private val TITLE = 2

        /**
         * Mixed rows: Title headers interleaved with LiveTaskReceiveRecord entries, rebuilt by
         * setList.
         */
        private var mList = emptyList<Any>()

        /**
         * Day-level pattern. Records share a header exactly when this string matches, in the
         * device's default time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is LiveTaskReceiveRecord -> RECORD
                is Title -> TITLE
                else -> 0
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == RECORD) {
                val binding = ItemUserTaskReceiveRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VH(binding)
            } else if (viewType == TITLE) {
                val binding = ItemUserTaskReceiveRecordTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleVH(binding)
            } else {
                null as RecyclerView.ViewHolder
            }
        }

        override fun getItemCount(): Int = mList.size

        /**
         * The casts rely on getItemViewType having mapped the same item to the matching holder
         * type.
         */
        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            if (item is LiveTaskReceiveRecord) {
                (vh as VH).onBindView(item)
            } else if (item is Title) {
                (vh as TitleVH).onBindView(item)
            }
        }

        /**
         * Sorts newest first so that same-day records sit next to each other, then adds a Title
         * the first time each date string appears. With records on days A, A and B, the result is
         * [Title(A), r1, r2, Title(B), r3].
         */
        fun setList(list: List<LiveTaskReceiveRecord>) {
            val titleSet = LinkedHashSet<String>()
            val newList = arrayListOf<Any>()
            list.sortedByDescending { it.finishTime }.forEach {
                // finishTime is multiplied by 1000, so it is treated as seconds and converted to
                // milliseconds for Date.
                val time = dateFormat.format(Date(it.finishTime * 1000))
                if (!titleSet.contains(time)) {
                    titleSet.add(time)
                    newList.add(Title(time))
                }
                newList.add(it)
            }
            this.mList = newList
            // The row list is replaced wholesale, so every visible row is rebound.
            notifyDataSetChanged()
        }

        fun getItem(position: Int): Any {
            return mList[position]
        }

        /**
         * Header row holding the formatted date string.
         */
        data class Title(val msg: String)

        inner class VH(val binding: ItemUserTaskReceiveRecordBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // Two-column grid, set once per holder. The span lookup reads rvRewards.adapter at
                // call time, so it still works after onBindView installs a new adapter on each
                // bind.
                val layoutManager = GridLayoutManager(binding.root.context, 2, RecyclerView.VERTICAL, false)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val adapter = binding.rvRewards.adapter
                        return if (adapter is TaskAwardAdapter) {
                            // Lets TaskAwardAdapter choose, per position, how many of the two
                            // columns an award takes; any other adapter gets one column.
                            adapter.getSpanSize(position)
                        } else {
                            1
                        }
                    }
                }
                binding.rvRewards.layoutManager = layoutManager
            }

            fun onBindView(item: LiveTaskReceiveRecord) {
                binding.apply {
                    ivIcon.loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.SQUARE_150))
                    tvName.text = item.name
                    val progress = item.progress
                    // Progress is optional. When present it shows as "(current/total)", e.g.
                    // "(3/5)"; when absent the view is removed from the layout.
                    if (progress != null) {
                        tvProgress.visibility = View.VISIBLE
                        tvProgress.text = "(${progress.current}/${progress.total})"
                    } else {
                        tvProgress.visibility = View.GONE
                    }
                    // A new award adapter is created on every bind, so a recycled holder never
                    // shows the previous record's awards.
                    val awardAdapter = TaskAwardAdapter(item.awards, false)
                    rvRewards.adapter = awardAdapter
                }
            }
        }

        inner class TitleVH(val binding: ItemUserTaskReceiveRecordTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun onBindView(item: Title) {
                // Shows the date string built in setList.
                binding.tvTime.text = item.msg
            }
        }
    }
}
