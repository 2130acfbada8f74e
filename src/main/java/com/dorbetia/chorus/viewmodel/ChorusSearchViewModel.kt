/*
 * Drives a song-search screen: it loads hot words, keeps search history, runs a paged audio search
 * and sends analytics events for searches and their results. search() resets the paging state and
 * requests the first page. loadMoreSearchMusic() asks for the next page using the stored
 * searchQueryToken. fetchSearch() merges each page into musicLiveData. searchQueryToken is the
 * shared state that ties the pages of one search together and lets replies from an older search be
 * recognised.
 */
package com.dorbetia.chorus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.chorus.binder.OrderItem
import com.dorbetia.chorus.utils.SearchHistory
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.onSuccess
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioSearchSceneEnum
import com.dorbetia.network.api.SearchApi
import com.dorbetia.network.api.SearchHotWordTypeEnum
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg
import com.dorbetia.teledata.SaUtils

class ChorusSearchViewModel : ZpViewModel() {
    /**
     * Sent with every audio search request, and stays 0 until a caller sets it.
     */
    var roomId: Int = 0

    private val audioApi by lazy { Network.proxy(AudioApi::class.java) }

    /**
     * Hot words are posted only on success; failures reach its errorLiveData through launchIO.
     */
    val hotWordsLiveDate by lazy { ZpLiveData<SearchLiveHotWordsRspMsg>() }
    private val searchDao: SearchHistory by lazy { SearchHistory("film_search") }

    val searchHistoryLiveData: LiveData<List<String>> by lazy {
        searchDao.flow.asLiveData()
    }
    /**
     * Holds the pages gathered so far: a first page replaces the list, and each later page is
     * appended to it.
     */
    val musicLiveData by lazy { ZpLiveData<Data>() }
    val searchKeyWordLiveData by lazy { ZpLiveData<String>() }

    private var isLoadMoreMusic = false
    /**
     * An empty value means a fresh search; otherwise it holds the token the server returned for
     * the next page.
     */
    private var searchQueryToken: String = ""
    var keyWord: String = ""
    var keywordType: String = ""


    private val searchApi by lazy { Network.proxy(SearchApi::class.java) }

    fun loadHotWords() {
        launchIO(hotWordsLiveDate.errorLiveData) {
            searchApi.searchLiveHotWords(type = SearchHotWordTypeEnum.AUDIO).onSuccess {
                hotWordsLiveDate.postValue(it)
            }
        }
    }

    /**
     * In the shown code isUpdate is always false, and isRefresh is true only for the first page
     * requested by search().
     */
    data class Data(
        val hasMore: Boolean,
        val list: List<OrderItem>,
        val isUpdate: Boolean,
        val isRefresh: Boolean
    )

    /**
     * The state is reset before fetching, so the new first page replaces the old results, and a
     * late page from the previous search no longer matches the token.
     */
    fun search(keyword: String, keywordType: String) {
        isLoadMoreMusic = false
        searchKeyWordLiveData.postValue(keyword)
        this.keyWord = keyword
        this.keywordType = keywordType
        searchQueryToken = ""
        fetchSearch(keyword, "", true)
        /**
         * The keyword is stored in history at once, whatever the search returns.
         */
        searchDao.putWord(keyword)
        val data = SaData()
            .putString(SaCol.FROM, "点歌tab")
            .putString(SaCol.KEYWORD, keyword)
            .putString(SaCol.KEYWORD_TYPE, keywordType)
        SaUtils.track(SaPage.SearchBtnClick, data)
    }

    /**
     * ERROR_MESSAGE is added only when an error text is given, so successful searches report just
     * the result flag.
     */
    private fun trackSearchResult(keyword: String, keywordType: String, result: String, error: String) {
        val data = SaData()
            .putString(SaCol.RESULT, result)
            .putString(SaCol.FROM, "点歌tab")
            .putString(SaCol.KEYWORD, keyword)
            .putString(SaCol.KEYWORD_TYPE, keywordType)

        if (error.isNotEmpty()) {
            data.putString(SaCol.ERROR_MESSAGE, error)
        }
        SaUtils.track(SaPage.SearchResult, data)
    }

    private fun fetchSearch(keyword: String, queryToken: String, isRefresh: Boolean) {
        launchIO(musicLiveData.errorLiveData) {
            // Only a first-page request raises the loading flag; both outcomes clear it at the
            // end.
            if (queryToken.isEmpty()) musicLiveData.loadingLiveData.postValue(true)
            val result = safeApiCall { audioApi.audioSearch(keyword, queryToken, roomId, AudioSearchSceneEnum.ORDER).toZpResult() }
            when (result) {
                is ZpResult.Success -> {
                    // A later page whose token no longer matches belongs to an earlier search and is dropped.
                    if (queryToken.isNotEmpty() && queryToken != searchQueryToken) return@launchIO
                    // For example, search("a") sends "", the reply's token "t1" is stored,
                    // loadMore sends "t1", and a later reply of "end" makes hasMore false.
                    searchQueryToken = result.data.queryToken
                    val audios = result.data.audios.map { OrderItem(it) }
                    val list = (musicLiveData.value?.list ?: emptyList()).let {
                        if (queryToken.isEmpty()) audios else it + audios
                    }
                    // A query token of "end" marks the last page
                    val hasMore = searchQueryToken != "end"
                    musicLiveData.postValue(Data(hasMore, list, false, isRefresh))

                    // Result tracking fires only for the first page, while a failure on any page
                    // is tracked.
                    if (queryToken.isEmpty()) {
                        val result = if (audios.isEmpty()) "空" else "不为空"
                        trackSearchResult(keyword, keywordType, result, "")
                    }
                }
                is ZpResult.Error -> {
                    musicLiveData.errorLiveData.postValue(result.exception)

                    trackSearchResult(keyword, keywordType, "失败", result.exception.message ?: "")
                }
            }
            musicLiveData.loadingLiveData.postValue(false)
        }
    }

    /**
     * Continues with the stored token and the keyword last posted to searchKeyWordLiveData, so the
     * new page is appended to the list.
     */
    fun loadMoreSearchMusic() {
        isLoadMoreMusic = true
        fetchSearch(searchKeyWordLiveData.value ?: "", searchQueryToken, false)
    }

    /**
     * Delegates to the history store whose flow backs searchHistoryLiveData.
     */
    fun clearHistory() {
        searchDao.clearHistory()
    }
}
