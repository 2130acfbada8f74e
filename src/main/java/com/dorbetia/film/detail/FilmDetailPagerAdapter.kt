/*
 * Pager adapter with one page per title. Page 0 is a room-list fragment and every other page is a
 * film-list fragment, both built from the activity's current detail data.
 */
package com.dorbetia.film.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FilmDetailPagerAdapter(
    private val activity: FilmDetailActivity,
    private val titles: List<String>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        // The LiveData value is read when the fragment is created; if it is still null, the page
        // gets an empty film list and price 0.
        val data = activity.filmViewModel.filmDetailLiveData.value
        val films = data?.films ?: emptyList()
        var price = data?.collection?.price ?: 0
        if (data?.collection?.isMine == true) price = 0// 已购买，不需要展示价格
        when (position) {
            0 -> {
                // The fragment is stored on the activity as well as returned, and it is replaced
                // each time page 0 is recreated.
                activity.filmRoomListFragment = FilmRoomListFragment.newInstance(activity.filmId, films, price)
                return activity.filmRoomListFragment!!
            }
            else -> return FilmListFragment.newInstance(activity.filmId, films, price)
        }
    }
}
