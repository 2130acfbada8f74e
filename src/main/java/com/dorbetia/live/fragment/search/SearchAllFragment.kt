/*
 * Builds the combined search result list that mixes matching users and matching rooms in one
 * adapter. The users and rooms LiveData streams feed setUsers and setRooms independently. Each
 * call stores its result and rebuilds the whole list, so whichever result arrives second sees
 * both. Each preview is capped and followed by a "see more" entry whose click posts a tab index on
 * switchTabLiveData. When both results are empty, the list falls back to the shared empty view
 * plus an optional distributed room taken from distributeRoomLiveData.
 */
package com.dorbetia.live.fragment.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.R
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.getString as getResString
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.live.bean.search.SearchRoomsResult
import com.dorbetia.live.databinding.ItemLiveSearchMoreBinding
import com.dorbetia.live.utils.DistributeRoomHelper
import kotlin.math.min

class SearchAllFragment : BaseSearchFragment() {
    private val adapter: SearchAllAdapter = SearchAllAdapter()

    /**
     * Receives TAB_USER or TAB_ROOMS through postValue from the "see more" clicks, and nothing in
     * this class reads it.
     */
    val switchTabLiveData = MutableLiveData<Int>()
    /**
     * Its current value is read only when updateList runs with both results empty, so a value set
     * later does not rebuild the list on its own.
     */
    val distributeRoomLiveData by lazy { RxLiveData<DistributeRoomResult>() }

    init {
        title = getResString(R.string.live_search_tab_title_all)
        saTab = "全部"
    }

    override fun getAdapter(): SearchAllAdapter {
        return adapter
    }


    override fun observe() {
        searchRoomsLiveData.observe(this, DefaultObserver { rooms ->
            adapter.setRooms(rooms)
        })
        searchUsersLiveData.observe(this, DefaultObserver { users ->
            adapter.setUsers(users)
        })
    }

    protected inner class SearchAllAdapter : BaseSearchAdapter() {
        /**
         * Both results start null and are set back to null by cleaSearhResult, and a null result
         * adds no section at all, not even a header.
         */
        private var userResult: SearchAccountsResult? = null
        private var roomResult: SearchRoomsResult? = null

        /**
         * View type 13 is the one getItemViewType assigns to More items, so those get a MoreVH and
         * every other type is left to the base adapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Any> = if (viewType == 13) {
            val binding = ItemLiveSearchMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreVH(binding) as VH<Any>
        } else super.onCreateViewHolder(parent, viewType)

        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) is More) 13
            else super.getItemViewType(position)
        }

        fun setUsers(users: SearchAccountsResult) {
            userResult = users
            updateList()
        }

        fun setRooms(rooms: SearchRoomsResult) {
            roomResult = rooms
            updateList()
        }

        /**
         * Rebuilds the list from scratch on every call: first the users section (header, up to
         * three accounts, optional More), then the rooms section, then the empty-state handling.
         */
        private fun updateList() {
            val list = ArrayList<Any>()
            userResult?.let { result ->
                list.add(getString(R.string.live_search_relative_users))
                // For example, 5 accounts with accountsTotal 20 give the first 3 accounts plus a
                // More showing 20, while exactly 3 accounts give no More, because the check is on
                // the fetched list size and not on accountsTotal.
                val users = result.accounts.subList(0, min(result.accounts.size, 3))
                if (users.isNotEmpty()) {
                    list.addAll(users)
                    if (result.accounts.size > 3) {
                        val more = getString(
                            R.string.live_search_item_see_more,
                            result.accountsTotal.toString()
                        )
                        // The lambda ignores the position it is given and only posts the tab
                        // index.
                        list.add(More(more, More.USER) {
                            switchTabLiveData.postValue(TAB_USER)
                        })
                    }
                } else {
                    val empty = getString(R.string.live_search_user_empty_title)
                    list.add(EmptyItem(empty))
                }
            }

            roomResult?.let { result ->
                list.add(getString(R.string.live_search_relative_live))
                // Up to four rooms are taken (two per row in the grid), and the "see more" entry
                // appears only once there are more than four.
                val rooms = result.lives.subList(0, min(result.lives.size, 4))
                if (rooms.isNotEmpty()) {
                    // The up to four rooms go into one Rooms item rather than one list entry per
                    // room.
                    list.add(Rooms(rooms, 2))
                    if (result.lives.size > 4) {
                        val more = getString(
                            R.string.live_search_item_see_more,
                            result.livesTotal.toString()
                        )
                        list.add(More(more, More.ROOM) {
                            switchTabLiveData.postValue(TAB_ROOMS)
                        })
                    }
                } else {
                    val empty = getString(R.string.live_search_room_empty_title)
                    list.add(EmptyItem(empty))
                }
            }

            // Both results must be non-null and empty. If only one has arrived, its EmptyItem
            // stays: for example, empty users with rooms still null keeps the users header and its
            // EmptyItem.
            if (userResult?.accounts?.isEmpty() == true && roomResult?.lives?.isEmpty() == true) {
                // Drops the section headers (the only String items) and the EmptyItems, so that
                // only the shared empty view remains.
                list.removeAll { item ->
                    item is EmptyItem || item is String
                }
                // The non-empty branch calls showContent, so every rebuild picks exactly one of
                // the two states before setList runs.
                showEmpty(getString(R.string.live_search_empty_title))
                // 用户、房间都为空时，展示分发房间
                distributeRoomLiveData.value?.let {
                    // The distributed room is added only when DistributeRoomHelper accepts it.
                    if (DistributeRoomHelper.isCanAdd(it)) {
                        list.add(DistributeRoom(it))
                    }
                }
            } else {
                showContent()
            }

            setList(list)
        }

        /**
         * Only the stored results are cleared here, and the next setUsers or setRooms rebuilds the
         * list from that cleared state.
         */
        override fun cleaSearhResult() {
            userResult = null
            roomResult = null
            notifyDataSetChanged()
        }

        inner class MoreVH(val binding: ItemLiveSearchMoreBinding) : VH<More>(binding.root) {
            var item: More? = null

            init {
                binding.layoutMore.setOnClickListener {
                    // adapterPosition is read at click time, so it reflects the holder's current
                    // position.
                    onItemClick(adapterPosition)
                }
            }

            /**
             * The bound item is kept so that the click listener, set once in init, acts on
             * whichever More was bound last.
             */
            override fun onBindView(item: More) {
                this.item = item
                binding.tvTitle.text = item.text
            }

            private fun onItemClick(position: Int) {
                item?.let {
                    it.onClick(position)
                    // Each click is also tracked under SearchResultMoreClick, with the More's type
                    // label in the TYPE column.
                    val data = SaData().putString(SaCol.TYPE, it.type)
                    SaUtils.track(SaPage.SearchResultMoreClick, data)
                }
            }
        }

    }

    /**
     * type is one of the two label constants and only feeds the tracking event, while onClick
     * receives the adapter position.
     */
    class More(val text: String, val type: String, val onClick: (position: Int) -> Unit) {
        companion object {
            const val USER = "用户"
            const val ROOM = "直播间"
        }
    }

    companion object {
        /**
         * Tab indexes that are posted on switchTabLiveData.
         */
        const val TAB_USER = 0
        const val TAB_ROOMS = 1
    }
}
