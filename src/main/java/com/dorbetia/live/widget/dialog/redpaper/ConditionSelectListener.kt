/*
 * Stores the picked condition on the send dialog, refreshes the dialog's limit view from it, then
 * closes the condition dialog if one is open.
 */
package com.dorbetia.live.widget.dialog.redpaper

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem

/**
 * description：选择条件
 */
internal class ConditionSelectListener(private val dialog: SendRedPaperDialog) : (LiveRedpacketConditionItem) -> Unit {
    override fun invoke(item: LiveRedpacketConditionItem) {
        dialog.selectCondition = item
        dialog.updateLimitView()
        dialog.conditionDialog?.dismissAllowingStateLoss()
    }
}
