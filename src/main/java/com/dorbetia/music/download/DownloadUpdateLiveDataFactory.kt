/*
 * Supplies a fresh NoStickyLiveData of DownloadCacheItem on each call, for publishing download
 * updates.
 */
package com.dorbetia.music.download

import com.dorbetia.android.lifecycle.NoStickyLiveData

internal object DownloadUpdateLiveDataFactory : () -> NoStickyLiveData<DownloadCacheItem> {
    override fun invoke(): NoStickyLiveData<DownloadCacheItem> {
        return NoStickyLiveData()
    }
}
