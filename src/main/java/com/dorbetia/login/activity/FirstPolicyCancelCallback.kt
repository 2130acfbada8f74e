/*
 * Dialog button callback that only reports the policy dialog's cancel click to analytics and does
 * nothing else with the dialog.
 */
package com.dorbetia.login.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.utils.LoginSaDataUtil

class FirstPolicyCancelCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        LoginSaDataUtil.reportLoginPageClick("协议弹窗#点击取消")
    }
}
