package com.dorbetia.music.favorite

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem

// Asks the server to un-collect the item and converts the reply to a ZpResult
internal class RemoveFavoriteRequest(
    private val viewModel: FavoriteViewModel,
    private val item: AudioBaseItem
) : suspend () -> ZpResult<ZpEmpty> {
    /**
     * Each invocation sends a fresh request with collect set to false, so repeated calls repeat
     * the un-collect request.
     */
    override suspend fun invoke(): ZpResult<ZpEmpty> =
        viewModel.api.audioCollect(item.id, false).toZpResult()
}
