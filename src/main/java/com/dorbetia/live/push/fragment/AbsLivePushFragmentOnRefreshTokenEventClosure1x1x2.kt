/*
 * This follows the same flow as the other token-event callback: a button tap opens login through
 * the bridge and finishes the hosting activity.
 */
package com.dorbetia.live.push.fragment

import android.content.Context

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class AbsLivePushFragmentOnRefreshTokenEventClosure1x1x2 internal constructor(
    private val context: Context,
    private val fragment: AbsLivePushFragment
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        LiveBridge.login?.toLogin(context, "开播界面#登录过期")
        // The activity is null once the fragment is detached, so nothing is finished then.
        fragment.activity?.finish()
    }
}
