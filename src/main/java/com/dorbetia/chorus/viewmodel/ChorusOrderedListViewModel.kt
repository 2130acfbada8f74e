package com.dorbetia.chorus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.binder.OrderedItem
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.common.network.ext.onServerException
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioOrderItem
import com.dorbetia.network.api.AudioOrderStatusEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.sawa.base.extension.launchMain

class ChorusOrderedListViewModel: ZpViewModel() {

    internal var orderedMusicListQueryToken: String? = null
    internal val audioApi by lazy { Network.proxy(AudioApi::class.java) }
    internal val pageSize = 20

    internal val firstLoadHistorySize = 100

    val orderedMusicLiveData: MutableLiveData<OrderedMusicRsp> by lazy {
        MutableLiveData<OrderedMusicRsp>()
    }

    val orderedMusicErrorLiveData: MutableLiveData<ErrorItem> by lazy {
        MutableLiveData<ErrorItem>()
    }

    fun update4MusicPlayEnd(
        endOrderList: IntArray?,
        deleteList: IntArray?
    ) {
        if (endOrderList == null && deleteList == null) {
            return
        }
        orderedMusicLiveData.value?.data?.let { list ->
            var changed = false
            val updated = list.map {
                when {
                    // An id present in both arrays is marked finished, because the end list is
                    // checked first.
                    endOrderList?.contains(it.data.id) == true -> {
                        it.copy(it.data.copy(orderStatusValue = AudioOrderStatusEnum.FINISHED.value), false).apply {
                            if (!changed) {
                                // Here `it` is the original item and `this` is the copy. The flag
                                // is set only when at least one item really differs.
                                changed = it != this
                            }
                        }
                    }
                    deleteList?.contains(it.data.id) == true -> {
                        it.copy(it.data.copy(orderStatusValue = AudioOrderStatusEnum.DELETED.value), false).apply {
                            if (!changed) {
                                changed = it != this
                            }
                        }
                    }
                    else -> it
                }
            }
            // Nothing is emitted when no id matched or every matched item already had that status.
            if (changed) {
                orderedMusicLiveData.value = OrderedMusicRsp.Update(updated)
            }
        }
    }

    fun refreshOrderedList(roomId: Int) {
        viewModelScope.launchIO {
            safeApiCall {
                audioApi.audioOrderList(
                    roomId = roomId,
                    queryToken = orderedMusicListQueryToken,
                    unfinishedLimit = pageSize
                ).toZpResult()
            }.onSuccess {
                // The returned token is kept and sent with the next request.
                orderedMusicListQueryToken = it.queryToken
                orderedMusicLiveData.postValue(
                    OrderedMusicRsp.Refresh(
                        hasMore = it.items.size >= pageSize,
                        data = it.items.map { msg -> OrderedItem(msg) }
                    )
                )
            }.onError {
                // This error code is shown as an empty, final list rather than an error. The token
                // is cleared so the next request is sent without one.
                if (it is ServerException && it.code == 1009) {
                    orderedMusicListQueryToken = null
                    orderedMusicLiveData.postValue(
                        OrderedMusicRsp.Refresh(hasMore = false, data = emptyList())
                    )
                } else {
                    orderedMusicErrorLiveData.postValue(
                        ErrorItem(
                            e = it,
                            isLoadMore = false
                        )
                    )
                }
            }
        }
    }

    fun loadMoreOrderedList(roomId: Int) {
        // This runs on the main thread, so the current value can be read and set directly. The new
        // page is appended to the items already shown.
        viewModelScope.launchMain {
            safeApiCall {
                audioApi.audioOrderList(
                    roomId = roomId,
                    queryToken = orderedMusicListQueryToken,
                    unfinishedLimit = pageSize
                ).toZpResult()
            }.onSuccess {
                orderedMusicListQueryToken = it.queryToken
                // With no data loaded yet, only the new page is emitted.
                orderedMusicLiveData.value = OrderedMusicRsp.LoadMore(
                    hasMore = it.items.size >= pageSize,
                    data = orderedMusicLiveData.value?.data.orEmpty()
                            + it.items.map { msg -> OrderedItem(msg) }
                )
            }.onError {
                orderedMusicErrorLiveData.postValue(
                    ErrorItem(
                        e = it,
                        isLoadMore = true
                    )
                )
            }
        }
    }

    val sortListLiveData by lazy { ZpLiveData<ZpEmpty>() }

    fun sortAudio(
        from: OrderedItem,
        target: OrderedItem,
    ) {
        if (from == target) {
            return
        }
        viewModelScope.launchMain {
            val list = orderedMusicLiveData.value?.data
            if (list.isNullOrEmpty()) {
                return@launchMain
            }
            val targetIndex = list.indexOf(target)
            if (targetIndex < 0) {
                return@launchMain
            }

            val fromIndex = list.indexOf(from)
            if (fromIndex < 0) {
                return@launchMain
            }
            // Example: in [A,B,C,D], moving A onto C is downward, so prevId is C's id and the
            // local list becomes [B,C,A,D]. Moving D onto B is upward, so prevId is A's id, giving
            // [A,D,B,C].
            val downward = fromIndex < targetIndex
            val prevId = when {
                // targetIndex can only be 0 when moving upward, because downward needs fromIndex
                // below targetIndex. The item then goes to the head and prevId is sent as 0.
                targetIndex == 0 -> 0
                downward -> target.data.id
                else -> list[targetIndex - 1].data.id
            }
            sortListLiveData.loadingLiveData.postValue(true)
            safeApiCall { sortAudioResult(prevId, from) }.onSuccess {
                sortListLiveData.postValue(ZpEmpty())
                // The list is read again after the call and items are matched by id, because the
                // list may have changed while the request was running.
                val copy = orderedMusicLiveData.value?.data?.toMutableList()
                if (copy.isNullOrEmpty()) {
                    return@onSuccess
                }
                val fromChoiceIndex = copy.indexOfFirst { it.data.id == from.data.id }
                if (fromChoiceIndex < 0) {
                    return@onSuccess
                }
                // The moved item is removed before the target is looked up, so the target's index
                // already reflects the removal. Inserting one slot after it puts the item below
                // the target when moving down.
                val choice = copy.removeAt(fromChoiceIndex)
                val targetChoiceIndex = copy.indexOfFirst { it.data.id == target.data.id }
                if (targetChoiceIndex < 0) {
                    return@onSuccess
                }
                if (downward) {
                    copy.add(targetChoiceIndex + 1, choice)
                } else {
                    copy.add(targetChoiceIndex, choice)
                }
                orderedMusicLiveData.value = OrderedMusicRsp.Update(copy)
            }.onError {
                orderedMusicLiveData.value?.let {
                    // 为了让item恢复到原来的位置
                    orderedMusicLiveData.value = OrderedMusicRsp.Update(it.data)
                }
                if (it is ServerException && it.code == 6113) {
                    Toasty.showShort(R.string.live2_audio_error_in_use)
                } else {
                    Toasty.showShort(R.string.live_network_request_error)
                }
                sortListLiveData.errorLiveData.postValue(it)
            }
            // This runs after both outcomes, so the loading flag is always cleared.
            sortListLiveData.loadingLiveData.postValue(false)
        }
    }

    fun removeAudio(
        target: AudioOrderItem,
        roomId: Int,
    ) {
        viewModelScope.launchMain {
            safeApiCall { removeAudioResult(target, roomId) }
                .onSuccess {
                    Toasty.showShort(getString2(R.string.live2_remove_ordered_song_success, "{歌曲名称}" to (target.audio?.name ?: "")))
                    // The item is removed locally by id only when a list is already loaded.
                    orderedMusicLiveData.value?.let {
                        orderedMusicLiveData.value =
                            OrderedMusicRsp.Update(it.data.filterNot { item -> item.data.id == target.id })
                    }
                }
                .onError {
                    if (it is ServerException && it.code == 6113) {
                        Toasty.showShort(R.string.live2_audio_error_in_use)
                    } else {
                        Toasty.showShort(R.string.live_network_request_error)
                    }
                }
        }
    }

    fun playNext(
        currentOrderId: Int,
        roomId: Int
    ) {
        viewModelScope.launchIO {
            safeApiCall { playNextResult(currentOrderId, roomId) }
                .onSuccess {
                    ChorusMainDialog.orderListChangedLiveData.postValue(ZpEmpty())
                }
                .onError {
                    // For this code the change signal is still posted, so the list is refreshed
                    // even though the request failed.
                    if (it is ServerException && it.code == 6111) {
                        Toasty.showShort(R.string.live2_play_next_no_more_tip)
                        ChorusMainDialog.orderListChangedLiveData.postValue(ZpEmpty())
                    } else {
                        Toasty.showShort(R.string.live_network_request_error)
                    }
                }
        }
    }

    private val chorusStatusManager: IChorusStatusManager? by lazy {
        ServiceProviders.getService(ILiveService::class.java)
            ?.getChorusStatusManager()
    }

    fun pauseMusic(pause: Boolean, orderId: Int) {
        // With no current room, the status is looked up for room id 0.
        if (RoomStatusAny.of(LiveRoomManager.room?.id ?: 0).roomStatusCompact.isKtv) {
            launchIO {
                // The API takes a play flag, so it is sent as the inverse of pause.
                audioApi.audioUpdatePlayStatus(!pause, orderId)
                    .onServerException {
                        if (it.toast.isNotNullOrEmpty()) {
                            Toasty.showShort(it.toast)
                        }
                    }
            }
        } else {
            ServiceProviders.getService(ILiveService::class.java)
                ?.getChorusStatusManager()
                ?.pauseMusic(pause)
        }
    }

    fun observeChorusStatusFlow() {
        viewModelScope.launchMain {
            // Nothing is collected when the live service or its chorus status manager is absent.
            // Otherwise collection lasts until viewModelScope is cancelled.
            val flow = chorusStatusManager?.chorusStatusFlow ?: return@launchMain
            flow.collect(ChorusOrderedListStatusCollector(this@ChorusOrderedListViewModel))
        }
    }
}
