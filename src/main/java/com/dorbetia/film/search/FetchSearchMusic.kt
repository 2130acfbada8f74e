/*
 * Runs one music search request and merges its page into the view model's music list. An empty
 * query token marks a fresh search: it shows loading, replaces the list and reports the result. A
 * non-empty token appends the page to what is already shown. The returned token is stored in
 * musicSearchQueryToken for the next page.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall

internal suspend fun fetchSearchMusic(
    model: FilmSearchViewModel,
    queryToken: String,
    keyword: String,
    keywordType: String,
    from: String
) {
    if (queryToken.isNullOrEmpty()) {
        model.musicLiveData.loadingLiveData.postValue(true)
    }
    when (val result = safeApiCall { fetchSearchMusicResult(model, keyword, queryToken) }) {
        is ZpResult.Success -> {
            val data = result.data
            model.musicSearchQueryToken = data.queryToken
            val value = model.musicLiveData.value ?: emptyList()
            // For example, 10 items shown plus 5 fetched with a token gives 15; without a token
            // only the 5 remain.
            val newList = if (queryToken.isNullOrEmpty()) {
                data.audios
            } else {
                value + data.audios
            }
            model.musicLiveData.postValue(newList)
            if (queryToken.isNullOrEmpty()) {
                model.trackSearchResult(
                    keyword,
                    keywordType,
                    if (data.audios.isEmpty()) "空" else "不为空",
                    "",
                    from
                )
            }
        }
        is ZpResult.Error -> {
            model.musicLiveData.errorLiveData.postValue(result.exception)
            // Failures are reported for every page, while successes are reported only for a fresh
            // search.
            model.trackSearchResult(
                keyword,
                keywordType,
                "失败",
                result.exception.message ?: "",
                from
            )
        }
    }
    // Runs after both branches, so loading is cleared even on a follow-up page that never set it.
    model.musicLiveData.loadingLiveData.postValue(false)
}
