/*
 * Confirm handler for the policy dialog. It checks the policy box, saves acceptance and retries
 * login with the activity's current loginType, then reports the click.
 */
package com.dorbetia.login.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.databinding.ActivityLiveWechatLoginBinding
import com.dorbetia.login.utils.LoginSaDataUtil

internal class LiveWechatLoginPolicyAcceptCallback(
    private val binding: ActivityLiveWechatLoginBinding,
    private val activity: LiveWechatLoginActivity
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        binding.layoutPolicy.setChecked(true)
        LoginSPUtil.setPolicyAccept(true)
        activity.login(activity.loginType)
        LoginSaDataUtil.reportLoginPageClick("协议弹窗#点击确认")
    }
}
