/*
 * Album list response, whose modules list may be null.
 */
package com.dorbetia.live.programmes.bean

data class LiveAlbumGetAlbumRsp(
    val modules: List<ModuleItem>?,
)
