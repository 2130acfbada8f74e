/*
 * Gives access to a view holder's room and category id.
 */
package com.dorbetia.live.home.category

import com.dorbetia.live.base.bean.room.Room

interface ILiveRoomVH {
    fun getData(): Room?
    fun getCatergoryId(): Int
}
