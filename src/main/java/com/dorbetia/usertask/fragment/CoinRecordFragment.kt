/*
 * Shows a paged list of coin records for one flow type, fetched through UserTasksViewModel in
 * pages of 30. initView sends the first request and wraps the adapter with a load-more footer.
 * bindListener asks for the next page when the list reaches its end and starts again from offset 0
 * on pull-to-refresh. observe merges each result into the adapter and moves curOffset forward, or
 * shows a toast and an error state on failure. curOffset is shared by the requests and the
 * observer, and the observer clears the list only when it is 0.
 */
package com.dorbetia.usertask.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooterView
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.FragmentCoinRecordBinding
import com.dorbetia.usertask.activity.UserTasksDebugDialog
import com.dorbetia.usertask.adapter.CoinRecordAdapter
import com.dorbetia.usertask.bean.CoinRecordMsg
import com.dorbetia.usertask.bean.LiveCoinRecordItem
import com.dorbetia.usertask.viewmodel.UserTasksViewModel

class CoinRecordFragment : BaseFragment() {
    /**
     * This is built directly rather than taken from a ViewModelProvider, so each fragment instance
     * owns its own view model and its data.
     */
    private val viewModel: UserTasksViewModel = UserTasksViewModel()

    //无业务类型
    private val recordAdapter: CoinRecordAdapter by lazy {
        CoinRecordAdapter()
    }
    /**
     * This counts the items loaded so far and is the offset of the next request. After two full
     * pages it is 60.
     */
    private var curOffset = 0
    private val limit = 30
    /**
     * Set only through create and kept in the arguments, so a fragment the system recreates keeps
     * it; used as an index into FlowType.typeNames.
     */
    private val type get() = arguments?.getInt("type") ?: 0
    /**
     * This looks up the display name for type with getValue, which throws if the key is missing
     * instead of returning null.
     */
    fun getTypeName(): String {
        return LiveCoinRecordItem.FlowType.typeNames.getValue(type)
    }

    /**
     * This is assigned in onCreateView, and reading it earlier throws. The observers are bound to
     * viewLifecycleOwner, so they only touch it while the view exists.
     */
    lateinit var binding: FragmentCoinRecordBinding

    companion object {
        const val TAG = "CoinRecordFragment"

        /**
         * This stores type under the key "type", which the type getter reads back. A fragment
         * without arguments reads 0.
         */
        fun create(type: Int): CoinRecordFragment {
            val fragment = CoinRecordFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCoinRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.d(TAG) { "onViewCreated: typeName=${getTypeName()}" }
        // The first request goes out in initView, before the observers are registered in observe.
        initView()
        bindListener()
        observe()
    }

    private fun initView() {
        viewModel.getCoinRecords(curOffset, limit, type)
        binding.rvRecord.layoutManager = LinearLayoutManager(context)
        val wrapper =
            LoadMoreAdapterWrapper(
                recordAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
                LoadMoreFooterView(requireContext())
            )
        binding.rvRecord.adapter = wrapper
        binding.rvRecord.showFooter = false
        // The debug button only appears in debug builds. It hands this fragment's viewModel to the
        // dialog.
        if (DevConstants.DEBUG) {
            binding.btnDebug.visibility = View.VISIBLE
            //模拟数据
            binding.btnDebug.setOnClickListener {
                UserTasksDebugDialog.Builder(
                    it.context, 3,
                    viewModel
                ).show()
            }
        }
    }

    private fun bindListener() {
        binding.rvRecord.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // This uses curOffset as advanced by the observer, so it fetches the page right
                // after the loaded items.
                viewModel.getCoinRecords(curOffset, limit, type)
            }
        })
        binding.refreshView.setOnRefreshListener {
            // Load-more is turned off so scrolling can't start a page request while the refresh is
            // pending. The observers turn it back on.
            binding.rvRecord.setEnableLoadMore(false)
            // This resets the offset so the observer replaces the list instead of appending to it.
            curOffset = 0
            viewModel.getCoinRecords(0, limit, type)
        }
    }

    private fun observe() {
        viewModel.coinRecordMsgLiveData.observe(viewLifecycleOwner,
            DefaultObserver<CoinRecordMsg> { msg ->
                binding.rvRecord.visibility = View.VISIBLE
                binding.refreshView.enableRefresh = true
                binding.refreshView.isRefreshing = false
                binding.rvRecord.setEnableLoadMore(true)
                // Only a result at offset 0 replaces the list. For example, a refresh returns 30
                // items, which replace the list, and the offset becomes 30. The next 30 are then
                // appended, and the offset becomes 60.
                if (curOffset == 0) {
                    recordAdapter.list.clear()
                }
                recordAdapter.list.addAll(msg.items)
                if (recordAdapter.list.isEmpty()) {
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoContentState(
                            text = getString(R.string.live_user_task_list_empty)
                        )
                    )
                } else {
                    binding.layoutState.setState(
                        CommonStateLayout.State.ContentState
                    )
                }
                // This redraws the whole list, since items may have been cleared as well as added.
                recordAdapter.notifyDataSetChanged()
                // The offset advances by the count actually returned, not by limit. A page of 12
                // moves it from 30 to 42.
                curOffset += msg.items.size
                // hasMore decides whether the footer allows more loading or shows the end of the
                // data.
                if (msg.hasMore) {
                    binding.rvRecord.finishLoadMore(true)
                } else {
                    binding.rvRecord.finishLoadMoreWithNoMoreData()
                }
            })
        // On failure curOffset stays unchanged, so the next load-more or refresh asks for the same
        // page again.
        viewModel.coinRecordMsgLiveData.errorLiveData
            .observe(viewLifecycleOwner,
                DefaultObserver<Throwable> { e ->
                    if (e is ServerException) {
                        Toasty.showShort(e.msg)
                    } else {
                        Toasty.showShort(R.string.live_network_request_error)
                    }
                    binding.refreshView.enableRefresh = true
                    binding.refreshView.isRefreshing = false
                    binding.rvRecord.setEnableLoadMore(true)
                    // This ends the pending load so the user can try again by scrolling.
                    binding.rvRecord.finishLoadMore(true)
                    // Items that are already loaded stay visible; only an empty list switches to
                    // the network-error state.
                    if (recordAdapter.list.isEmpty()) {
                        binding.layoutState.setState(
                            CommonStateLayout.State.NoNetworkState(text =
                            getString(R.string.live_user_task_network_error))
                        )
                    } else {
                        binding.layoutState.setState(
                            CommonStateLayout.State.ContentState
                        )
                    }
                })
    }
}
