package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg

suspend fun FilmSearchViewModel.loadMusicDef(): ZpResult<SearchLiveHotWordsRspMsg> {
    // The labelled this hands the view model itself to loadHotWordsMusicResult.
    return safeApiCall { loadHotWordsMusicResult(this@loadMusicDef) }
}
