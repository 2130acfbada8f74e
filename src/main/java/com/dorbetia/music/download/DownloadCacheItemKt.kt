/*
 * Converts between the network AudioBaseItem and the stored DownloadCacheItem; orderUrl maps to
 * url in both directions.
 */
@file:JvmName("DownloadCacheItemKt")

package com.dorbetia.music.download

import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.network.api.AudioBaseItem

/**
 * Download fields take their defaults, so a new item starts idle with no file and zero progress,
 * and ts is the current time.
 */
fun AudioBaseItem.toDownloadItem() = DownloadCacheItem(
    id = id,
    name = name,
    cover = cover,
    url = orderUrl,
    isDisabled = isDisabled,
    bgRgb = bgRgb,
    collectCount = collectCount,
    downloadCount = downloadCount,
    duration = duration,
    isCollected = isCollected,
    labels = labels,
    publishAccounts = publishAccounts,
    singers = singers,
    songLyricUrl = songLyricUrl,
    ts = TimestampUtils.getTimestamp()
)

/**
 * Null label, account and singer lists are passed on as empty lists; ts and the download state are
 * not carried over.
 */
fun DownloadCacheItem.toAudioItem() = AudioBaseItem(
    id = id,
    name = name,
    cover = cover,
    orderUrl = url,
    isDisabled = isDisabled,
    bgRgb = bgRgb,
    collectCount = collectCount,
    downloadCount = downloadCount,
    duration = duration,
    isCollected = isCollected,
    labels = labels ?: emptyList(),
    publishAccounts = publishAccounts ?: emptyList(),
    singers = singers ?: emptyList(),
    songLyricUrl = songLyricUrl
)
