/*
 * Handles the verification-code exit dialog's button by only reporting a click event; the dialog
 * and action are not used.
 */
package com.dorbetia.login.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.utils.LoginSaDataUtil

internal class LivePhoneCodeExitDialogCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        LoginSaDataUtil.reportLoginPageClick("验证码退出弹窗#点击取消")
    }
}
