/*
 * Loads the album list, passing AlbumManager's isAddAllAlbum flag to the loader, then hands the
 * list to the activity on the main dispatcher.
 */
package com.dorbetia.album.activity

import com.dorbetia.album.loader.AlbumLoader
import com.dorbetia.album.manager.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumActivity.loadAlbums() {
    val list = AlbumLoader.loadAlbum(this@loadAlbums, AlbumManager.isAddAllAlbum())
    withContext(Dispatchers.Main.immediate) {
        onLoadAlbumList(list)
    }
}
