/*
 * Passes a world gift and the viewer's id to the fragment when invoked.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.WorldGift

internal class WorldGiftAction(
    private val worldGift: WorldGift,
    private val listener: RoomSocketListener
) : Function0<Unit> {
    override fun invoke() {
        // Gifts with version above 1 are dropped without any display.
        if (worldGift.version <= 1) {
            listener.fragment.addWorldGift(worldGift, listener.roomDetail.myId)
        }
    }
}
