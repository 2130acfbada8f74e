/*
 * Handles one incoming gift message on behalf of a RoomSocketListener. For gifts from other
 * accounts, it plays the gift animation and may queue a gift effect. For combo gifts, it schedules
 * a GiftComboTask under the comboId in the listener's giftMsgMap. Any earlier task for that
 * comboId is handed to fragment.remove first.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.bean.socket.GiftMsg

internal class GiftMessageAction(
    private val giftMsg: GiftMsg,
    private val listener: RoomSocketListener
) : Function0<Unit> {
    override fun invoke() {
        // The viewer's own gifts skip the animation and effect but still reach the combo
        // scheduling below.
        if (giftMsg.accountId != listener.roomDetail.myId) {
            listener.fragment.showGiftAnimation(giftMsg)
            val accountItem = listener.accountDAO[giftMsg.accountId]
            val gift = listener.giftDAO.get(giftMsg.giftId, listener.roomId)
            // Needs both lookups to succeed, plus one of three: other-gift display enabled, a
            // matching sender id, or an anchor fragment.
            if (gift != null && accountItem != null
                && (DataJavaModule.getUserInfo().isOtherGiftShow || accountItem.accountId == listener.fragment.roomDetail.myId || listener.fragment.isAnchor())
            ) {
                // The branches differ only in passing sendToAccount; when it is null, GiftEffect's
                // default applies.
                val giftEffect = if (giftMsg.sendToAccount != null) {
                    GiftEffect(
                        gift = gift,
                        sendGiftType = giftMsg.type,
                        count = giftMsg.count,
                        audience = accountItem,
                        sendToAccount = giftMsg.sendToAccount,
                        comboId = giftMsg.comboId,
                        combo = giftMsg.combo
                    )
                } else {
                    GiftEffect(
                        gift = gift,
                        sendGiftType = giftMsg.type,
                        count = giftMsg.count,
                        audience = accountItem,
                        comboId = giftMsg.comboId,
                        combo = giftMsg.combo
                    )
                }
                listener.fragment.liveGiftEffectAdapter.add(giftEffect) //礼物特效
            }
        }
        // A comboId of 0 or below schedules nothing.
        if (giftMsg.comboId > 0) {
            val gift = listener.giftDAO.get(giftMsg.giftId, listener.roomId) //连击礼物，默认3秒
            listener.giftMsgMap[giftMsg.comboId]?.let { listener.fragment.remove(it) }
            val task: Function0<Unit> = GiftComboTask(listener, giftMsg)
            listener.giftMsgMap[giftMsg.comboId] = task
            // Delay is the gift duration, or 3000 if the gift is unknown, plus 500; a duration of
            // 2000 gives 2500.
            listener.fragment.postDelayed(task, (gift?.duration ?: 3000L) + 500)
        }
    }
}
