package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

/**
 * The reply of /api/live_room/get_websocket/: the websocket address of the live room server.
 */
class SocketUrlWrapper {
    @SerializedName("url")
    var url: String = ""
}
