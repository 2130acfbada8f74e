/*
 * Behaves like FirstPolicyCancelCallback: the cancel button only reports the same policy-dialog
 * cancel label to analytics.
 */
package com.dorbetia.login.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.utils.LoginSaDataUtil

class SecondPolicyCancelCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        LoginSaDataUtil.reportLoginPageClick("协议弹窗#点击取消")
    }
}
