/*
 * Loads a film account, film details, a paged list of film collections and the paged rooms of one
 * collection through a proxied FilmApi, each request running in an IO coroutine on viewModelScope.
 * Each request is wrapped in safeApiCall: results are posted to a lazily created ZpLiveData, and
 * most failures go to that LiveData's errorLiveData. Film-list failures are instead posted as a
 * Triple with an empty list. The two paged lists keep the query token from their last response, so
 * a refresh should run before load-more, which sends the stored token.
 */
package com.dorbetia.film.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.api.FilmApi
import com.dorbetia.film.bean.CollectionRoomRsp
import com.dorbetia.film.bean.FilmAccountRsp
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.bean.FilmDetailRsp
import com.dorbetia.film.bean.FilmSearchRsp
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.network.Network
import com.dorbetia.sawa.base.extension.launchIO

class FilmViewModel: ZpViewModel() {

    internal val filmApi: FilmApi by lazy {
        Network.proxy(FilmApi::class.java)
    }

    val filmSearchLiveData: ZpLiveData<FilmSearchRsp> by lazy { ZpLiveData() }
    val filmAccountLiveData: ZpLiveData<FilmAccountRsp> by lazy { ZpLiveData() }
    val filmDetailLiveData: ZpLiveData<FilmDetailRsp> by lazy { ZpLiveData() }
    /**
     * First value is false for refresh and true for load-more, the list holds only the page just
     * fetched, and the last value is true on success and false on error.
     */
    val filmsLiveData: ZpLiveData<Triple<Boolean, List<FilmCollection>, Boolean>> by lazy  {
        ZpLiveData()
    }

    /**
     * First value marks load-more, the list holds every room loaded so far, and the Int is the
     * size of the last page.
     */
    val collectionRoomsLiveData: ZpLiveData<Triple<Boolean, List<Room>, Int>> by lazy {
        ZpLiveData()
    }

    //电影列表查询token
    internal var filmQueryToken = ""
    /**
     * One token serves every collection id, so switching ids needs refreshCollectionRoomList to
     * reset it.
     */
    internal var collectionRoomQueryToken = ""

    //获取账户信息
    fun getAccountInfo(accountId: String) {
        viewModelScope.launchIO{
            safeApiCall{
                filmApi.getAccountInfo(accountId).toZpResult()
            }.onSuccess {
                filmAccountLiveData.postValue(it)
            }.onError {
                filmAccountLiveData.errorLiveData.postValue(it)
            }
        }
    }

    //获取电影详情
    fun getFilmDetail(filmId: Long) {
        viewModelScope.launchIO{
            safeApiCall{
                filmApi.getFilmDetail(filmId).toZpResult()
            }.onSuccess {
                filmDetailLiveData.postValue(it)
            }.onError {
                filmDetailLiveData.errorLiveData.postValue(it)
            }
        }
    }

    //获取合集列表
    fun refreshFilmList() {
        viewModelScope.launchIO{
            safeApiCall{
                // An empty token asks for the first page.
                filmApi.getFilm(queryToken = "").toZpResult()
            }.onSuccess {
                filmQueryToken = it.queryToken
                // A null collections field becomes an empty list, so observers always receive a
                // list.
                filmsLiveData.postValue(Triple(false, it.collections ?: emptyList(), true))
            }.onError {
                filmsLiveData.postValue(Triple(false, emptyList(), false))
            }
        }
    }

    // 加载更多电影列表
    fun loadMoreFilmList() {
        viewModelScope.launchIO{
            safeApiCall{
                filmApi.getFilm(queryToken = filmQueryToken).toZpResult()
            }.onSuccess {
                filmQueryToken = it.queryToken
                filmsLiveData.postValue(Triple(true, it.collections ?: emptyList(), true))
            }.onError {
                filmsLiveData.postValue(Triple(true, emptyList(), false))
            }
        }
    }

    // 获取合集房间列表
    fun refreshCollectionRoomList(id: Long) {
        viewModelScope.launchIO{
            safeApiCall{
                filmApi.getCollectionRooms(id, "").toZpResult()
            }.onSuccess {
                collectionRoomQueryToken = it.queryToken
                // A refresh replaces the list, so the count equals the whole list size.
                collectionRoomsLiveData.postValue(Triple(false, it.rooms, it.rooms.size))
            }.onError {
                collectionRoomsLiveData.errorLiveData.postValue(it)
            }
        }
    }


    // 加载更多合集房间列表
    fun loadMoreCollectionRoomList(id: Long) {
        viewModelScope.launchIO{
            safeApiCall{
                filmApi.getCollectionRooms(id, collectionRoomQueryToken).toZpResult()
            }.onSuccess {
                collectionRoomQueryToken = it.queryToken
                // Appends the new page to the rooms already held: with 20 held and 10 fetched, 30
                // rooms are posted with a count of 10.
                val list = collectionRoomsLiveData.value?.second?.let { rooms -> rooms+it.rooms } ?: it.rooms

                collectionRoomsLiveData.postValue(Triple(true, list, it.rooms.size))
            }.onError {
                collectionRoomsLiveData.errorLiveData.postValue(it)
            }
        }
    }
}
