/*
 * Returns a callback posting a fresh ShowFansClubDialogEvent to the default EventBus, the same as
 * showFansClubFirst.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.event.ShowFansClubDialogEvent

import org.greenrobot.eventbus.EventBus

@JvmSynthetic
internal fun showFansClubSecond(): () -> Unit {
    return lambda@{
        //显示粉丝团弹窗
        EventBus.getDefault().post(ShowFansClubDialogEvent())
    }
}
