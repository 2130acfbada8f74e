/*
 * Cancel-button callback that only reports the verification-code exit dialog's cancel click
 * through LoginSaDataUtil.
 */
package com.dorbetia.login.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.utils.LoginSaDataUtil

class LivePhoneCodeExitCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        LoginSaDataUtil.reportLoginPageClick("验证码退出弹窗#点击取消")
    }
}
