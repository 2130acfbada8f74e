/*
 * Creates one page per title from whatever film detail response the view model holds when the page
 * is created. Page 0 is a room list fragment, which is also stored on the activity, and every
 * other page is a film list fragment.
 */
package com.dorbetia.film.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FilmDetailActivityInitViewPager2Closure internal constructor(
    private val activity: FilmDetailActivity,
    private val titles: List<String>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return titles.size
    }

    /**
     * If filmDetailLiveData has no value yet, pages get an empty film list and price 0.
     */
    override fun createFragment(position: Int): Fragment {
        val filmDetailRsp = activity.filmViewModel.filmDetailLiveData.value
        val films = filmDetailRsp?.films ?: emptyList()
        // Price is 0 when the collection is missing or isMine is true. For example, a collection
        // that is not the user's and is priced 30 passes 30.
        val price = filmDetailRsp?.collection?.takeIf { !it.isMine }?.price ?: 0
        if (position == 0) {
            // Recreating page 0 replaces this reference on the activity.
            activity.filmRoomListFragment = FilmRoomListFragment.newInstance(activity.filmId, films, price)
            return activity.filmRoomListFragment!!
        }
        return FilmListFragment.newInstance(activity.filmId, films, price)
    }
}
