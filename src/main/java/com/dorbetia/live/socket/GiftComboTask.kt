/*
 * Deferred callback that adds its stored gift message to the listener's fragment.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.GiftMsg

internal class GiftComboTask(
    private val listener: RoomSocketListener,
    private val giftMsg: GiftMsg
) : Function0<Unit> {
    override fun invoke() {
        listener.fragment.addMessage(giftMsg)
    }
}
