/*
 * Fetches another audio search page with the keyword and token held by the load-more helper,
 * calling the given API directly.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioSearchRspMsg

suspend fun loadMoreResult(
    api: AudioApi,
    helper: FilmSearchViewModel.ProfileLoadMoreHelper
): ZpResult<AudioSearchRspMsg> = api.audioSearch(helper.keyword, helper.token).toZpResult()
