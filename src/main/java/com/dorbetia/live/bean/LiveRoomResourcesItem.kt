/*
 * Groups rooms with their sort values, a position and source tags for Gson parsing.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LiveRoomResourcesItem {

    /**
     * Each list getter returns an empty list if Gson stored null in the field.
     */
    var rooms: ArrayList<Room> = arrayListOf()
        get() = field ?: arrayListOf()

    var sorts: ArrayList<Int> = arrayListOf()
        get() = field ?: arrayListOf()

    var position: Int = -1

    @SerializedName("source_tags")
    var sourceTags: ArrayList<String> = arrayListOf()
        get() = field ?: arrayListOf()
}
