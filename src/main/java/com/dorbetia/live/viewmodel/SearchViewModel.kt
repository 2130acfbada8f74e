/*
 * Runs search, hot-word and recommendation requests through a SearchApi proxy and publishes their
 * results on lazily created live data fields. Each user or room search result is tagged with its
 * request's keyword, keywordType, offset, limit and random, which ties every reply to its query
 * and page. Successes go to the main value. Failures go to moreDataLiveData as ErrorData holding
 * the error and the same tags. A first page, with offset 0, also posts a loading state through
 * postLoading before the request starts.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.SearchApi
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.viewmodel.ErrorData
import com.dorbetia.live.base.viewmodel.ErrorRxLiveData
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.search.BaseSearchResult
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.live.bean.search.SearchRoomsResult
import com.dorbetia.network.Network

class SearchViewModel  : RxViewModel() {
    /**
     * Created on first use; each method below subscribes to a fresh request from it.
     */
    private val searchApi: SearchApi by lazy { Network.proxy(SearchApi::class.java) }

    /**
     * 搜索用户Live
     */
    val searchUsersLiveData: ErrorRxLiveData<SearchAccountsResult,BaseSearchResult> by lazy { ErrorRxLiveData() }

    /**
     * 搜索房间Live
     */
    val searchRoomsLiveData: ErrorRxLiveData<SearchRoomsResult,BaseSearchResult> by lazy { ErrorRxLiveData() }

    /**
     * 热搜Live
     */
    val hotWordsLiveData: RxLiveData<List<String>> by lazy { RxLiveData<List<String>>() }

    /**
     * 推荐Live
     */
    val recommendRooms: RxLiveData<List<Room>> by lazy { RxLiveData<List<Room>>() }

    /**
     * 搜索用户列表
     */
    fun searchUsers(keyword: String, offset: Int = 0, limit: Int = 100, keywordType: String, random: Int = -1) {
        // Only a first page shows loading. For example, offset 100 with limit 100 fetches the next
        // page without posting it.
        if (offset == 0) {
            postLoading()
        }
        searchApi.searchUser(keyword, offset, limit)
            .subscribe(object : RxObserver<SearchAccountsResult>() {
                override fun onNext(result: SearchAccountsResult) {
                    // Copying the request parameters onto the result ties it to the query that
                    // produced it, since replies from several calls share one live data.
                    result.keyword = keyword
                    result.keywordType = keywordType
                    result.offset = offset
                    result.limit = limit
                    result.random = random
                    searchUsersLiveData.postValue(result)
                }

                override fun onError(e: Throwable) {
                    // RxObserver's own error handling runs first. The error then goes to
                    // moreDataLiveData, not to the main value, wrapped with a BaseSearchResult
                    // carrying the same parameters.
                    super.onError(e)
                    val result = ErrorData<BaseSearchResult>()
                    result.error = e
                    result.data = BaseSearchResult().also { data ->
                        data.keyword = keyword
                        data.keywordType = keywordType
                        data.offset = offset
                        data.limit = limit
                        data.random = random
                    }
                    searchUsersLiveData.moreDataLiveData.postValue(result)
                }
            })
    }

    /**
     * 搜索房间列表
     */
    fun searchRooms(keyword: String, offset: Int = 0, limit: Int = 100, keywordType: String, random: Int = -1) {
        // Same flow as searchUsers, but against searchRooms and searchRoomsLiveData.
        if (offset == 0) {
            postLoading()
        }
        searchApi.searchRooms(keyword, offset, limit)
            .subscribe(object : RxObserver<SearchRoomsResult>() {
                override fun onNext(result: SearchRoomsResult) {
                    result.keyword = keyword
                    result.keywordType = keywordType
                    result.offset = offset
                    result.limit = limit
                    result.random = random
                    searchRoomsLiveData.postValue(result)
                }

                // Observers see room-search failures only through
                // searchRoomsLiveData.moreDataLiveData.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val result = ErrorData<BaseSearchResult>()
                    result.error = e
                    result.data = BaseSearchResult().also { data ->
                        data.keyword = keyword
                        data.keywordType = keywordType
                        data.offset = offset
                        data.limit = limit
                        data.random = random
                    }
                    searchRoomsLiveData.moreDataLiveData.postValue(result)
                }
            })
    }

    /**
     * 热搜列表
     */
    fun hotWords() {
        // Only onNext is overridden, so errors get RxObserver's default handling and
        // hotWordsLiveData keeps its previous value.
        searchApi.hotWords().subscribe(object : RxObserver<List<String>>() {
            override fun onNext(words: List<String>) {
                hotWordsLiveData.postValue(words)
            }
        })
    }

    /**
     * 推荐房间
     */
    fun getSearchRecommendRooms(limit: Int = 100) {
        // As in hotWords, a failure posts nothing and leaves recommendRooms unchanged; limit is
        // passed straight to searchRecommend.
        searchApi.searchRecommend(limit)
            .subscribe(object : RxObserver<List<Room>>() {
                override fun onNext(rooms: List<Room>) {
                    recommendRooms.postValue(rooms)
                }
            })
    }
}
