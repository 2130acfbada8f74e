/*
 * Refreshes the in-music view from a seat list, but only while the current chorus stage is chorus.
 */
package com.dorbetia.live.ktv.ui

import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.ktv.KTVChorusStatusManager

private fun KtvActionViewContainer.applySeatJoin(list: List<LiveRoomAudioKtvSeat>?) {
    // 合唱阶段才关注坐席状态的变化
    if (KTVChorusStatusManager.chorusStatusFlow.value.ktvFunctionInfo.stage == KTVStage.CHORUS) {
        // Joined means some seat's account id equals my id; a null list gives not joined and a
        // count of zero.
        updateInMusic(
            list?.any {
                it.account?.id == LiveRoomManager.myId
            } == true,
            list?.size ?: 0,
            KTVChorusStatusManager.chorusStatusFlow.value.musicInfo.orderId
        )
    }
}
