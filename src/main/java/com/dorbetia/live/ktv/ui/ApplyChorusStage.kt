/*
 * Picks one of three container UI states from the chorus status's stage; any stage other than
 * chorus or settle falls through to the no-music state.
 */
package com.dorbetia.live.ktv.ui

import com.dorbetia.library.log.L
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.ktv.KTVChorusStatusManager

/**
 * 应用合唱状态
 */
private fun KtvActionViewContainer.applyChorusStage(status: ChorusMusicStatus) {
    val stage = status.ktvFunctionInfo.stage
    L.i("KtvActionViewContainer") { "ktv stage=$stage" }
    when (status.ktvFunctionInfo.stage) {
        KTVStage.CHORUS -> {
            // The joined flag and count come from the status manager, and only the order id is
            // read from the passed status.
            updateInMusic(
                KTVChorusStatusManager.isJoined,
                KTVChorusStatusManager.joinNum,
                status.musicInfo.orderId
            )
        }
        KTVStage.SETTLE -> {
            updateEnd()
        }
        else -> {
            updateNoMusic()
        }
    }
}
