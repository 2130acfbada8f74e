package com.dorbetia.live.home.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.app.databinding.DialogLiveRecordDetailBinding
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.LiveRecordItem
import com.dorbetia.live.home.profile.adapter.RecordDetailAdapter
import com.dorbetia.live.home.viewmodel.LiveRecordViewModel

/**
 * The streamer's live records, one card per live session, paged through LiveRecordViewModel:
 * pull to refresh reloads from the first record, reaching the footer loads the next page.
 */
class LiveRecordDetailDialog : FullScreenDialogFragment() {

    private val adapter = RecordDetailAdapter()
    private val viewModel by lazy { ViewModelProvider(this).get(LiveRecordViewModel::class.java) }
    private val binding get() = mBinding as DialogLiveRecordDetailBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogLiveRecordDetailBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.rvRecordDetail.layoutManager = LinearLayoutManager(context)
        binding.rvRecordDetail.adapter = adapter
        binding.pullRefreshLayout.isRefreshing = true
        viewModel.refreshRecordList()
    }

    override fun bindListener() {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.pullRefreshLayout.setOnRefreshListener {
            viewModel.refreshRecordList()
        }
        adapter.onLoadMoreListener = {
            viewModel.loadMoreRecordList()
        }
    }

    override fun observe() {
        viewModel.recordListLiveData.observe(this, DefaultObserver<Pair<List<LiveRecordItem>, Boolean>> { data ->
            adapter.list = data.first
            // A full page means more records may follow, so the loading footer stays.
            adapter.loadMoreEnable = data.second
            adapter.notifyDataSetChanged()
            binding.pullRefreshLayout.isRefreshing = false
        })
    }
}
