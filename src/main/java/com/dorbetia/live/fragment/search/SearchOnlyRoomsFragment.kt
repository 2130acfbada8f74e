/*
 * Shows room search results only, as a single Rooms grid item that holds every returned room with
 * no cap. Each room result rebuilds the list and also rewrites the tab title with the total count.
 */
package com.dorbetia.live.fragment.search

import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString as getResString
import com.dorbetia.live.bean.search.SearchRoomsResult

class SearchOnlyRoomsFragment : BaseSearchFragment() {
    private val adapter: SearchOnlyRoomsAdapter
    init {
        // The count starts as an empty string until observe fills it in, and the imported helper
        // is used here because the fragment has no context yet for Fragment.getString.
        title = getResString(R.string.live_search_tab_title_room, "")
        saTab = "直播间"
        adapter = SearchOnlyRoomsAdapter()
    }

    override fun getAdapter(): SearchOnlyRoomsAdapter {
        return adapter
    }

    override fun observe() {
        searchRoomsLiveData.observe(this, DefaultObserver { result ->
            adapter.setRooms(result)
            // Totals above 99 are capped, so 150 shows as "99+" and 42 shows as "42".
            val size = if (result.livesTotal > 99) "99+" else result.livesTotal.toString()
            title = getString(R.string.live_search_tab_title_room, size)
        })
    }

    protected inner class SearchOnlyRoomsAdapter : BaseSearchAdapter() {
        private var roomResult: SearchRoomsResult? = null

        fun setRooms(rooms: SearchRoomsResult) {
            roomResult = rooms
            updateList()
        }

        private fun updateList() {
            val list = ArrayList<Any>()
            roomResult?.let { result ->
                if (result.lives.isNotEmpty()) {
                    list.add(Rooms(result.lives, 2))
                    showContent()
                } else {
                    val empty = getString(R.string.live_search_room_empty_title)
                    showEmpty(empty)
                }

            }
            setList(list)
        }

        override fun cleaSearhResult() {
            roomResult = null
            notifyDataSetChanged()
        }
    }
}
