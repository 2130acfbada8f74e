/*
 * Shows the packet gift panel by filtering the incoming gift list down to default gifts and to
 * packet gifts whose DAO count is above zero. The free gift is then dropped once its unused count
 * has reached zero. When a gift is updated but the DAO no longer holds it as a packet gift, it is
 * removed from the panel instead of being refreshed.
 */
package com.dorbetia.live.gift

import android.os.Bundle
import com.dorbetia.live.bean.gift.Gift

/**
 * 红包礼物
 */
class PacketGiftFragment : GiftPanelFragment() {
    companion object {
        fun newInstance(
            roomId: Int, isPortrait: Boolean, targetRoomId: Int
        ) = PacketGiftFragment().apply {
            arguments = Bundle().apply {
                putInt("key_room_id", roomId)
                putBoolean("key_is_portrait", isPortrait)
                putInt("key_target_room_id", targetRoomId)
            }
        }
    }

    override val giftPanelId: Int
        get() = GiftUtils.ID_PACKET_GIFT

    override fun processGifts(gifts: List<Gift>): List<Gift> {
        val packetGiftList = mutableListOf<Gift>()
        // Gifts that are neither packet gifts nor default gifts are dropped.
        gifts.forEach { gift ->
            when {
                //红包必需是有数量的
                gift.isPacketGift -> {
                    if (giftDAO.getPacketGiftCount(gift.id) > 0) {
                        packetGiftList.add(gift)
                    }
                }
                //默认礼物直接添加
                gift.isDefaultGift() -> {
                    packetGiftList.add(gift)
                }
            }
        }
        val freeGift = giftDAO.getFreeGift()
        //免费礼物已用完时，在红包面板不展示
        packetGiftList
            .find { freeGift != null && freeGift.giftId == it.id && freeGift.unusedCount <= 0 }
            ?.let { giftFindFirst ->
                packetGiftList.remove(giftFindFirst)
            }
        return packetGiftList
    }

    override fun updateGift(giftId: Int): Boolean {
        //红包礼物不存在时，不再展示该礼物
        if (giftDAO.getPacketGift(giftId) == null) {
            removeGift(giftId)
            return false
        }
        return super.updateGift(giftId)
    }
}
