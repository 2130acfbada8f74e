/*
 * Asks the view model's searchApi for live hot words as a suspend call, with the type fixed to the
 * FILM enum value, and converts the reply with toZpResult.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.SearchHotWordTypeEnum
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg

internal class FilmHotWordsRequest(
    private val model: FilmSearchViewModel
) : suspend () -> ZpResult<SearchLiveHotWordsRspMsg> {

    override suspend fun invoke(): ZpResult<SearchLiveHotWordsRspMsg> {
        return model.searchApi.searchLiveHotWords(
            type = SearchHotWordTypeEnum.FILM
        ).toZpResult()
    }
}
