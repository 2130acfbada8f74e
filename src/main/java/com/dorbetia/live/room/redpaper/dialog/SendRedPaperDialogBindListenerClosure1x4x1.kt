/*
 * Handles a condition pick in the send dialog by storing it as selectCondition, refreshing the
 * limit view from it, and then closing the condition dialog if one is open.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem

internal class SendRedPaperDialogBindListenerClosure1x4x1(private val sendDialog: SendRedPaperDialog) : Function1<LiveRedpacketConditionItem, Unit> {
    override fun invoke(it: LiveRedpacketConditionItem) {
        sendDialog.selectCondition = it
        sendDialog.updateLimitView()
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved.
        sendDialog.conditionDialog?.dismissAllowingStateLoss()
    }
}
