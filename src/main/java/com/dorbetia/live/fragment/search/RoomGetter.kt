/*
 * Returns whichever room is currently bound to the given room view holder.
 */
package com.dorbetia.live.fragment.search

class RoomGetter(private val vh: BaseSearchFragment.RoomsAdapter.RoomVH) : () -> Any? {
    override fun invoke() = vh.room
}
