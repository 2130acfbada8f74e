/*
 * Module response: the JSON key "module" holds one ModuleItem.
 */
package com.dorbetia.live.programmes.bean

import com.google.gson.annotations.SerializedName

data class LiveAlbumGetModuleRsp(
    @SerializedName("module")
    val modules: ModuleItem?
)
