/*
 * Collects the dialog's blockFlow and hands each emitted value to the activity's onBlockChanged.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.widget.dialog.report.UserCardMoreDialog

suspend fun UserCardMoreDialog.collectBlockChanges(activity: ProfileActivity) {
    blockFlow.collect { activity.onBlockChanged(it) }
}
