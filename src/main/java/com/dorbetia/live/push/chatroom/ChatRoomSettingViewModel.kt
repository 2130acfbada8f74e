/*
 * Loads a voice room's configuration and changes three of its switches and its layout, reporting
 * results through two live data holders. getConfigLiveData is the shared state: getChatRoomConfig
 * fills it, and each switch setter reads its current config to skip no-op calls. Each setter then
 * posts either the changed copy or the unchanged snapshot back. If no config has been loaded yet,
 * a setter still sends its request, and on success it posts a message wrapping a null config,
 * because the copy of null is null.
 */
package com.dorbetia.live.push.chatroom

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.isSuccess
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomVoiceConfig
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.network.api.VoiceApi
import com.dorbetia.network.api.VoiceGetConfigRspMsg
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

/**
 * 麦位设置ViewModel
 */
class ChatRoomSettingViewModel : ZpViewModel() {
    /**
     * Created on first use and reused by getChatRoomConfig and saveLayout.
     */
    val genApi: VoiceApi by lazy { Network.proxyKt(VoiceApi::class.java) }

    /**
     * 获取语音房配置
     */
    val getConfigLiveData: ZpLiveData<VoiceGetConfigRspMsg> by lazy {
        ZpLiveData<VoiceGetConfigRspMsg>()
    }

    /**
     * 保存布局结果
     */
    val saveLayoutLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData<Boolean>()
    }

    /**
     * @param roomId 直播间Id
     */
    fun getChatRoomConfig(roomId: Int) {
        viewModelScope.launch {
            // Success posts the response as data, while an error goes to the holder's separate
            // error channel, so data observers never receive a failure value.
            when (val result = getConfigLiveData.safeApiCallLoading {
                genApi.voiceGetConfig(roomId).toZpResult()
            }) {
                is ZpResult.Success -> getConfigLiveData.postValue(result.data)
                is ZpResult.Error -> getConfigLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * 设置上麦是否需要确认
     */
    fun setRoomSeatNeedConfirm(roomId: Int, isOpen: Boolean) {
        // The snapshot is taken before the coroutine starts, and both result branches build from
        // it, so a config posted by another call in the meantime is replaced.
        val liveRoomVoiceConfig: LiveRoomVoiceConfig? = getConfigLiveData.value?.config
        //避免重复点击
        if (liveRoomVoiceConfig != null && liveRoomVoiceConfig.seatNeedConfirm == isOpen) {
            // For example, if the stored seatNeedConfirm is true and isOpen is true, no request is
            // sent and nothing is posted.
            return
        }
        viewModelScope.launch {
            val result = safeApiCall { setRoomSeatNeedConfirmResult(isOpen, roomId) }
            if (result.isSuccess()) {
                getConfigLiveData.postValue(
                    VoiceGetConfigRspMsg(liveRoomVoiceConfig?.copy(seatNeedConfirm = isOpen))
                )
            } else {
                //联网接口失败，直接显示修改异常
                Toasty.showLong(R.string.live_change_error)
                // Reposting the unchanged snapshot notifies observers again, so they can show the
                // stored value instead of the attempted one.
                getConfigLiveData.postValue(VoiceGetConfigRspMsg(liveRoomVoiceConfig))
            }
        }
    }

    /**
     * 设置房间特殊角色是否可留麦
     */
    fun setRoomAllowManager(roomId: Int, isOpen: Boolean) {
        // Same snapshot, skip and post pattern as setRoomSeatNeedConfirm, applied to allowManager.
        val liveRoomVoiceConfig: LiveRoomVoiceConfig? = getConfigLiveData.value?.config
        //避免重复点击
        if (liveRoomVoiceConfig != null && liveRoomVoiceConfig.allowManager == isOpen) {
            return
        }
        viewModelScope.launch {
            val result = safeApiCall { setRoomAllowManagerResult(isOpen, roomId) }
            if (result.isSuccess()) {
                //成功，更新本地配置
                getConfigLiveData.postValue(
                    VoiceGetConfigRspMsg(liveRoomVoiceConfig?.copy(allowManager = isOpen))
                )
            } else {
                //联网接口失败，直接显示修改异常
                Toasty.showLong(R.string.live_change_error)
                // Only allowManager differs between the two posted configs; every other field
                // comes from the same earlier snapshot.
                getConfigLiveData.postValue(VoiceGetConfigRspMsg(liveRoomVoiceConfig))
            }
        }
    }

    /**
     * 设置房间是否允许收礼
     */
    fun setRoomAllowReceiveGift(roomId: Int, isOpen: Boolean) {
        // Same snapshot, skip and post pattern, applied to allowReceiveGift.
        val liveRoomVoiceConfig: LiveRoomVoiceConfig? = getConfigLiveData.value?.config
        //避免重复点击
        if (liveRoomVoiceConfig != null && liveRoomVoiceConfig.allowReceiveGift == isOpen) {
            return
        }

        viewModelScope.launch {
            val result = safeApiCall { setRoomAllowReceiveGiftResult(isOpen, roomId) }
            if (result.isSuccess()) {
                //成功，更新本地配置
                getConfigLiveData.postValue(
                    VoiceGetConfigRspMsg(liveRoomVoiceConfig?.copy(allowReceiveGift = isOpen))
                )
            } else {
                //联网接口失败，直接显示修改异常
                Toasty.showLong(R.string.live_change_error)
                getConfigLiveData.postValue(VoiceGetConfigRspMsg(liveRoomVoiceConfig))
            }
        }
    }

    /**
     * 保存布局信息
     */
    fun saveLayout(roomId: Int, layout: LiveRoomVoiceLayoutEnum) {
        viewModelScope.launch {
            // saveLayout has no duplicate check and leaves getConfigLiveData untouched; observers
            // only learn success or failure as a Boolean.
            when (safeApiCall { genApi.voiceSetRoomLayout(layout, roomId).toZpResult() }) {
                is ZpResult.Success -> saveLayoutLiveData.postValue(true)
                is ZpResult.Error -> saveLayoutLiveData.postValue(false)
            }
        }
    }
}
