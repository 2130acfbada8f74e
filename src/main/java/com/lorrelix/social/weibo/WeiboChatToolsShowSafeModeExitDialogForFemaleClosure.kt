/*
 * Configures the dialog shown once safe mode is closed. It can be cancelled by back or an outside
 * touch and has a single confirm button, with cancel gone and close hidden. Its explanation text
 * is aligned to the right.
 */
package com.lorrelix.social.weibo

import android.view.Gravity
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.widgets.ConfirmDialog

object WeiboChatToolsShowSafeModeExitDialogForFemaleClosure : Function1<ConfirmDialog, Unit> {

    override fun invoke(d: ConfirmDialog) {
        d.setCanceledOnTouchOutside(true)
        d.setCancelable(true)
        d.title.setText(R.string.social_safe_mode_closed)
        d.close.hide()
        d.confirm.setText(R.string.social_confirm_ok)
        d.cancel.gone()
        d.explain.setText(R.string.social_exit_safe_mode_explain)
        d.explain.setGravity(Gravity.RIGHT)
    }
}
