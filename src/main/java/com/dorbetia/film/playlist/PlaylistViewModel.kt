/*
 * Keeps a live room's playlist as films paired with their collections and a play state, published
 * through filmPlaylist. refresh fetches the room's film status and builds the whole list. After
 * init subscribes this view model to the room's film status, a change of playing film id re-marks
 * the states of the existing list. Films can also be appended as waiting, directly or through the
 * companion's addFilm, which reaches the latest instance. init must run before refresh so the
 * request carries the room id, and onCleared detaches the observer.
 */
package com.dorbetia.film.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.api.FilmApi
import com.dorbetia.film.bean.DemandedFilmsRsp
import com.dorbetia.film.bean.FilmAccount
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.network.Network
import kotlinx.coroutines.delay

class PlaylistViewModel : ZpViewModel(), Observer<FilmStatus> {

    companion object {
        /**
         * Most recently constructed instance; the static addFilm does nothing while it is null,
         * and onCleared resets it when it is still that instance.
         */
        private var instances: PlaylistViewModel? = null

        fun addFilm(film: FilmItem, collection: FilmCollection) {
            instances?.addFilm(film, collection)
        }
    }

    /**
     * 直播间的片单列表
     */
    val filmPlaylist by lazy { ZpLiveData<List<PlayFilmItem>>() }

    enum class PlayState {
        PLAYING, // 正在播放
        WAITING, // 等待播放
        FINISH   // 播放完成
    }

    data class PlayFilmItem(
        val film: FilmItem, // 影片
        val collection: FilmCollection, // 合集
        val state: PlayState // 播放状态
    )

    /**
     * Taken from the status' orientationValue only when the playing film id changes; stays 0 until
     * then.
     */
    var currentPlayOrientation: Int = 0
    
    private var liveData: MutableLiveData<FilmStatus>? = null
    private var roomId: Int = 0

    private val filmApi: FilmApi by lazy { Network.proxy(FilmApi::class.java) }

    init {
        instances = this
    }

    /**
     * Sets the room id used by requestApi, then observes that room's film status with
     * observeForever, which ignores lifecycles, so onCleared has to remove the observer.
     */
    fun init(roomId: Int) {
        this.roomId = roomId
        liveData = RoomStatusDAO.getInstance(roomId).filmLiveData
        liveData?.observeForever(this)
    }

    override fun onCleared() {
        super.onCleared()
        liveData?.removeObserver(this)
        // The static reference is cleared only if no newer instance has replaced it, so a later
        // view model keeps receiving the static addFilm.
        if (instances === this) instances = null
    }

    override fun onChanged(status: FilmStatus) {
        // 根据film status变化更新片单列表中正在播放的影片状态
        if (currentPlayFilmId != status.filmId) {
            // A repeated status with the same film id changes nothing, so the orientation only
            // follows a film change.
            currentPlayOrientation = status.orientationValue
            changePlayFilm(status.filmId)
        }
    }

    /**
     * Collections from the last successful refresh; null until then.
     */
    private var collections: List<FilmCollection>? = null

    fun refresh() {
        // Loading is set through value while results and errors are posted, and failures thrown in
        // the block go to errorLiveData.
        launchUI(filmPlaylist.errorLiveData) {
            filmPlaylist.loadingLiveData.value = true
            try {
                when (val result = requestApi().toZpResult()) {
                    is ZpResult.Success -> {
                        collections = result.data.collections
                        val films = result.data.films ?: emptyList()
                        filmPlaylist.postValue(
                            convertData(
                                films = films,
                                collections = collections ?: emptyList(),
                                filmId = result.data.filmId
                            )
                        )
                    }
                    is ZpResult.Error -> {
                        // A server error leaves the current playlist untouched.
                        filmPlaylist.errorLiveData.postValue(result.exception)
                    }
                }
            } finally {
                // Runs even when the request throws, so the loading flag is always cleared.
                filmPlaylist.loadingLiveData.value = false
            }
        }
    }

    /**
     * Id of the film treated as playing; set by convertData and changePlayFilm and compared in
     * onChanged to skip repeated statuses.
     */
    private var currentPlayFilmId: Int = 0
    /**
     * 片单转换为[PlayFilmItem]列表，并更新正在播放的影片
     */
    private fun convertData(
        films: List<FilmItem>,
        collections: List<FilmCollection>,
        filmId: Int,
    ): List<PlayFilmItem> {
        currentPlayFilmId = filmId
        // cursor is -1 when the playing film is not in the list, so every film falls to WAITING.
        val cursor = films.indexOfFirst { it.id == filmId }
        val newFilmPlaylist = mutableListOf<PlayFilmItem>()
        // Films whose collection is not found are dropped, but i still counts them, so states
        // follow positions in the full films list. Example: films A, B, C with B playing and A's
        // collection missing give B PLAYING and C WAITING.
        films.forEachIndexed { i, film ->
            collections.find { it.id == film.collectionId }?.let { collection ->
                newFilmPlaylist.add(
                    PlayFilmItem(
                        film = film,
                        collection = collection,
                        state = cursorToState(cursor, i)
                    )
                )
            }
        }
        return newFilmPlaylist
    }

    private fun changePlayFilm(filmId: Int) {
        // Recorded before the lookup, so an id absent from the list is still stored and later
        // statuses with that id are skipped.
        currentPlayFilmId = filmId
        filmPlaylist.value?.let { oldPlaylist ->
            val newPlayList = oldPlaylist.toMutableList()
            // If the film is not in the current list, the states stay as they are and nothing is
            // posted.
            val index = newPlayList.indexOfFirst { it.film.id == filmId }.takeIf { it >= 0 } ?: return
            for (i in newPlayList.indices) {
                val currentItem = newPlayList[i]
                // Each item is copied, so the posted list holds new objects rather than changing
                // the old ones.
                newPlayList[i] = currentItem.copy(
                    state = cursorToState(index, i)
                )
            }
            filmPlaylist.postValue(newPlayList)
        }
    }

    /**
     * Example: cursor 2 gives indices 0 and 1 FINISH, 2 PLAYING and 3 onward WAITING.
     */
    private fun cursorToState(cursor: Int, index: Int): PlayState {
        return when {
            index == cursor -> PlayState.PLAYING
            index < cursor -> PlayState.FINISH
            else -> PlayState.WAITING
        }
    }

    fun addFilm(film: FilmItem, collection: FilmCollection) {
        // Starts a fresh list when nothing has been loaded yet; the film is added at the end as
        // WAITING without checking for an existing entry.
        val newPlaylist = filmPlaylist.value?.toMutableList() ?: mutableListOf()
        newPlaylist.add(
            PlayFilmItem(
                film = film,
                collection = collection,
                state = PlayState.WAITING
            )
        )
        filmPlaylist.postValue(newPlaylist)
    }

    /**
     * Sends roomId, which is 0 until init sets it.
     */
    private suspend fun requestApi() = filmApi.getFilmLivingStatus(
            roomId = roomId,
        )

    /**
     * Returns a fixed response after a one-second delay, with 50 films, 50 collections and film id
     * 10 as the one playing.
     */
    private suspend fun fakeData(): ZpServerResult<DemandedFilmsRsp> {
        delay(1000)
        return ZpServerResult(
            0,
            data = DemandedFilmsRsp(
                films = (1 .. 50).map {
                    FilmItem(
                        id = it,
                        title = "title $it",
                        cover =
                        "https://plus.unsplash.com/premium_photo-1681426414801-f36575c2de9e?w=800&auto=format&fit=crop&q=60&ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxzZWFyY2h8MXx8Y292ZXJ8ZW58MHx8MHx8fDA%3D",
                        duration = it.toLong() * 60L,
                        collectionId = it + 100L,
                        order = it.toLong()
                    )
                },
                collections = (1 .. 50).map {
                    FilmCollection(
                        id = it.toLong(),
                        title = "title $it",
                        cover =
                        "https://plus.unsplash.com/premium_photo-1681426414801-f36575c2de9e?w=800&auto=format&fit=crop&q=60&ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxzZWFyY2h8MXx8Y292ZXJ8ZW58MHx8MHx8fDA%3D",
                        duration = it.toLong() * 60L,
                        info = "info $it",
                        owner =
                        FilmAccount(
                            filmAccountId = it.toString(),
                            buid = it.toString(),
                            icon = "build $it",
                            nickname = "nickname $it",
                            liveAccountId = it.toString()
                        ),
                    )
                },
                filmId = 10,
                roomId = 100
            )
        )
    }
}
