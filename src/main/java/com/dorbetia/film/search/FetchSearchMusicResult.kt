/*
 * Asks the audio API for one page of search results for the keyword, continuing from queryToken.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioSearchRspMsg

suspend fun fetchSearchMusicResult(
    model: FilmSearchViewModel,
    keyword: String,
    queryToken: String
): ZpResult<AudioSearchRspMsg> = model.audioApi.audioSearch(keyword, queryToken).toZpResult()
