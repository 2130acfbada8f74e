/*
 * Show response with optional album and modules, both initially null.
 */
package com.dorbetia.live.programmes.bean

import com.google.gson.annotations.SerializedName

class LiveAlbumGetShowMsgRsp {
    var album:AlbumItem? = null
    @SerializedName("modules")
    var modules: List<ModuleItem>? = null
}
