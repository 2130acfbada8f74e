/*
 * Callable action that builds the notification tip dialog on first use, caches it on the fragment,
 * and shows it unless it is already visible. The positive button opens the system notification
 * settings, and the negative button has an empty callback.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/**
 * See [LiveDetailPullFragment.showNotificationTipDialog]
 */
internal class NotificationTipDialogAction(private val fragment: LiveDetailPullFragment) : () -> Unit {
    override fun invoke() {
        // The dialog is built only on the first call, and later calls reuse the cached instance.
        if (fragment.notificationTipDialog == null) {
            fragment.notificationTipDialog = DorbetiaDialog.Builder(
                fragment.requireContext(),
                fragment.getString(R.string.live_notification_dialog_tip),
                fragment.getString(R.string.live_notification_dialog_msg),
                null,
                fragment.getString(R.string.live_base_ok),
                fragment.getString(R.string.live_cancel),
                onPositiveCallback = { _, _ ->
                    fragment.activity?.let {
                        // This is skipped when the fragment is no longer attached to an activity.
                        NotificationUtils.gotoNotificationSettings(it)
                    }
                },
                onNegativeCallback = { _, _ -> }
            ).build()
        }
        // Comparing with false also skips show() when the field is null.
        if (fragment.notificationTipDialog?.isShowing == false) {
            fragment.notificationTipDialog?.show()
        }
    }
}
