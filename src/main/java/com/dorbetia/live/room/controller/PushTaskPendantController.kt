/*
 * Extends the room task pendant controller for the broadcaster side. After the base observers are
 * registered, each banner list posted by the view model is turned into a list of web pendants and
 * handed to the pendant adapter. Clearing a room re-runs the film layout constraint adjustment.
 */
package com.dorbetia.live.room.controller

import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.fragment.room.RoomTaskPendantController
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.push.fragment.AbsLivePushFragment
import com.dorbetia.live.room.pendant.PendantAdapter

/**
 * # 开播端任务挂坠控制器
 */
class PushTaskPendantController(pushFragment: AbsLivePushFragment) :
    RoomTaskPendantController(pushFragment), IRoomPushController {
    override fun observe() {
        super<RoomTaskPendantController>.observe()
        fragment.liveViewModel.pendantBannerLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver<List<LiveHotBanner>> {
                // The list is sized to the banner count, and every pendant shares the same key
                // string and WEB type, differing only in its banner.
                val items: MutableList<PendantAdapter.Pendant> = ArrayList(it.size)
                it.forEach { banner ->
                    items.add(
                        PendantAdapter.Pendant(
                            "web-a",
                            PendantAdapter.Pendant.NewType.WEB,
                            banner
                        )
                    )
                }
                // If the adapter is null, the mapped list is dropped.
                pendantAdapter?.addPendant(items)
            }
        )

    }

    /**
     * 退出房间: 调整影视布局约束
     */
    override fun onClearRoom(roomId: Int) {
        changeFilmLayoutConstraint("onClearRoom")
    }
}
