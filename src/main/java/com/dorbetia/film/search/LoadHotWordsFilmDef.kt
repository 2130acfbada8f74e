/*
 * Fetches the film hot words through loadHotWordsFilmResult, with the call wrapped in safeApiCall.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg

suspend fun loadHotWordsFilmDef(
    model: FilmSearchViewModel
): ZpResult<SearchLiveHotWordsRspMsg> = safeApiCall {
    loadHotWordsFilmResult(model)
}
