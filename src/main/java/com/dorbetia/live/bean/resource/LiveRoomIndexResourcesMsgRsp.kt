/*
 * Wraps the items array of a resource response; null when absent.
 */
package com.dorbetia.live.bean.resource

import com.google.gson.annotations.SerializedName

class LiveRoomIndexResourcesMsgRsp {
    @SerializedName("items")
    var items: List<IndexResourceItem>? = null
}
