/*
 * Describes one playable gift animation with its file, priority and level-gift key. The internal
 * next link lets GiftEffectQueue chain effects into a singly linked list, and clear cuts that link
 * when an effect leaves the queue.
 */
package com.dorbetia.live.gift.effect

import com.dorbetia.live.bean.gift.GiftAnimType
import java.io.File

open class GiftEffect(
    var file: File,
    /**
     * 优先级
     */
    var priority: Int,
    var animType: GiftAnimType? = null,
    /**
     * 是否是等级礼物
     */
    var isLevelEffect: Boolean = false,
    /**
     * 等级礼物 ID
     */
    var id: String = "",
    /**
     * 等级礼物 seqId，相同 ID 和 seqId 的礼物会合并
     */
    var seqId: String = "",
    /**
     * 是否是截屏抽中礼物
     */
    var screenShotGift: ScreenShotGift? = null
){
    data class ScreenShotGift(
        /**
         * 截屏时间
         */
        val time: Long,
        /**
         * 中奖抽奖记录ID
         */
        val recordId: Int

    )

    /**
     * GiftEffectQueue.add resets this to null before linking, so any earlier link is dropped.
     */
    internal var next: GiftEffect? = null

    open fun clear() {
        next = null
    }

    override fun toString(): String {
        return "GiftEffect(file=${file.absolutePath}, priority=$priority, animType=$animType, isLevelEffect=$isLevelEffect, id=$id, seqId=$seqId)"
    }
}
