/*
 * Requests the AUDIO type of live hot words from the search API and turns the response into a
 * ZpResult.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.SearchHotWordTypeEnum
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg

suspend fun loadHotWordsMusicResult(
    model: FilmSearchViewModel
): ZpResult<SearchLiveHotWordsRspMsg> = model.searchApi
    .searchLiveHotWords(type = SearchHotWordTypeEnum.AUDIO)
    .toZpResult()
