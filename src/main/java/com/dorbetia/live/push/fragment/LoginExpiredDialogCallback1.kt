/*
 * Login-expired dialog callback that opens login through LiveBridge.login with a source tag, then
 * finishes the fragment's host activity.
 */
package com.dorbetia.live.push.fragment

import android.content.Context

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/**
 * 登录过期弹窗回调：跳转登录并关闭页面
 */
private class LoginExpiredDialogCallback1(
    private val context: Context,
    private val fragment: LivePushFragment
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // When LiveBridge.login is null, no login screen opens, yet the activity is still
        // finished.
        LiveBridge.login?.toLogin(context, "开播界面#登录过期")
        fragment.activity?.finish()
    }
}
