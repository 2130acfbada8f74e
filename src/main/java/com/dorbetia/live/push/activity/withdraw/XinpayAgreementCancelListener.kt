/*
 * Dialog callback that, for any button action, calls agree on the activity's view model with
 * "streamer_xinpay" and false, ignoring both dialog and action.
 */
package com.dorbetia.live.push.activity.withdraw

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/**
 * 签约作废弹窗
 */
class XinpayAgreementCancelListener(private val activity: StreamerWithdrawActivity) :
    (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        activity.streamerWithdrawViewModel.agree("streamer_xinpay", false)
    }
}
