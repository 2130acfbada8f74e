/*
 * Holds the song list, a single song, collect state and guide data for the music player screens,
 * loaded through AudioApi. refreshAudioHot stores the search key, the next-page token and hasMore.
 * loadMoreAudioHot reuses that key and token to append pages until the token reads "end". Disabled
 * songs are filtered out before a list is posted, while MusicDAO and MusicDataRefresher receive
 * the raw items. Login and logout events are observed only after init is called with MusicPlayer.
 */
package com.dorbetia.music.player

import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioDetail
import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.onSuccess
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.music.MusicDataRefresher
import com.dorbetia.music.dao.MusicDAO
import com.dorbetia.music.drainage.AudioGuildResult
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

/**
 * Copies the shared fields of a detail into a list item, so getMusicById can post a single fetched
 * song in the same form as list entries.
 */
fun AudioDetail.toAudioBaseItem(): AudioBaseItem {
    return AudioBaseItem(
        bgRgb = bgRgb,
        collectCount = collectCount,
        cover = cover,
        downloadCount = downloadCount,
        duration = duration,
        id = id,
        isCollected = isCollected,
        isDisabled = isDisabled,
        labels = labels,
        name = name,
        orderUrl = orderUrl,
        publishAccounts = publishAccounts,
        shareCount = shareCount,
        singers = singers,
        songLyricUrl = songLyricUrl,
        url = url,
    )
}

class MusicViewModel: ZpViewModel() {

    companion object {
        private const val TAG = "MusicViewModel"
    }

    enum class Page {
        MusicPlayer,
        MusicPlayerDetail,
    }

    /**
     * Set by init and only used there to decide whether to observe app events.
     */
    private var page: Page? = null

    /**
     * Stays false until a refresh succeeds, so loadMoreAudioHot does nothing before the first
     * refresh.
     */
    var hasMore = false

    /**
     * Set before the request and reset in finallyBlock, so a second load-more call made while one
     * is in flight returns without doing anything.
     */
    private var isLoadMoreing = false
    /**
     * The value "end" marks the last page; any other value is sent back to fetch the next page.
     */
    var queryToken = ""
    var loadMoreKey = ""

    /**
     * Set before launching and cleared by the launched work. While a request is pending, further
     * collect calls are dropped, not queued.
     */
    @Volatile
    private var isCollectRequesting = false

    val api: AudioApi = Network.proxy(AudioApi::class.java)

    val musicListLiveData by lazy { ZpLiveData<List<AudioBaseItem>>() }
    val musicRefreshError by lazy { ZpLiveData<Throwable>() }

    val collectLiveData by lazy { ZpLiveData<Boolean>() }
    val musicLiveData by lazy { ZpLiveData<AudioBaseItem>() }
    val audioGuildLiveData: ZpLiveData<AudioGuildResult> by lazy { ZpLiveData<AudioGuildResult>() }

    /**
     * A ServerException with this code means the song has been taken down.
     */
    val REQUEST_ERROR_AUDIO_DISABLED = 5003

    fun init(page: Page) {
        this.page = page
        if (page == Page.MusicPlayer) {
            viewModelScope.launch {
                observeAppEvents(page)
            }
        }
    }

    fun postMusicList(list: List<AudioBaseItem>) {
        musicListLiveData.postValue(list.filter { !it.isDisabled })
    }

    fun refreshAudioHot(key: String) {
        loadMoreKey = key
        // Errors from this refresh are passed to musicRefreshError for the screen to show.
        launchIO(musicRefreshError) {
            val result = api.audioHot(key, null)
            result.onSuccess {
                queryToken = result.data!!.queryToken
                // For example, a token of "end" sets hasMore to false, which stops
                // loadMoreAudioHot at its first guard.
                hasMore = queryToken != "end"
                val audios = it.items
                MusicDAO.handleAudiosFirstEvent(audios)
                // The list is replaced rather than appended, so a refresh resets the pagination.
                musicListLiveData.postValue(audios.filter { audio -> !audio.isDisabled })
                MusicDataRefresher.refreshAudioItemLiveData.postValue(audios)
            }
        }
    }

    fun loadMoreAudioHot() {
        if (!hasMore) {
            return //已经没有更多了
        }
        if (isLoadMoreing) {
            return // 正在加载更多
        }

        isLoadMoreing = true

        launchIO({
            val result = api.audioHot(loadMoreKey, queryToken)
            result.onSuccess {
                queryToken = it.queryToken
                hasMore = queryToken != "end"
                val audios = it.items
                // Appends the new page to the current list and filters again. For example, 20
                // shown items plus 20 new ones, 2 of them disabled, posts 38 items.
                musicListLiveData.postValue((musicListLiveData.value.orEmpty() + audios).filter { audio -> !audio.isDisabled })
                MusicDAO.handleAudiosFirstEvent(audios)
                MusicDataRefresher.refreshAudioItemLiveData.postValue(audios)
            }
        }, finallyBlock = {
            isLoadMoreing = false
        })
    }

    fun collect(
        audioItem: AudioBaseItem,
        isCollect: Boolean,
        source: String
    ) {
        if (isCollectRequesting) {
            return
        }
        isCollectRequesting = true
        launchIO({
            // safeApiCall turns a thrown failure into a result, so the error branch below can
            // inspect it.
            val result = safeApiCall { collectAudioResult(audioItem, isCollect) }
            result.onSuccess {
                isCollectRequesting = false
                collectLiveData.postValue(isCollect)
            }
            result.onError { throwable ->
                if (throwable is ServerException && throwable.code == REQUEST_ERROR_AUDIO_DISABLED) {
                    Toasty.showShort(R.string.live2_music_disable)
                    // 通知下架
                    val disabledAudioBase: AudioBaseItem = audioItem.copy(isDisabled = true)
                    // Posting a disabled copy lets observers of musicLiveData mark the song as
                    // unavailable.
                    musicLiveData.postValue(disabledAudioBase)
                }
            }

            // Runs for both success and failure, with the result passed along.
            MusicSaUtils.audioBookmark(audioItem.id, isCollect, source, result)

        }, {
            // The two trailing blocks also clear the flag, so collect is not left locked on those
            // paths.
            isCollectRequesting = false
        }, {
            isCollectRequesting = false
        })
    }

    fun getMusicById(id: Int) {
        launchIO {
            val matchData = queryMusicDetail(id)
            // Posts nothing if the request fails or the id is absent from the reply.
            matchData?.toAudioBaseItem()?.let {
                musicLiveData.postValue(it)
                MusicDataRefresher.refreshAudioItemLiveData.postValue(arrayListOf(it))
            }
        }
    }

    suspend fun queryMusicDetail(id: Int): AudioDetail? {
        val result = safeApiCall {
            return@safeApiCall api.audioDetail(listOf(id)).toZpResult()
        }
        if(result is ZpResult.Success) {
            // The map is keyed by the id as text, for example 42 becomes "42". A missing key
            // returns null.
            return result.data.detailMap[id.toString()]
        }
        return null
    }

    fun getDetailsForFirstEvents(ids: List<Int>) {
        if (ids.isEmpty()) {
            return
        }
        launchIO {
            loadFirstEventDetails(ids)
        }
    }

    /**
     * Runs on viewModelScope and uses setValue, not postValue. ignoreStatus is carried into the
     * posted result, and failures post nothing.
     */
    fun requestAudioGuild(audioId: Int, ignoreStatus: Boolean) {
        viewModelScope.launch {
            val result = safeApiCall {
                api.audioGuild(audioId, ignoreStatus).toZpResult()
            }
            result.onSuccess {
                val audioGuildResult = AudioGuildResult(it.infos, ignoreStatus)
                audioGuildLiveData.setValue(audioGuildResult)
            }
        }
    }
}
