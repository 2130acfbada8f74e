/*
 * Shows film search results in a load-more list, driven by a view model scoped to the hosting
 * activity. onViewCreated wires the list first and then observes. Each emission of filmsLiveData
 * is a pair: its flag says whether the items replace the list (a new search) or are appended as a
 * page. The footer, load-more status and empty/content state all follow from that pair.
 */
package com.dorbetia.film.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.film.databinding.FragmentFilmSearchResultBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.BzNetworkUtils
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R

/**
 * 搜索结果
 */
class FilmSearchResultFragment: BaseFragment() {
    private val binding by viewBinding<FragmentFilmSearchResultBinding>()
    /**
     * Assigned in initViews; the observers in observe read it, so initViews must run first.
     */
    private lateinit var loadMoreAdapter: LoadMoreAdapterWrapper
    private val viewModel by activityViewModels<FilmSearchViewModel>()
    private val adapter = FilmSearchAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observe()
    }

    private fun initViews() {
        // The RecyclerView sees only this wrapper, which adds the load-more footer; item data
        // stays in adapter.
        loadMoreAdapter = LoadMoreAdapterWrapper(adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>).apply {
            disableFooter = false
        }
        binding.rvLoadmore.adapter = loadMoreAdapter
        binding.rvLoadmore.layoutManager = LinearLayoutManager(context)
        binding.rvLoadmore.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMoreSearchVideo()
            }
        })
    }

    private fun observe() {
        viewModel.filmsLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair.first) {
                // A replacing emission also passes the current keyword (empty if null),
                // keywordType and from.
                adapter.setItems(
                    pair.second,
                    viewModel.searchKeyWord.value ?: "",
                    viewModel.keywordType,
                    viewModel.from
                )
            } else {
                adapter.addItems(pair.second)
            }
            // An empty page means no more data. On a fresh search with zero results the footer is
            // hidden; on an empty appended page it stays to show the end.
            if (pair.second.isEmpty()) {
                if (pair.first) {
                    loadMoreAdapter.disableFooter()
                }
                binding.rvLoadmore.finishLoadMoreWithNoMoreData()
            } else {
                loadMoreAdapter.enableFooter()
                binding.rvLoadmore.finishLoadMore(true)
            }
            // Counts only the inner adapter, so the footer never makes an empty result look
            // non-empty.
            if (adapter.itemCount == 0) {
                binding.layoutState.setState(
                    CommonStateLayout.State.NoContentState(
                        true,
                        getString(R.string.live2_film_empty_search_result)
                    )
                )
            } else {
                binding.layoutState.setState(CommonStateLayout.State.ContentState)
            }
        }
        viewModel.filmsLiveData.errorLiveData.observe(viewLifecycleOwner) {
            // Existing results stay visible on error; the error state replaces the list only when
            // it is empty.
            if (adapter.itemCount == 0) {
                binding.layoutState.setState(
                    CommonStateLayout.State.NoNetworkState(
                        false,
                        getString(
                            if (BzNetworkUtils.isNetworkAvailable) R.string.live_service_not_available
                            else R.string.live_network_not_available
                        )
                    )
                )
            }
            // Ends the pending load-more as failed, so another load-more can be triggered.
            binding.rvLoadmore.finishLoadMore(false)
        }
    }
}
