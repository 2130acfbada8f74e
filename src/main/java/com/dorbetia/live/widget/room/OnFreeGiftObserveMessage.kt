/*
 * Formats a message for a free gift observation, embedding the gift's text or null.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.live.bean.gift.FreeGift

/**
 * [RoomPullBottomButtonsView.onFreeGiftObserve]
 */
internal class OnFreeGiftObserveMessage(
    private val gift: FreeGift?
): () -> Any? {
    override fun invoke(): Any? {
        return "onFreeGiftObserve: $gift"
    }
}
