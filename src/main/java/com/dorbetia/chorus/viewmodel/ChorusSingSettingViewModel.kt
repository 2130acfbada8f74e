/*
 * Loads and edits a room's audience song-request and chorus settings for observers of
 * settingListLiveData and closeBtnLiveData. The query methods fetch a settings list from AudioApi
 * and post it as is. Each update method first reads the cached list to find the paired setting, so
 * every server call carries both on/off flags and both pay types together. On success the list the
 * server returns replaces the cache. On a server error a toast is shown and the current list is
 * posted again unchanged. The update methods depend on a query having filled the list first.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.chorus.utils.ChorusSaUtils
import com.dorbetia.chorus.utils.ChorusSettingManager
import com.dorbetia.comm.onSuccess
import com.dorbetia.common.network.ext.onServerException
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioOrderSettingItem
import com.dorbetia.network.api.AudioOrderSettingPeyTypeEnum
import com.dorbetia.network.api.AudioOrderSettingTypeEnum

class ChorusSingSettingViewModel : ZpViewModel() {
    /**
     * Built on first use, so the proxy is created only when a request is made.
     */
    private val api by lazy { Network.proxy(AudioApi::class.java) }
    val settingListLiveData by lazy {
        ZpLiveData<List<AudioOrderSettingItem>>()
    }
    val closeBtnLiveData by lazy {
        ZpLiveData<Boolean>()
    }

    fun queryOrderSetting(roomId: Int) {
        // Failures of the launched block go to the error LiveData that belongs to
        // settingListLiveData.
        launchIO(settingListLiveData.errorLiveData) {
            api.audioQueryOrderSetting(roomId).onSuccess {
                settingListLiveData.postValue(it.settingList)
                // Only this query takes the server's isOpen flag. The chorus query and closeChorus
                // always post false here.
                closeBtnLiveData.postValue(it.isOpen)
            }
        }
    }

    fun queryChorusSetting(roomId: Int) {
        launchIO(settingListLiveData.errorLiveData) {
            api.audioQueryChorusSetting(roomId).onSuccess {
                settingListLiveData.postValue(it.settingList)
                closeBtnLiveData.postValue(false)
            }
        }
    }

    /**
     * Only the song-request half is routed by isKtv: true goes to the chorus endpoint, false to
     * the order endpoint. The singing half has separate public methods.
     */
    fun updateSongSetting(enable: Boolean, type: AudioOrderSettingPeyTypeEnum, isKtv: Boolean) {
        if (isKtv) {
            updateChorusSongSetting(enable, type)
        } else {
            updateOrderSongSetting(enable, type)
        }
    }

    private fun updateOrderSongSetting(
        enable: Boolean,
        type: AudioOrderSettingPeyTypeEnum
    ) {
        launchIO {
            // The SING entry supplies the unchanged singing half of the request. If no list is
            // loaded or it has no SING entry, the block returns and no request is sent.
            val orderSettingItem = settingListLiveData.value
                ?.find { it.type == AudioOrderSettingTypeEnum.SING }
                ?: return@launchIO
            val enableOrderSinging = orderSettingItem.isOpen
            // A missing pay type is sent as FREE. For example, a SING entry that is open with a
            // null payType sends allowAudienceSing = true and audienceSingType = FREE.
            val orderSingingPeyTypeEnum =
                orderSettingItem.payType ?: AudioOrderSettingPeyTypeEnum.FREE
            api.audioSetAudienceOrder(
                allowAudienceOrder = enable,
                allowAudienceSing = enableOrderSinging,
                audienceOrderType = type,
                audienceSingType = orderSingingPeyTypeEnum,
            ).onSuccess {
                settingListLiveData.postValue(it.settingList)
            }.onServerException {
                Toasty.showShort(it.toast)
                // Posting the unchanged list notifies observers again with the last confirmed
                // state. If the list is null, nothing is posted.
                settingListLiveData.value?.let {
                    settingListLiveData.postValue(it)
                }
            }
        }
    }

    fun updateOrderSingingSetting(
        enable: Boolean,
        type: AudioOrderSettingPeyTypeEnum
    ) {
        launchIO {
            // This mirrors updateOrderSongSetting: the ORDER entry keeps the order half, and the
            // new values fill the sing half.
            val orderSettingItem = settingListLiveData.value
                ?.find { it.type == AudioOrderSettingTypeEnum.ORDER }
                ?: return@launchIO
            val enableOrderSongSetting = orderSettingItem.isOpen
            val orderSongPeyTypeEnum =
                orderSettingItem.payType ?: AudioOrderSettingPeyTypeEnum.FREE
            api.audioSetAudienceOrder(
                allowAudienceOrder = enableOrderSongSetting,
                allowAudienceSing = enable,
                audienceOrderType = orderSongPeyTypeEnum,
                audienceSingType = type,
            ).onSuccess {
                settingListLiveData.postValue(it.settingList)
            }.onServerException {
                Toasty.showShort(it.toast)
                settingListLiveData.value?.let {
                    settingListLiveData.postValue(it)
                }
            }
        }
    }

    private fun updateChorusSongSetting(
        enable: Boolean,
        type: AudioOrderSettingPeyTypeEnum
    ) {
        launchIO {
            // The KTV_SING entry keeps the chorus singing half, and the new values fill the order
            // half of audioSetChorus.
            val orderSettingItem = settingListLiveData.value
                ?.find { it.type == AudioOrderSettingTypeEnum.KTV_SING }
                ?: return@launchIO
            val enableChorusSinging = orderSettingItem.isOpen
            val chorusSingingPeyTypeEnum =
                orderSettingItem.payType ?: AudioOrderSettingPeyTypeEnum.FREE
            api.audioSetChorus(
                allowAudienceOrder = enable,
                allowAudienceSing = enableChorusSinging,
                audienceOrderType = type,
                audienceSingType = chorusSingingPeyTypeEnum,
            ).onSuccess {
                settingListLiveData.postValue(it.settingList)
            }.onServerException {
                Toasty.showShort(it.toast)
                settingListLiveData.value?.let {
                    settingListLiveData.postValue(it)
                }
            }
        }
    }

    fun updateChorusSingingSetting(
        enable: Boolean,
        type: AudioOrderSettingPeyTypeEnum
    ) {
        launchIO {
            // The KTV_ORDER entry keeps the chorus order half, and the new values fill the sing
            // half.
            val orderSettingItem = settingListLiveData.value
                ?.find { it.type == AudioOrderSettingTypeEnum.KTV_ORDER }
                ?: return@launchIO
            val enableChorusSong = orderSettingItem.isOpen
            val orderSongPeyTypeEnum =
                orderSettingItem.payType ?: AudioOrderSettingPeyTypeEnum.FREE
            api.audioSetChorus(
                allowAudienceOrder = enableChorusSong,
                allowAudienceSing = enable,
                audienceOrderType = orderSongPeyTypeEnum,
                audienceSingType = type,
            ).onSuccess {
                settingListLiveData.postValue(it.settingList)
            }.onServerException {
                Toasty.showShort(it.toast)
                settingListLiveData.value?.let {
                    settingListLiveData.postValue(it)
                }
            }
        }
    }

    fun updateChorusAllowReceiveGift(enable: Boolean) {
        launchIO {
            api.audioSetChorusReceiveGift(enable).onSuccess {
                // The server's reply is not used here, so the list is patched locally. Every
                // KTV_SING_RECEIVE_GIFT entry is removed and one new entry is appended. For
                // example, [ORDER, gift(false)] with enable = true becomes [ORDER, gift(true)]. A
                // null cache yields a list holding only the gift entry.
                val list = settingListLiveData.value?.toMutableList() ?: mutableListOf()
                list.removeAll { it.type == AudioOrderSettingTypeEnum.KTV_SING_RECEIVE_GIFT }
                list.add(AudioOrderSettingItem(
                    typeValue = AudioOrderSettingTypeEnum.KTV_SING_RECEIVE_GIFT.value,
                    isOpen = enable
                ))
                settingListLiveData.postValue(list)
            }.onServerException {
                Toasty.showShort(it.toast)
                settingListLiveData.value?.let {
                    settingListLiveData.postValue(it)
                }
            }
        }
    }

    fun closeChorus() {
        launchIO {
            //关闭合唱功能
            api.audioSetOrder(false).onSuccess {
                // On success, closeBtnLiveData is cleared and the shared ChorusSettingManager flag
                // is raised for other observers.
                closeBtnLiveData.postValue(false)
                ChorusSettingManager.closeChorusLiveData.postValue(true)
                // Both outcomes are tracked with the current room id, or 0 when no room is set.
                // They differ only in the success or failure label.
                ChorusSaUtils.trackKaraokeFunctionOffBtnClick(
                    LiveRoomManager.room?.id ?: 0,
                    "成功"
                )
            }.onServerException {
                Toasty.showShort(it.toast)
                ChorusSaUtils.trackKaraokeFunctionOffBtnClick(
                    LiveRoomManager.room?.id ?: 0,
                    "失败"
                )
            }
        }
    }
}
