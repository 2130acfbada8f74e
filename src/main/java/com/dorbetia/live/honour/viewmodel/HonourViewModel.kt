/*
 * Exposes honour decoration data to the UI through lazily created LiveData fields. Each public
 * method wraps one HonourApi call in a post block on a matching field, and the block returns the
 * value for that field. The store load also fills in display fields on each approach item before
 * returning them.
 */
package com.dorbetia.live.honour.viewmodel

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.post
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.bean.account.AccountDiamondItem
import com.dorbetia.live.bean.socket.EntryChannelAction
import com.dorbetia.honour.decoration.api.HonourApi
import com.dorbetia.honour.decoration.bean.DecorationItemsResult
import com.dorbetia.honour.decoration.bean.DecorationType
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HonourViewModel: AbsViewModel() {
    companion object {
        /**
         * These are the opType values callers pass to updateDecorationCenterItem; only
         * OP_TYPE_CANCEL changes what is sent for a car change.
         */
        const val OP_TYPE_CANCEL = 1
        const val OP_TYPE_USE = 2
    }
    /**
     * The Retrofit proxy is built on first use, not when the ViewModel is created.
     */
    private val api: HonourApi by lazy {
        ZvodRetrofit().proxy(HonourApi::class.java)
    }

    val decorationCenterLiveData: BaseLiveData<DecorationItemsResult> by lazy {
        BaseLiveData<DecorationItemsResult>()
    }
    val decorationStoreLiveData: BaseLiveData<DecorationItemsResult> by lazy {
        BaseLiveData<DecorationItemsResult>()
    }

    //Triple: DecorationType, opType, approachType
    val decorateUpdateLiveData: BaseLiveData<Triple<DecorationType, Int, Int>> by lazy {
        BaseLiveData<Triple<DecorationType, Int, Int>>()
    }
    val buyDecorationLiveData: BaseLiveData<AccountDiamondItem> by lazy {
        BaseLiveData<AccountDiamondItem>()
    }

    fun getDecorationCenterItems() {
        decorationCenterLiveData.post(this) {
            var result = api.getDecorationCenterItems()
            return@post result
        }
    }

    fun getDecorationStoreItems() {
        decorationStoreLiveData.post(this) {
            val result = api.getDecorationStoreItems()
            // Fill each approach's background and icon from its joinShow JSON
            withContext(Dispatchers.Default) {
                result.approachList.forEach { approach ->
                    if (approach.joinShow.isEmpty()) {
                        // Items with an empty joinShow are skipped and keep their existing bgUrl
                        // and iconUrl.
                        return@forEach
                    }
                    val entryChannel = gson.fromJson<EntryChannelAction>(
                        approach.joinShow,
                        object : TypeToken<EntryChannelAction>() {}.type
                    )
                    approach.bgUrl = entryChannel.bgUrl
                    // Only the first entry icon is used; with no icons, iconUrl stays unchanged.
                    if (entryChannel.entryIcons.isNotEmpty()) {
                        approach.iconUrl = entryChannel.entryIcons[0].url
                    }
                }
            }
            return@post result
        }
    }

    /**
     * @param type when type == DecorationType.Approach && approachType == 1,
     * changes the car (car id 0 when opType is OP_TYPE_CANCEL); otherwise updates the decoration center item
     */
    fun updateDecorationCenterItem(
        type: DecorationType,
        id: Int,
        opType: Int,
        approachType: Int = 0
    ) {
        // For example, Approach with approachType 1 and opType 1 calls changeCar(0), while opType
        // 2 with id 7 calls changeCar(7).
        if (type == DecorationType.Approach && approachType == 1) {
            decorateUpdateLiveData.post(this) {
                val i = if (opType == OP_TYPE_CANCEL) {
                    0
                } else {
                    id
                }
                api.changeCar(i)
                // The Triple echoes the caller's inputs, not a server response, so observers learn
                // which item changed.
                return@post Triple(type, opType, approachType)
            }
        } else {
            decorateUpdateLiveData.post(this) {
                // The enum's typeValue is sent, not the enum itself.
                api.updateDecorationCenterItem(type.typeValue, id, opType)
                return@post Triple(type, opType, approachType)
            }
        }
    }

    fun buyDecoration(type: DecorationType, id: Int) {
        buyDecorationLiveData.post(this) {
            // The purchase response is typed as an AccountDiamondItem.
            return@post api.buyDecoration(type.typeValue, id)
        }
    }
}
