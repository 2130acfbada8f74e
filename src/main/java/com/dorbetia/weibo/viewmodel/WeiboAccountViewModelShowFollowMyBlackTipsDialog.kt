/*
 * On the main dispatcher, shows a confirm dialog over the top activity with the blacklist tips
 * text, passing true to callback on the positive button and false on the negative.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showFollowMyBlackTipsDialog(callback: (value: Boolean) -> Unit) {
    withContext(Dispatchers.Main) {
        // With no top activity the dialog is skipped and callback is never called.
        val activity = ActivityUtils.getTopActivity() ?: return@withContext
        val dialog = DorbetiaDialog.Builder(
            activity,
            content = getString(R.string.live_follow_in_black_tips),
            positiveText = getString(R.string.live_base_ok),
            negativeText = getString(R.string.live_base_cancel),
            onPositive2 = { _, _ ->
                callback(true)
            },
            onNegative2 = { _, _ ->
                callback(false)
            }
        )
        dialog.show()
    }
}
