package com.dorbetia.music.player

import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioDetail

/**
 * Each field is copied by the same name with no conversion, so both types must keep matching field
 * types.
 */
fun AudioDetail.toAudioBaseItem(): AudioBaseItem {
    return AudioBaseItem(
        bgRgb = bgRgb,
        collectCount = collectCount,
        cover = cover,
        downloadCount = downloadCount,
        duration = duration,
        id = id,
        isCollected = isCollected,
        isDisabled = isDisabled,
        labels = labels,
        name = name,
        orderUrl = orderUrl,
        publishAccounts = publishAccounts,
        shareCount = shareCount,
        singers = singers,
        songLyricUrl = songLyricUrl,
        url = url,
    )
}
