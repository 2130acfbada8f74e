/*
 * Loads the backgrounds a room can use for a given layout, tracks which one the user has picked,
 * and sends that pick to the server. getBackground should run first, because it records the layout
 * that saveBackground sends and pre-selects the room's current background. Each pick goes out both
 * through selectBackgroundLiveData and as a SelectBackgroundEvent on the default EventBus. Request
 * results go to the data or error channel of backgroundLiveData and saveLiveData.
 */
package com.dorbetia.live.push.chatroom

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.fragment.room.SelectBackgroundEvent
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomApi
import com.dorbetia.network.api.LiveRoomBackground
import com.dorbetia.network.api.LiveRoomBackgroundListRspMsg
import com.dorbetia.network.api.LiveRoomTypeEnum
import com.dorbetia.resource.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ChatRoomSkinViewModel: ZpViewModel() {
    private val api: LiveRoomApi by lazy { Network.proxyKt(LiveRoomApi::class.java) }
    val backgroundLiveData by lazy { ZpLiveData<LiveRoomBackgroundListRspMsg>() }
    val saveLiveData by lazy { ZpLiveData<Boolean>() }
    val selectBackgroundLiveData by lazy { ZpLiveData<LiveRoomBackground>() }

    /**
     * Set by getBackground and read by saveBackground; it stays 0 if a save happens before any
     * load.
     */
    private var currentLayoutId = 0

    /**
     * Maps the room's current mode to the room type the API expects; the when has no else branch,
     * so it must cover every RoomMode value.
     */
    private fun getRoomType(roomId: Int): LiveRoomTypeEnum {
        return when(RoomStatusAny.of(roomId).roomStatusCompact.roomMode) {
            RoomMode.KTV -> LiveRoomTypeEnum.Ktv
            RoomMode.FILM -> LiveRoomTypeEnum.Film
            RoomMode.CHAT_ROOM -> LiveRoomTypeEnum.Voice
            RoomMode.VIDEO -> LiveRoomTypeEnum.Normal
        }
    }
    /**
     * Only KTV and chat rooms carry a background here; other modes give null, which turns off both
     * the pre-selection and the same-background check.
     */
    private fun getCurrentUsingBackground(roomId: Int): LiveRoomBackground? {
        val compact = RoomStatusAny.of(roomId).roomStatusCompact
        if (compact.isKtv) {
            return compact.ktv.roomBackground
        } else if(compact.isChatRoom){
            return compact.liveRoomVoice.roomBackground
        }
        return null
    }
    fun getBackground(roomId: Int, layout: Int) {
        currentLayoutId = layout
        // 设置默认
        getCurrentUsingBackground(roomId)?.let {
            selectBackground(it)
        }
        viewModelScope.launch {
            val result = safeApiCallLoading(backgroundLiveData) {
                api.liveRoomBackgroundList(
                    layout = layout,
                    roomId = roomId,
                    roomType = getRoomType(roomId)
                ).toZpResult()
            }
            when(result) {
                is ZpResult.Success -> backgroundLiveData.postValue(result.data)
                is ZpResult.Error -> backgroundLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    fun selectBackground(item: LiveRoomBackground) {
        selectBackgroundLiveData.postValue(item)
        EventBus.getDefault().post(SelectBackgroundEvent(item))
    }


    fun saveBackground(roomId: Int) {
        // If nothing has been selected, there is nothing to save.
        val item = selectBackgroundLiveData.value?: return
        val backgroundId = item.id
        // 若设置的背景和当前背景一样，则不处理
        getCurrentUsingBackground(roomId)?.let {
            // If the selected id matches the id of the background in use, only a toast is shown
            // and no request is sent.
            if (backgroundId == it.id) {
                Toasty.showShort(R.string.chat_room_set_no_need_toast)
                return
            }
        }
        // The layout is read now, so the request uses the value held when this method was called.
        val layout = currentLayoutId
        viewModelScope.launch {
            val result = safeApiCallLoading(saveLiveData) {
                api.liveRoomSetBackground(
                    backgroundId = backgroundId,
                    layout = layout,
                    roomId = roomId,
                    roomType = getRoomType(roomId)
                ).toZpResult()
            }
            when (result) {
                is ZpResult.Success -> saveLiveData.postValue(true)
                is ZpResult.Error -> saveLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }
}
