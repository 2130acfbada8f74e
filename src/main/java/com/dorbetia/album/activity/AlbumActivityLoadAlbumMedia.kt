/*
 * Loads the media of one album and re-selects items whose ids were already chosen. It then passes
 * the list to the activity on the main dispatcher.
 */
package com.dorbetia.album.activity

import com.dorbetia.album.bean.Album
import com.dorbetia.album.ext.toImageInfo
import com.dorbetia.album.loader.AlbumMediaLoader
import com.dorbetia.album.manager.AlbumManager
import com.dorbetia.album.manager.SelectImageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumActivity.loadAlbumMedia(album: Album) {
    val selectedIds = AlbumManager.selectIds()
    val list = AlbumMediaLoader.loadMedia(this@loadAlbumMedia, album, 0, -1, true){
        // 回显已选列表
        if (selectedIds.contains(it.id)) {
            SelectImageManager.select(it.toImageInfo())
        }
    }
    // Main.immediate skips a re-dispatch when the caller is already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        updateMediaList(list)
    }
}
