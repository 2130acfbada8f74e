/*
 * Returns a callback that, each time it runs, posts a new ShowFansClubDialogEvent on the default
 * EventBus.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.event.ShowFansClubDialogEvent

import org.greenrobot.eventbus.EventBus

@JvmSynthetic
internal fun showFansClubFirst(): () -> Unit {
    return lambda@{
        //显示粉丝团弹窗
        EventBus.getDefault().post(ShowFansClubDialogEvent())
    }
}
