/*
 * Shows a followed-page block of distributed rooms by passing each field of a DistributeRoomResult
 * into DistributeRoomView under the Follow scene.
 */
package com.dorbetia.live.home.follow

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.databinding.ItemHotLiveRoomDistributeBinding
import com.dorbetia.live.widget.DistributeRoomView
import com.dorbetia.sawa.base.extension.debugLongClick

class FollowRoomDistributeVH(
    val binding: ItemHotLiveRoomDistributeBinding
) : FollowAdapter.VH<FollowRoomDistributeVH.DistributeRoom>(binding.root) {
    /**
     * Holds the last bound item so the debug long-click reads current data; it stays null until
     * the first bind.
     */
    private var item: DistributeRoom? = null

    init {
        itemView.debugLongClick(this) { item }
    }

    override fun onBindView(item: DistributeRoom) {
        this.item = item
        binding.distributeRoomView.init(
            DistributeRoomView.Scene.Follow,
            item.roomResult.items,
            item.roomResult.scores,
            item.roomResult.typeName,
            item.roomResult.title,
            item.roomResult.icon,
        )
    }

    /**
     * Wraps the result in a Room subtype so it can sit in the same adapter list as the other
     * follow rows.
     */
    class DistributeRoom (
        val roomResult: DistributeRoomResult
    ) : Room()
}
