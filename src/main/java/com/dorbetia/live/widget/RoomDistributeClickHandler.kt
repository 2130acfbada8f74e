/*
 * Passes each view-holder click to the adapter's click listener, doing nothing when none is set.
 */
package com.dorbetia.live.widget

import com.dorbetia.live.sa.widget.IAlgorithmVH

internal class RoomDistributeClickHandler(private val adapter: DistributeRoomView.RoomDistributeAdapter) : Function1<IAlgorithmVH, Unit> {
    override fun invoke(it: IAlgorithmVH) {
        // The listener is looked up on every click, so a listener set later still applies.
        adapter.clickListener?.invoke(it)
    }
}
