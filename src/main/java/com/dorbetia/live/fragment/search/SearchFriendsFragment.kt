/*
 * Shows user search results only, listing every returned account rather than a capped preview. The
 * users LiveData feeds setUsers, which stores the result and rebuilds the list, and an empty
 * result becomes a single EmptyItem.
 */
package com.dorbetia.live.fragment.search

import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.R
import com.dorbetia.live.bean.search.SearchAccountsResult

class SearchFriendsFragment : BaseSearchFragment() {
    private val adapter: SearchFriendsAdapter

    init {
        saTab = "用户"
        saFrom = "加好友"
        adapter = SearchFriendsAdapter()
    }

    override fun getAdapter(): SearchFriendsAdapter {
        return adapter
    }

    override fun observe() {
        searchUsersLiveData.observe(this, DefaultObserver { users ->
            adapter.setUsers(users)
        })
    }

    protected inner class SearchFriendsAdapter : BaseSearchAdapter() {
        private var userResult: SearchAccountsResult? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VH<Any> {
            // The cast assumes the base adapter builds a UserVH for view type 12, and showBuid is
            // applied once per created holder rather than once per bind.
            return super.onCreateViewHolder(parent, viewType).also {
                if (viewType == 12) {
                    (it as UserVH).showBuid()
                }
            }
        }

        fun setUsers(users: SearchAccountsResult) {
            userResult = users
            updateList()
        }

        private fun updateList() {
            val list = ArrayList<Any>()
            // A null result leaves the list empty with no EmptyItem, and unlike the combined list,
            // this adapter never calls showEmpty or showContent.
            userResult?.let { result ->
                if (result.accounts.isNotEmpty()) {
                    list.addAll(result.accounts)
                } else {
                    val empty = getString(R.string.live_search_user_empty_title)
                    list.add(EmptyItem(empty))
                }
            }
            setList(list)
        }

        override fun cleaSearhResult() {
            userResult = null
            notifyDataSetChanged()
        }
    }
}
