/*
 * Handles the policy dialog's confirm button: it ticks the policy checkbox, stores the acceptance
 * in LoginSPUtil, calls activity.login(1) and then reports the click.
 */
package com.dorbetia.login.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.databinding.ActivityLiveWechatLoginBinding
import com.dorbetia.login.utils.LoginSaDataUtil

class PolicyConfirmCallback(
    private val binding: ActivityLiveWechatLoginBinding,
    private val activity: LiveWechatLoginActivity
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        binding.layoutPolicy.setChecked(true)
        // Stored before login is called, so later isPolicyAccept checks return true.
        LoginSPUtil.setPolicyAccept(true)
        activity.login(1)
        LoginSaDataUtil.reportLoginPageClick("协议弹窗#点击确认")
    }
}
