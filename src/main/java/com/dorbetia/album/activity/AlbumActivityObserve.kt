/*
 * Collects the changed-items flow for as long as the calling coroutine lives. Each non-empty
 * emission refreshes only the adapter rows it names.
 */
package com.dorbetia.album.activity

import com.dorbetia.album.manager.SelectImageManager

internal suspend fun AlbumActivity.observeItemsChanged() {
    SelectImageManager.itemsChangedStateFlow.collect { wrapper ->
        val items = wrapper.items
        if (items.isNotEmpty()) {
            imageAdapter.notifyItemsChanged(items)
        }
    }
}
