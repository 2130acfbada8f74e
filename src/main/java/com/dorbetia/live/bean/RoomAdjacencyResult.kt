/*
 * Adjacent room lists parsed from the JSON keys above and below, each entry an id and cover.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 相邻房间列表返回值
 */
class RoomAdjacencyResult {

    /**
     * Getter falls back to an empty list when Gson writes null.
     */
    @SerializedName("above")
    var aboveRoomItems: ArrayList<RoomIdAndCoverItem> = arrayListOf()
        get() = field ?: arrayListOf()

    @SerializedName("below")
    var belowRoomItems: ArrayList<RoomIdAndCoverItem> = arrayListOf()
        get() = field ?: arrayListOf()

    override fun toString(): String {
        return "RoomAdjacencyResult(above=$aboveRoomItems, below=$belowRoomItems)"
    }
}
