/*
 * Confirm handler for the policy dialog that accepts the policy and then logs in with the other
 * login type. It ticks the policy box and saves acceptance before logging in.
 */
package com.dorbetia.login.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.databinding.ActivityLiveWechatLoginBinding
import com.dorbetia.login.utils.LoginSaDataUtil

internal class LiveWechatLoginPolicyAcceptSwapCallback(
    private val binding: ActivityLiveWechatLoginBinding,
    private val activity: LiveWechatLoginActivity
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        binding.layoutPolicy.setChecked(true)
        LoginSPUtil.setPolicyAccept(true)
        // Swaps the type: a loginType of 1 becomes 0, and any other value, such as 0 or 2, becomes
        // 1.
        activity.login(if (activity.loginType == 1) 0 else 1)
        LoginSaDataUtil.reportLoginPageClick("协议弹窗#点击确认")
    }
}
