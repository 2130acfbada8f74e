/*
 * Styles a ConfirmDialog as a one-button notice that safe mode is closed, which back press or an
 * outside touch can also dismiss.
 */
package com.lorrelix.social.live

import android.view.Gravity
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.widgets.ConfirmDialog

object SafeModeExitDialogStyle : (ConfirmDialog) -> Unit {
    override fun invoke(d: ConfirmDialog) {
        d.setCanceledOnTouchOutside(true)
        d.setCancelable(true)
        d.title.setText(R.string.social_safe_mode_closed)
        d.close.hide()
        d.confirm.setText(R.string.social_confirm_ok)
        // Cancel uses gone rather than hide, which leaves confirm as the only visible button.
        d.cancel.gone()
        d.explain.setText(R.string.social_exit_safe_mode_explain)
        // Aligns the explanation text to the right edge.
        d.explain.gravity = Gravity.RIGHT
    }
}
