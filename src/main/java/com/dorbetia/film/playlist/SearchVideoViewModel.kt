/*
 * Drives a film search screen: it loads hot words, pages through a recommended film list until the
 * first search, then pages through search results and adds a chosen film to a playlist. Each list
 * stream has its own ZpLiveData, and that stream's loading flag is checked so the same stream
 * never runs two requests at once. Paging is cursor based: a refresh sends an empty token, and
 * each successful response's queryToken is stored for the next load-more. Recommend and search
 * requests both go through requestApi, which cancels whichever getFilm call is still running, so
 * only the latest request of either kind completes. Once refreshSearch has been called, the
 * recommend list is never requested again.
 */
package com.dorbetia.film.playlist

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.api.FilmApi
import com.dorbetia.film.bean.FilmAccount
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.film.bean.FilmSearchRsp
import com.dorbetia.live.status.bean.room.OrientationEnum
import com.dorbetia.network.Network
import com.dorbetia.network.api.SearchHotWordTypeEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job

class SearchVideoViewModel : ZpViewModel() {
    /**
     * Holds the async job of the latest getFilm call so that the next requestApi call can cancel
     * it.
     */
    private var requestJob: Job? = null
    /**
     * One-way latch: only refreshSearch sets it and nothing clears it.
     */
    private var stopRecommend = false
    internal val api = Network.proxy(FilmApi::class.java)

    val hotWords = ZpLiveData<List<String>>()
    fun requestHotWords(){
        // The loading flag is cleared in finally, so it resets whether the request succeeds, fails
        // or throws.
        launchUI(hotWords.errorLiveData) {
            try {
                hotWords.loadingLiveData.postValue(true)
                val rsp = api.getSearchLiveHotWords(SearchHotWordTypeEnum.FILM.value)
                    .toZpResult()
                if (rsp is ZpResult.Success) {
                    hotWords.postValue(rsp.data.words)
                } else if (rsp is ZpResult.Error) {
                    hotWords.errorLiveData.postValue(rsp.exception)
                }
            } finally {
                hotWords.loadingLiveData.postValue(false)
            }
        }
    }

    val recommendRefreshData = ZpLiveData<List<VideoItem>>()
    val recommendLoadMoreData = ZpLiveData<List<VideoItem>>()
    val searchRefreshData = ZpLiveData<List<VideoItem>>()
    val searchLoadMoreData = ZpLiveData<List<VideoItem>>()
    val addToPlaylistResult = ZpLiveData<VideoItem>()

    private var recommendToken = ""

    fun refreshRecommend() {
        requestRecommend(recommendRefreshData, true)
    }

    fun loadMoreRecommend() {
        requestRecommend(recommendLoadMoreData, false)
    }

    private fun requestRecommend(liveData: ZpLiveData<List<VideoItem>>, refresh: Boolean) {
        if (stopRecommend) {
            return // 搜索过一次后不再拉推荐，无论当前是什么状态
        }
        // Refresh and load-more use separate LiveData, so both may start; the later call then
        // cancels the earlier one through requestApi.
        if (liveData.loadingLiveData.value == true) {
            return
        }
        launchUI(liveData.errorLiveData) {
            try {
                liveData.loadingLiveData.postValue(true)
                // 刷新时从第一页开始
                val token = if (refresh) "" else recommendToken
                val film = requestApi(token, "", true, false).toZpResult()
                if (film is ZpResult.Success) {
                    // The cursor only advances on success, so after an error the next load-more
                    // asks for the same page again. For example, a refresh returns token "t1", and
                    // load-more then sends "t1".
                    recommendToken = film.data.queryToken
                    liveData.postValue(convertFilm(film.data.films ?: emptyList(), film.data.collections ?: emptyList()))
                } else if (film is ZpResult.Error) {
                    liveData.errorLiveData.postValue(film.exception)
                }
            } finally {
                liveData.loadingLiveData.postValue(false)
            }
        }
    }

    private var searchKeywords = ""
    /**
     * The keyword is kept so that loadMoreSearch keeps paging the same query with searchToken.
     */
    fun refreshSearch(keyword: String) {
        if (!stopRecommend) {
            stopRecommend = true // 停止推荐搜索
        }
        searchKeywords = keyword
        requestSearch(searchRefreshData, keyword, true)
    }

    fun loadMoreSearch() {
        requestSearch(searchLoadMoreData, searchKeywords, false)
    }

    private var searchToken = ""
    private fun requestSearch(liveData: ZpLiveData<List<VideoItem>>, keyword: String, refresh: Boolean) {
        if (liveData.loadingLiveData.value == true) {
            return
        }
        launchUI(liveData.errorLiveData) {
            try {
                liveData.loadingLiveData.postValue(true)
                // 刷新时从第一页开始
                val token = if (refresh) "" else searchToken
                // Search passes needFilms false and uses refresh as isRecommend, so only the first
                // page of a query sends true.
                val film = requestApi(token, keyword, false, refresh).toZpResult()
                when (film) {
                    is ZpResult.Success -> {
                        searchToken = film.data.queryToken
                        liveData.postValue(convertFilm(film.data.films ?: emptyList(), film.data.collections ?: emptyList()))
                    }
                    is ZpResult.Error -> {
                        liveData.errorLiveData.postValue(film.exception)
                    }
                }
            } finally {
                liveData.loadingLiveData.postValue(false)
            }
        }
    }

    fun addToPlaylist(video: VideoItem) {
        // The flag is set synchronously, not posted, so a second call arriving before the
        // coroutine starts is rejected. It is cleared in finally.
        if (addToPlaylistResult.loadingLiveData.value == true) {
            return
        }
        addToPlaylistResult.loadingLiveData.value = true
        launchUI(addToPlaylistResult.errorLiveData) {
            try {
                val serverResult = suspend {
                    api.filmLiving(listOf(video.film.id), true)
                }.invoke()
                val result = serverResult.toZpResult()
                if (result is ZpResult.Success) {
                    // The observer receives a copy with addIn set to true; the VideoItem passed in
                    // keeps addIn unchanged.
                    addToPlaylistResult.postValue(video.copy(addIn = true))
                } else if (result is ZpResult.Error) {
                    // Failures carry the server result code plus the item and the cause, so the observer knows
                    // which video failed.
                    addToPlaylistResult.errorLiveData.postValue(
                        AddPlaylistError(
                            serverResult.result,
                            video,
                            result.exception)
                    )
                }
            } finally {
                addToPlaylistResult.loadingLiveData.postValue(false)
            }
        }
    }

    private fun convertFilm(
        films: List<FilmItem>,
        collections: List<FilmCollection>
    ): List<VideoItem> {
        // Films whose collectionId matches no collection are dropped, and the first matching
        // collection wins. For example, films with collectionId 5 and 7 plus only collection 5
        // give one VideoItem. Each film scans the whole collection list.
        return films.mapNotNull {film ->
            val collection = collections.firstOrNull { collection ->
                collection.id == film.collectionId
            }
            collection?.let {
                VideoItem(
                    film = film,
                    collection = collection.copy(),
                    addIn = false,
                )
            }
        }
    }

    private suspend fun requestApi(
        token: String,
        keyword: String,
        needFilms: Boolean,
        isRecommend: Boolean
    ): ZpServerResult<FilmSearchRsp> {
        // Cancelling the previous deferred makes the earlier caller's await throw. Its finally
        // block still resets that stream's loading flag.
        requestJob?.cancel()
        return coroutineScope {
            val deferred = async {
                api.getFilm(keyword = keyword, queryToken = token, isRecommend = isRecommend, needFilms = needFilms)
            }
            // The job is saved before awaiting, so a call arriving while this one waits can cancel
            // it.
            requestJob = deferred.job
            deferred.await()
        }
    }

    private suspend fun fakeData(queryToken: String, recommend: Boolean): ZpServerResult<FilmSearchRsp> {
        delay(1000)
        val page = queryToken.ifEmpty { "0" }.toInt()
        val nextPage = (page + 1).toString()
        val p = 20
        val builds = (page * p until (page + 1) * p).map {
            FilmItem(
                id = it,
                title = "电影${it} $recommend",
                cover = "https://plus.unsplash.com/premium_photo-1681426414801-f36575c2de9e?w=800&auto=format&fit=crop&q=60&ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxzZWFyY2h8MXx8Y292ZXJ8ZW58MHx8MHx8fDA%3D",
                duration = 60000L * it,
                orientation = if (it % 2 == 0) OrientationEnum.PORTRAIT.value else OrientationEnum.LANDSPACE.value
            )
        }
        val colletions = (page * p until (page + 1) * p).map {
            FilmCollection(
                id = it.toLong(),
                title = "合集$it",
                duration = it * 60000L,
                info = "简介$it"
            )
        }
        val rsp = FilmSearchRsp(
            queryToken = nextPage,
            collections = colletions,
            films = builds
        )
        return ZpServerResult(result = 0, data = rsp)
    }

    /**
     * One list row: a film, the collection matched to it by collectionId, and whether it has been
     * added to the playlist.
     */
    data class VideoItem(
        val film: FilmItem,
        val collection: FilmCollection,
        val addIn: Boolean,
    )

    /**
     * Error posted when adding to the playlist fails: code is the server result code, along with
     * the affected item and the exception from toZpResult.
     */
    class AddPlaylistError(
        val code: Int, // 错误码
        val video: VideoItem,
        val originError: Throwable
    ): Exception()
}
