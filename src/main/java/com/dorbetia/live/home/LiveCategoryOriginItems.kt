/*
 * Creates a new empty ArrayList of Room on each call.
 */
package com.dorbetia.live.home

import com.dorbetia.live.base.bean.room.Room

internal object LiveCategoryOriginItems : Function0<ArrayList<Room>> {
    override fun invoke(): ArrayList<Room> {
        return arrayListOf()
    }
}
