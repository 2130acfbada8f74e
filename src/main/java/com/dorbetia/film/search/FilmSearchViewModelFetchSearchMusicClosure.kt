/*
 * Runs a music search through the view model's audioApi and publishes the outcome through
 * musicLiveData, its loading and error channels, and a tracking call. The loading flag is raised
 * only for a fresh search but cleared after every attempt. Each successful reply updates
 * musicSearchQueryToken, so a later call can pass that value back as queryToken.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem
import kotlinx.coroutines.CoroutineScope

/**
 * Searches music; an empty query token starts a new search, otherwise the next page is appended.
 */
internal class FilmSearchViewModelFetchSearchMusicClosure(
    private val queryToken: String,
    private val model: FilmSearchViewModel,
    private val keyword: String,
    private val keywordType: String,
    private val from: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (queryToken.isEmpty()) {
            model.musicLiveData.loadingLiveData.postValue(true)
        }
        when (val ret = safeApiCall { model.audioApi.audioSearch(keyword, queryToken).toZpResult() }) {
            is ZpResult.Success -> {
                // Holds the current list, or an empty one when nothing has been posted yet; it is
                // only used when appending, so 20 held items plus 10 new ones give 30.
                val musicList: List<AudioBaseItem> = model.musicLiveData.value ?: emptyList()
                val currentMusicList = if (queryToken.isEmpty()) {
                    ret.data.audios
                } else {
                    musicList.plus(ret.data.audios)
                }
                model.musicSearchQueryToken = ret.data.queryToken
                model.musicLiveData.postValue(currentMusicList)
                // Tracking reports whether a fresh search returned any audios; later pages are not
                // tracked.
                if (queryToken.isEmpty()) {
                    model.trackSearchResult(
                        keyword,
                        keywordType,
                        if (ret.data.audios.isEmpty()) "空" else "不为空",
                        "",
                        from
                    )
                }
            }
            is ZpResult.Error -> {
                model.musicLiveData.errorLiveData.postValue(ret.exception)
                model.trackSearchResult(keyword, keywordType, "失败", ret.exception.message
                    ?: "", from)
            }
        }
        model.musicLiveData.loadingLiveData.postValue(false)
    }
}
