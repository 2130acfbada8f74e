/*
 * Backs a live room's song-ordering screen: it pages a music list from the server into
 * musicLiveData, orders songs, toggles the order-song tool and reports loading, success and
 * failure through LiveData the UI observes. Paging keeps musicListQueryToken, and a token of "end"
 * marks the last page. Local edits to single songs go through syncUpdateMusicItem, which rewrites
 * the held list in place on the main thread. Seat and permission checks combine room status with
 * the chorus status manager, and a shared list holds dialogs so they can all be dismissed at once.
 */
package com.dorbetia.chorus.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.binder.OrderItem
import com.dorbetia.chorus.utils.ChorusSaUtils
import com.dorbetia.comm.safeApiCall
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.party.propertymap.getSeat
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.sawa.base.extension.launchMain
import android.app.Dialog

class ChorusViewModel : ZpViewModel() {
    /**
     * Server error codes; orderSong maps several of them to specific toasts or actions in its
     * ServerException branch.
     */
    companion object {
        const val ERROR_LIVE_AUDIO_CLOSE_ORDER = 6106
        const val ERROR_LIVE_AUDIO_HAS_ORDER_BEFORE = 6105
        const val ERROR_LIVE_AUDIO_6107 = 6107
        const val ERROR_LIVE_AUDIO_6108 = 6108
        const val ERROR_LIVE_AUDIO_6109 = 6109
        const val ERROR_LIVE_AUDIO_6110 = 6110
        const val ERROR_LIVE_AUDIO_6112 = 6112 // 音乐未上线

        const val ERROR_LIVE_AUDIO_NO_NEXT = 6111
        const val ERROR_LIVE_AUDIO_OPERATION_FAIL_BY_USING = 6113
        const val ERROR_LIVE_AUDIO_6121 = 6121
        const val ERROR_LIVE_AUDIO_6122 = 6122
        const val ERROR_DIAMOND_NOT_ENOUGH = 2009
    }

    /**
     * Network proxy for AudioApi, created on first use.
     */
    internal val audioApi: AudioApi by lazy { Network.proxy(AudioApi::class.java) }

    /**
     * Holds the whole list shown so far; loadMoreMusicList appends to its data, so it must hold
     * the previous pages.
     */
    val musicLiveData by lazy { MutableLiveData<MusicRsp>() }
    val musicErrorLiveData by lazy { MutableLiveData<ErrorItem>() }

    /**
     * Emits the id of a song ordered successfully; its loadingLiveData and errorLiveData carry
     * progress and failure.
     */
    val orderSongLiveData by lazy { ZpLiveData<Int>() }
    /**
     * Cursor from the last response, overwritten by both refresh and load more.
     */
    var musicListQueryToken : String? = null

    fun refreshMusicList(roomId : Int) {
        viewModelScope.launchIO{
            safeApiCall {
                // Room ids of zero or below are sent as 0.
                refreshMusicListResult(if (roomId > 0) roomId else 0)
            }.onSuccess {
                musicListQueryToken = it.queryToken
                // hasMore is true unless the token is "end": a token of "abc" gives Refresh(true,
                // items) and "end" gives Refresh(false, items).
                musicLiveData.postValue(MusicRsp.Refresh(it.queryToken!="end", it.items.map { OrderItem(it) }))
            }.onError {
                // The flag is false here and true in loadMoreMusicList, so observers can tell
                // which request failed.
                musicErrorLiveData.postValue(ErrorItem(it, false))
            }
        }
    }

    fun loadMoreMusicList(roomId : Int) {
        viewModelScope.launchIO {
            safeApiCall {
                loadMoreMusicListResult(if (roomId > 0) roomId else 0)
            }.onSuccess {
                musicListQueryToken = it.queryToken
                // Runs off the main thread, so value is the last dispatched list, not a pending
                // postValue; with 20 songs held and 20 returned, LoadMore carries 40.
                val oldData = musicLiveData.value?.data ?: emptyList()
                val newData = oldData + it.items.map { OrderItem(it) }
                musicLiveData.postValue(MusicRsp.LoadMore(it.queryToken!="end", newData))
            }.onError {
                musicErrorLiveData.postValue(ErrorItem(it, true))
            }
        }
    }

    /**
     * 以新 list 更新列表
     */
    fun setMusicList(newList : List<OrderItem>) {
        // Replaces the whole list; postValue applies it later on the main thread.
        musicLiveData.postValue(MusicRsp.Update(newList))
    }

    /**
     * 只是下载资源，不主动 onDownloaded
     */
    private fun downloadAfterOrder(audio: AudioBaseItem) {
        // A non-null result from checkMusicResource means the resource is already local, so
        // nothing changes.
        if (chorusStatusManager?.checkMusicResource(audio.orderUrl) != null) {
            // 已下载，直接返回
        } else {
            // 未下载
            syncUpdateMusicItem {
                // Only the item with the same audio id gets the download state; all others pass
                // through unchanged.
                if (it.audio.id == audio.id) it.copy(it.audio, true, 0) else it
            }
            // Starts fetching both the song file and the lyrics for this id.
            chorusStatusManager?.loadMusicResource(

                audio.id, audio.orderUrl, audio.songLyricUrl
            )
        }
    }

    /**
     * 本地静默更新歌曲的状态
     */
    private fun syncUpdateMusicItem(block: (OrderItem) -> OrderItem) {
        // Sets value directly, so it must run on the main thread; orderSong calls it from
        // launchMain. With no list loaded it does nothing.
        musicLiveData.value?.data?.also { list ->
            musicLiveData.value = MusicRsp.Update(list.map { block(it) })
        }
    }

    /**
     * Shows loading, calls the server, then either marks the song ordered (downloading it when the
     * current user sings) or maps the failure to a toast; loading is cleared afterwards.
     */
    fun orderSong(audio: AudioBaseItem, roomId: Int, singAccountId: String, quickOpen : Boolean = false, saType : String) {
        viewModelScope.launchMain {
            orderSongLiveData.loadingLiveData.postValue(true)
            safeApiCall {
                orderSongResult(audio, quickOpen, if (roomId > 0) roomId else 0, singAccountId)
            }.onSuccess {
                orderSongLiveData.postValue(audio.id)
                syncUpdateMusicItem {
                    // Marks the song ordered and not downloading before downloadAfterOrder, which
                    // may then set the downloading state on top of it.
                    if (it.audio.id == audio.id) it.copy(audio = it.audio.copy(isOrdered = true), isDownloading = false) else it
                }
                // Only the device of the chosen singer fetches the song resources.
                if (singAccountId == LiveRoomManager.myId) {
                    downloadAfterOrder(audio)
                }
                ChorusSaUtils.trackSongRequestBtnClick(saType, audio.id.toString(), "enable", "成功")
            }.onError {
                // Every failure is posted here first, before the code-specific handling below.
                orderSongLiveData.errorLiveData.postValue(it)
                if (it is ServerException) {
                    when(it.code) {
                        ERROR_LIVE_AUDIO_CLOSE_ORDER -> {
                            // 关闭点歌
                        }
                        ERROR_LIVE_AUDIO_HAS_ORDER_BEFORE -> {
                            Toasty.showShort(R.string.live2_order_song_repeat_tip)
                            // A song already ordered is marked ordered locally, as on success, but
                            // no download starts.
                            syncUpdateMusicItem {
                                if (it.audio.id == audio.id) it.copy(audio = it.audio.copy(isOrdered = true), isDownloading = false) else it
                            }
                        }
                        ERROR_LIVE_AUDIO_6121, ERROR_LIVE_AUDIO_6109 -> {
                            Toasty.showShort(R.string.live2_order_song_fail_tip1)
                        }
                        ERROR_LIVE_AUDIO_6110, ERROR_LIVE_AUDIO_6122 -> {
                            Toasty.showShort(R.string.live2_order_song_fail_tip2)
                        }

                        ERROR_LIVE_AUDIO_6112 -> {
                            // 中台音乐未上线
                            Toasty.showShort(R.string.live2_music_disable)
                        }
                        // The dialog shows only if the top activity is a FragmentActivity and the
                        // app UI service exists; otherwise nothing appears.
                        ERROR_DIAMOND_NOT_ENOUGH -> {
                           (ZpActivityUtils.getTopActivity() as? FragmentActivity)?.also {
                                ServiceProviders.getService(IAppUiService::class.java)?.showDiamondNotEnoughDialog(it.supportFragmentManager)
                            }
                        }
                        else -> {
                            Toasty.showShort(R.string.live_network_request_error)
                        }
                    }
                } else {
                    Toasty.showShort(R.string.live_network_request_error)
                }

                ChorusSaUtils.trackSongRequestBtnClick(saType, audio.id.toString(), "enable", "失败")

            }
            orderSongLiveData.loadingLiveData.postValue(false)
        }

    }

    val orderSongToolLiveData by lazy { ZpLiveData<Boolean>() }

    fun enableOrderSongTool(enable : Boolean) {
        launchUI(orderSongToolLiveData.errorLiveData) {
            orderSongToolLiveData.loadingLiveData.postValue(true)
            safeApiCall {
                enableOrderSongToolResult(enable)
            }.onSuccess {
                // Posts the requested state, not one read back from the server.
                orderSongToolLiveData.postValue(enable)
                // With no current room the tracked room id is 0.
                ChorusSaUtils.trackKaraokeFunctionActivationBtnClick(LiveRoomManager.room?.id ?: 0, "成功")
            }.onError {
                orderSongToolLiveData.errorLiveData.postValue(it)
                ChorusSaUtils.trackKaraokeFunctionActivationBtnClick(LiveRoomManager.room?.id ?: 0, "失败")
            }
            orderSongToolLiveData.loadingLiveData.postValue(false)
        }
    }

    /**=========================================================================================================================
     * 辅助工具方法
     *=========================================================================================================================
     */

    /**
     * 是否为麦上用户
     */
    fun checkOnPartySeat(roomId : Int) : Boolean{
        // Without a current user id the user counts as not seated.
        val myId = LiveRoomManager.myId ?: return false
        val roomStatus = RoomStatusAny.of(roomId)
        // Seated means getSeat finds an entry for this user in the room's party seats.
        return roomStatus.roomStatusCompact.partySeats.getSeat(myId, true, true) != null
    }

    /**
     * 麦上用户且合唱/点歌功能开启
     */
    fun checkOnPartySeatCanSing(roomId : Int) : Boolean {
        val chorusFunctionInfo = chorusStatusManager?.chorusStatusFlow?.value?.functionInfo
        // Null status, an inactive function or enableOrderSing off all give false before the seat
        // lookup runs.
        return chorusFunctionInfo != null && chorusFunctionInfo.isActive && chorusFunctionInfo.enableOrderSing
                && checkOnPartySeat(roomId)
    }

    fun checkAudienceCanSong(): Boolean {
        val room = LiveRoomManager.room
        // With no current room the status is looked up for room id 0.
        return if (RoomStatusAny.of(room?.id ?: 0).roomStatusCompact.isKtv) {
            // 普通KTV房点歌
            chorusStatusManager?.chorusStatusFlow?.value?.ktvFunctionInfo?.enableOrder ?: false
        } else {
            // 音乐房
            val chorusFunctionInfo = chorusStatusManager?.chorusStatusFlow?.value?.functionInfo
            // Music rooms check enableOrderSong, a different flag from the enableOrderSing used by
            // checkOnPartySeatCanSing.
            chorusFunctionInfo != null && chorusFunctionInfo.isActive && chorusFunctionInfo.enableOrderSong
        }
    }

    /**
     * 卡拉OK房间，不需要关心合唱功能是否开启
     */
    fun checkOrderToolOpen() : Boolean {
        val chorusFunctionInfo = chorusStatusManager?.chorusStatusFlow?.value?.functionInfo
        // Because && binds tighter than ||, this is true when the chorus function is active or
        // when the room is a KTV room.
        return chorusFunctionInfo != null && chorusFunctionInfo.isActive
                || RoomStatusAny.of(LiveRoomManager.room?.id ?: 0).roomStatusCompact.isKtv
    }

    /**=========================================================================================================================
     * load dialog dismiss
     *=========================================================================================================================
     */
    private val cacheDialogs = mutableListOf<Any>()

    /**
     * Both dialog kinds share one list of Any, sorted out by type in dismissCacheDialog.
     */
    fun cacheDialogFragment(dialog : BaseDialogFragment) {
        cacheDialogs.add(dialog)
    }

    fun cacheDialog(dialog : Dialog) {
        cacheDialogs.add(dialog)
    }

    fun removeDialog(dialog : Any?) {
        if (dialog == null) return
        // Removes the first equal entry, so a dialog closed by itself is not dismissed again
        // later.
        cacheDialogs.remove(dialog)
    }

    fun dismissCacheDialog() {
        cacheDialogs.forEach {
            when(it) {
                is BaseDialogFragment -> {
                    // dismissAllowingStateLoss lets dismissal go through even after the activity
                    // state has been saved.
                    it.dismissAllowingStateLoss()
                }
                is Dialog -> {
                    it.dismiss()
                }
            }
        }
        // Emptied after the loop, so a second call finds nothing to dismiss.
        cacheDialogs.clear()
    }

    /**
     * Resolved once on first access and null when the live service is unavailable; every use goes
     * through a safe call, so those calls are then skipped.
     */
    val chorusStatusManager: IChorusStatusManager? by lazy { ServiceProviders.getService(ILiveService::class.java)?.getChorusStatusManager() }

    fun observeDownloadStatus() {
        viewModelScope.launchMain {
            // 下载状态变化时刷新对应歌曲
            chorusStatusManager?.downloadMusicFlow?.collect(ObserveDownloadStatusCollector(this@ChorusViewModel))
        }
    }
}
