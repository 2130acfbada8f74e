/*
 * Single-button dialog callback: asks LiveBridge's login handler to open login, then closes the
 * fragment's host activity.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class RefreshTokenDialogCallbackTwo(private val context: Context, private val fragment: AbsLivePushFragment) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        LiveBridge.login?.toLogin(context, "开播界面#登录过期")
        // activity is null when the fragment is detached, and then nothing is finished.
        fragment.activity?.finish()
    }
}
