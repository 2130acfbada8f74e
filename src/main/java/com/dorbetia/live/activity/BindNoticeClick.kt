/*
 * Lets the owner edit the account notice: on their own loaded page it opens a text dialog
 * prefilled with the current notice, and BindNoticeConfirm handles the confirm.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.base.zpbaseui.dialog.EditTextDialog

class BindNoticeClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (!activity.isSelf) return
        val mediaInfo = activity.weMediaInfo
        if (mediaInfo != null) {
            EditTextDialog(activity)
                .editText(activity.binding.tvNotice.text?.toString() ?: "")
                .onConfirm(BindNoticeConfirm(activity))
                .show()
        }
    }
}
