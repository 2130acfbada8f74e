/*
 * Drives a film and music search screen: it loads hot words, runs a search that fetches a video
 * page and a music page side by side, saves the keyword to history and sends analytics events, and
 * lets the user bookmark a music result. The screen observes the ZpLiveData fields, and paging
 * relies on search() running first, because search() resets both page tokens and posts the keyword
 * that later pages read back from searchKeyWord. A page token is empty before the first page, and
 * both the empty value and "end" stop further paging.
 */
package com.dorbetia.film.search

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.film.api.FilmApi
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.bean.FilmSearchRsp
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.music.IMusicService
import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioSearchRspMsg
import com.dorbetia.network.api.SearchApi
import com.dorbetia.network.api.SearchHotWordTypeEnum
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.async

class FilmSearchViewModel : ZpViewModel() {
    val filmSearchView by lazy { ZpLiveData<Boolean>() }
    val filmHotWords by lazy { ZpLiveData<List<String>>() }
    val musicHotWords by lazy { ZpLiveData<List<String>>() }
    val searchKeyWord by lazy { ZpLiveData<String>() }
    private val searchDao by lazy {
        FilmSearchHistory("film_search")
    }
    val filmSearchHistory by lazy { searchDao.flow.asLiveData() }
    var source = "" // 用于埋点来源
    /**
     * The Boolean is true for the first page of a search (the request used an empty token) and
     * false for a later page; the list holds that page's collections.
     */
    val filmsLiveData by lazy { ZpLiveData<Pair<Boolean, List<FilmCollection>>>() }
    val musicLiveData by lazy { ZpLiveData<List<AudioBaseItem>>() }
    val favoriteMusic = ZpLiveData<AudioBaseItem>()
    internal val filmApi by lazy {
        Network.proxy(FilmApi::class.java)
    }
    internal val audioApi by lazy {
        Network.proxy(AudioApi::class.java)
    }
    internal val searchApi by lazy {
        Network.proxy(SearchApi::class.java)
    }
    /**
     * Each successful video response overwrites this token, and the next video page is requested
     * with it.
     */
    private var videoSearchQueryToken: String = ""
    internal var musicSearchQueryToken: String = ""

    /**
     * This is true only after loadMoreSearchMusic; search and favoriteMusic set it back to false.
     */
    var isLoadMoreMusic: Boolean = false
        private set

    var keywordType: String = ""

    var from: String = ""

    var hotWorldType: SearchHotWordTypeEnum = SearchHotWordTypeEnum.FILM

    fun switchSearchView(isTips: Boolean) {
        filmSearchView.postValue(isTips)
    }

    fun loadHotWords() {
        viewModelScope.launchIO {
            // Both hot-word requests run at once in child coroutines. Each list is posted only on
            // Success, so a failed request leaves the earlier words in place.
            val filmHotWordsResultDeferred = async { loadHotWordsFilmDef(this@FilmSearchViewModel) }
            val musicHotWordsResultDeferred = async(block = MusicHotWordsLoader(this@FilmSearchViewModel))
            val filmHotWordsResult = filmHotWordsResultDeferred.await()
            val musicHotWordsResult = musicHotWordsResultDeferred.await()
            if (musicHotWordsResult is ZpResult.Success) {
                musicHotWords.postValue((musicHotWordsResult.data as SearchLiveHotWordsRspMsg).words)
            }
            if (filmHotWordsResult is ZpResult.Success) {
                filmHotWords.postValue((filmHotWordsResult.data as SearchLiveHotWordsRspMsg).words)
            }
        }
    }

    fun search(keyword: String, keywordType: String, from: String) {
        // With both tokens cleared, the two fetches below ask for first pages, and any later-page
        // video response still in flight fails the token check in fetchSearchVideo.
        this.isLoadMoreMusic = false
        searchKeyWord.postValue(keyword)
        this.keywordType = keywordType
        this.from = from
        videoSearchQueryToken = ""
        musicSearchQueryToken = ""
        switchSearchView(false)
        // The video and music requests start in separate coroutines, so history and the click
        // event below are recorded without waiting for either result.
        fetchSearchVideo(keyword, videoSearchQueryToken, keywordType, from)
        fetchSearchMusic(keyword, musicSearchQueryToken, keywordType, from)
        searchDao.putWord(keyword)
        val data = SaData()
            .putString(SaCol.FROM, from)
            .putString(SaCol.KEYWORD, keyword)
            .putString(SaCol.KEYWORD_TYPE, keywordType)
        SaUtils.track(SaPage.SearchBtnClick, data)
    }

    fun loadMoreSearchVideo() {
        // An empty token here means no first page has set one yet; "end" means the last page has
        // been reached.
        if (videoSearchQueryToken.isEmpty() || videoSearchQueryToken == "end") {
            // An empty extra page ends the list's loading with no more data.
            filmsLiveData.postValue(Pair(false, listOf()))
            return
        }
        val value = searchKeyWord.value
        fetchSearchVideo(value ?: "", videoSearchQueryToken, keywordType, from)
    }

    fun loadMoreSearchMusic() {
        isLoadMoreMusic = true
        val value = searchKeyWord.value
        fetchSearchMusic(value ?: "", musicSearchQueryToken, keywordType, from)
    }

    fun hasMoreMusic(): Boolean {
        // For example, a token of "end" or "" gives false, and any other token gives true.
        return musicSearchQueryToken.isNotEmpty() && musicSearchQueryToken != "end"
    }

    fun favoriteMusic(music: AudioBaseItem) {
        isLoadMoreMusic = false
        // The action flips the current state, so an item that is already collected gets
        // un-bookmarked.
        val isBook = !music.isCollected
        launchUI(favoriteMusic.errorLiveData) {
            favoriteMusic.loadingLiveData.postValue(true)
            val result = safeApiCall {
                favoriteMusicResult(this@FilmSearchViewModel, music, isBook)
            }
            if (result is ZpResult.Success) {
                // The count is adjusted locally instead of being fetched again. For example,
                // collectCount 10 with isBook true becomes 11. If the item is not in the current
                // list, neither live data is posted.
                val musicList = musicLiveData.value?.toMutableList() ?: mutableListOf()
                val musicIndex = musicList.indexOfFirst { it.id == music.id }
                if (musicIndex != -1) {
                    val listItem = musicList[musicIndex]
                    val favoriteAudio =
                        listItem.copy(
                            collectCount = if (isBook) {
                                listItem.collectCount + 1
                            } else {
                                listItem.collectCount - 1
                            },
                            isCollected = isBook
                        )
                    musicList[musicIndex] = favoriteAudio
                    musicLiveData.postValue(musicList)
                    favoriteMusic.postValue(favoriteAudio)
                }
                if (!isBook) {
                    Toasty.showLong(R.string.live2_music_cancel_collect)
                }
            } else if (result is ZpResult.Error) {
                favoriteMusic.errorLiveData.postValue(result.exception)
            }
            // Loading is cleared after both outcomes, and the bookmark is then tracked with the
            // raw result, whether it is a success or an error.
            favoriteMusic.loadingLiveData.postValue(false)
            ServiceProviders.getService(IMusicService::class.java)?.trackAudioBookmark(
                music.id,
                isBook,
                source,
                result
            )
        }
    }

    private fun fetchSearchVideo(
        keyword: String,
        queryToken: String,
        keywordType: String,
        from: String
    ) {
        viewModelScope.launchIO {
            val result = safeApiCall { fetchSearchVideoResult(this@FilmSearchViewModel, keyword, queryToken) }
            when (result) {
                is ZpResult.Success -> {
                    // A later page whose token no longer matches belongs to an earlier search and is dropped.
                    if (queryToken.isNotEmpty() && queryToken != videoSearchQueryToken) return@launchIO
                    val rsp = result.data as FilmSearchRsp
                    // The next token is stored before the page is posted, so a load-more triggered
                    // by this page uses it.
                    videoSearchQueryToken = rsp.queryToken
                    filmsLiveData.postValue(Pair(queryToken == "", rsp.collections ?: listOf()))
                    // Only the first page of a search is tracked, labelled by whether its
                    // collections are non-empty.
                    if (queryToken.isEmpty()) {
                        val resultString =
                            if (rsp.collections?.isNotEmpty() == true) "不为空" else "空"
                        trackSearchResult(keyword, keywordType, resultString, "", from)
                    }
                }
                is ZpResult.Error -> {
                    // Errors from any page, first or later, are posted and tracked with the label
                    // "失败" and the exception message.
                    filmsLiveData.errorLiveData.postValue(result.exception)
                    val errorMessage = result.exception.message
                    trackSearchResult(keyword, keywordType, "失败", errorMessage ?: "", from)
                }
            }
        }
    }

    private fun fetchSearchMusic(
        keyword: String,
        queryToken: String,
        keywordType: String,
        from: String
    ) {
        launchUI(musicLiveData.errorLiveData) {
            // The top-level function receives the view model itself. musicSearchQueryToken is
            // internal rather than private, so code in this module outside the class can read and
            // write it.
            com.dorbetia.film.search.fetchSearchMusic(this@FilmSearchViewModel, queryToken, keyword, keywordType, from)
        }
    }

    internal fun trackSearchResult(
        keyword: String,
        keywordType: String,
        result: String,
        errorMessage: String,
        from: String
    ) {
        val sensors = SaData()
            .putString(SaCol.RESULT, result)
            .putString(SaCol.FROM, from)
            .putString(SaCol.KEYWORD, keyword)
            .putString(SaCol.KEYWORD_TYPE, keywordType)
        // The error column is added only when a message is present, so success events do not carry
        // it.
        if (errorMessage.isNotEmpty()) {
            sensors.putString(SaCol.ERROR_MESSAGE, errorMessage)
        }
        SaUtils.track(SaPage.SearchResult, sensors)
    }

    fun clearHistory() {
        searchDao.clearHistory()
    }

    fun newLoadMoreHelper(): MusicLoadMoreListener {
        // The helper copies the current keyword and music token, so its own paging never advances
        // musicSearchQueryToken.
        return ProfileLoadMoreHelper(searchKeyWord.value ?: "", musicSearchQueryToken)
    }

    /**
     * Pages music results independently of the view model: it holds its own keyword and token,
     * returns an empty list when the token is empty or "end", advances the token on each
     * successful page, and returns an empty list without touching the token on failure, so a later
     * call asks for the same page again.
     */
    class ProfileLoadMoreHelper(
        val keyword: String,
        var token: String
    ) : MusicLoadMoreListener {
        override suspend fun loadMore(): List<AudioBaseItem> {
            if (token.isEmpty() || token == "end") {
                return emptyList()
            }
            // A new proxy is created on each call because the helper holds no reference to the
            // view model's audioApi.
            val api = Network.proxy(AudioApi::class.java)
            val result = safeApiCall {
                loadMoreResult(api, this@ProfileLoadMoreHelper)
            }
            if (result is ZpResult.Success) {
                val rsp = result.data as AudioSearchRspMsg
                token = rsp.queryToken
                return rsp.audios
            }
            return emptyList()
        }
    }

}
