/*
 * Loads the owned-decoration and store lists, equips or removes decorations, and buys them through
 * an HonourApi proxy that is built on first use. Each action runs its request inside post on its
 * own live data, and the block's value is what that live data carries to observers. Store results
 * are reworked on the default dispatcher before they are returned.
 */
package com.dorbetia.honour.decoration.viewmodel

import com.dorbetia.honour.decoration.api.HonourApi
import com.dorbetia.honour.decoration.bean.DecorationEntryChannelAction
import com.dorbetia.honour.decoration.bean.DecorationItemsResult
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.live.base.bean.account.AccountDiamondItem
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.post
import com.dorbetia.live.base.utils.gson
import com.dorbetia.network.Network
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HonourViewModel : AbsViewModel() {

    companion object {
        /**
         * Op types sent as opType: cancel removes a decoration, use equips it.
         */
        const val OP_TYPE_CANCEL = 1
        const val OP_TYPE_USE = 2
    }

    private val api: HonourApi by lazy { Network.proxy(HonourApi::class.java) }

    val decorationCenterLiveData: BaseLiveData<DecorationItemsResult> by lazy {
        BaseLiveData<DecorationItemsResult>()
    }

    val decorationStoreLiveData: BaseLiveData<DecorationItemsResult> by lazy {
        BaseLiveData<DecorationItemsResult>()
    }

    /**
     * Holds the decoration type, op type and approach type of the last finished update, not server
     * data.
     */
    val decorateUpdateLiveData: BaseLiveData<Triple<DecorationType, Int, Int>> by lazy { BaseLiveData() }

    val buyDecorationLiveData: BaseLiveData<AccountDiamondItem> by lazy { BaseLiveData() }

    fun getDecorationCenterItems() {
        decorationCenterLiveData.post(this) {
            api.getDecorationCenterItems()
        }
    }

    fun getDecorationStoreItems() {
        decorationStoreLiveData.post(this) {
            val result = api.getDecorationStoreItems()
            withContext(Dispatchers.Default) {
                result.approachList.forEach { item ->
                    if (item.joinShow.isEmpty()) {
                        return@forEach
                    }
                    val action = gson.fromJson(
                        item.joinShow,
                        object :
                            TypeToken<DecorationEntryChannelAction>() {}.type,
                    ) as DecorationEntryChannelAction
                    item.bgUrl = action.bgUrl
                    // Only the first entry icon is used, and the size check avoids an index error
                    // on an empty list.
                    if (action.entryIcons.isNotEmpty()) {
                        item.iconUrl = action.entryIcons[0].url
                    }
                }
                // The items are changed in place, so the same result object is returned.
                result
            }
        }
    }

    fun updateDecorationCenterItem(
        type: DecorationType,
        id: Int,
        opType: Int,
        approachType: Int = 0,
    ) {
        // Approach items with approachType 1 go through changeCar, while every other case uses the
        // generic update call.
        if (type == DecorationType.Approach && approachType == 1) {
            // approachType 为 1 时通过 changeCar 更换
            decorateUpdateLiveData.post(this) {
                // For example, opType 1 with id 42 sends changeCar(0), and opType 2 sends
                // changeCar(42).
                val changeId = if (opType == OP_TYPE_CANCEL) {
                    // 卸下
                    0
                } else {
                    // 使用
                    id
                }
                api.changeCar(changeId)
                Triple(type, opType, approachType)
            }
        } else {
            decorateUpdateLiveData.post(this) {
                api.updateDecorationCenterItem(type.typeValue, id, opType)
                Triple(type, opType, approachType)
            }
        }
    }

    fun buyDecoration(type: DecorationType, id: Int) {
        buyDecorationLiveData.post(this) {
            api.buyDecoration(type.typeValue, id)
        }
    }
}
