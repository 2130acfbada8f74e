/*
 * Fetches audio-type live hot words through the view model's searchApi, converting the response
 * with toZpResult inside safeApiCall.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.SearchHotWordTypeEnum
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg
import kotlinx.coroutines.CoroutineScope

internal class MusicHotWordsLoader(
    private val viewModel: FilmSearchViewModel
) : suspend (CoroutineScope) -> ZpResult<SearchLiveHotWordsRspMsg> {

    override suspend fun invoke(scope: CoroutineScope): ZpResult<SearchLiveHotWordsRspMsg> {
        return safeApiCall {
            // searchApi is read from the view model on every call, not captured at construction.
            viewModel.searchApi.searchLiveHotWords(type = SearchHotWordTypeEnum.AUDIO).toZpResult()
        }
    }
}
