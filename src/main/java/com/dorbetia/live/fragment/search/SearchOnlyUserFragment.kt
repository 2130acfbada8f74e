/*
 * Shows user search results in a load-more list fed by the base class's searchUsersLiveData. The
 * observer in observe() replaces the list on the first page (offset 0) and appends on later pages.
 * It also switches the footer between "more" and "no more data" and rewrites the tab title with
 * the result total. When the list is scrolled to its end, the fragment posts a LoadMoreData with
 * the next offset on loadMoreLiveData, for whatever observes it to fetch and feed back.
 */
package com.dorbetia.live.fragment.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.bean.search.SearchAccountItem
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class SearchOnlyUserFragment : BaseSearchFragment() {
    override fun getAdapter() = adapter

    private val adapter = SearchOnlyUserAdapter()
    val loadMoreLiveData = MutableLiveData<LoadMoreData>()

    init {
        title = getStringGlobal(R.string.live_search_tab_title_user, "")
        saTab = "用户"
        disableFooter = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvLoadmore.setListener(object : LoadMoreRecyclerView.LoadMoreListener{
            override fun onLoadMore() {
                // Until a first page has arrived there is no limit to page by, so no load-more
                // request is posted.
                val result = searchUsersLiveData.value ?: return
                // next offset: item count rounded down to a multiple of the page size
                loadMoreLiveData.postValue(LoadMoreData(result,
                    adapter.itemCount / result.limit * result.limit))
            }
        })
    }

    override fun onDestroyView() {
        // Clears the listener when the view goes, so the recycler no longer holds a callback into
        // this fragment.
        binding.rvLoadmore.setListener(null)
        super.onDestroyView()
    }

    override fun observe() {
        // Tells first pages from appended pages only by offset, so a caller must set offset 0 for
        // a fresh search.
        searchUsersLiveData.observe(this, DefaultObserver { accounts ->
            if (accounts.offset == 0) {
                adapter.setUsers(accounts)
            } else {
                adapter.addUsers(accounts)
            }
            if (accounts.accountsHasMore) {
                loadMoreAdapter.enableFooter()
                binding.rvLoadmore.finishLoadMore(true)
            } else {
                // The footer is dropped only when the first page is already the last; after
                // appended pages it stays, to show the no-more-data state.
                if (accounts.offset == 0) loadMoreAdapter.disableFooter()
                binding.rvLoadmore.finishLoadMoreWithNoMoreData()
            }
            // The count is capped for display, e.g. a total of 150 gives "99+" and 42 gives "42".
            title = getString(R.string.live_search_tab_title_user,
                if (accounts.accountsTotal > 99) "99+" else accounts.accountsTotal.toString())
        })
    }

    protected inner class SearchOnlyUserAdapter : BaseSearchAdapter() {
        /**
         * Holds the first page; appended pages are merged into this object's accounts.
         */
        private var userResult:SearchAccountsResult? = null

        fun setUsers(users: SearchAccountsResult) {
            userResult = users
            updateList()
        }

        fun addUsers(users: SearchAccountsResult) {
            // A page that arrives while no first page is held, such as after cleaSearhResult, is
            // dropped.
            val orgResult = userResult ?: return
            val mutableAccounts = orgResult.accounts.toMutableList()
            mutableAccounts.addAll(users.accounts)
            // Writes the merged list back into the stored result, so later appends build on every
            // page seen so far.
            orgResult.accounts = mutableAccounts
            updateList()
        }

        private fun updateList() {
            val list = mutableListOf<SearchAccountItem>()
            userResult?.let {
                // With a null result neither content nor empty state is shown; the list is just
                // emptied.
                if (it.accounts.isNotEmpty()) {
                    list.addAll(it.accounts)
                    showContent()
                } else {
                    showEmpty(getString(R.string.live_search_user_empty_title))
                }
            }
            setList(list)
        }

        override fun cleaSearhResult() {
            // After this, pages with a nonzero offset are ignored until a new offset-0 page
            // arrives.
            userResult = null
            notifyDataSetChanged()
        }
    }

    class LoadMoreData(val result: SearchAccountsResult, val itemCount: Int)
}
