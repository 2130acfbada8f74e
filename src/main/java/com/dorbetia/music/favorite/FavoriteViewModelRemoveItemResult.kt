/*
 * Unfavorites an audio item through the API, wrapping the call's outcome as a ZpResult.
 */
package com.dorbetia.music.favorite

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem

suspend fun FavoriteViewModel.removeItemResult(item: AudioBaseItem): ZpResult<ZpEmpty> {
    return api.audioCollect(item.id, false).toZpResult()
}
