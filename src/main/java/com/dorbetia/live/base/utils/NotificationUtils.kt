package com.dorbetia.live.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.resource.R

/**
 * The app's notification permission: whether it is on, and the way to the system page that
 * switches it.
 */
object NotificationUtils {

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Opens the app's notification settings, or its app details page where that screen does not
     * exist.
     */
    @JvmStatic
    fun gotoNotificationSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(details)
        }
    }

    /**
     * With notifications on, runs hasOpenCallback. Otherwise asks the user to switch them on;
     * agreeing runs openCallback.
     */
    @JvmStatic
    fun showNotificationSettingDialogIfNeed(
        context: Context,
        hasOpenCallback: () -> Unit,
        openCallback: () -> Unit
    ) {
        if (areNotificationsEnabled(context)) {
            hasOpenCallback()
            return
        }
        DorbetiaDialog.Builder(
            context = context,
            content = context.getString(R.string.live_settings_open_notification_tip),
            positiveText = context.getString(R.string.live_settings_to_open),
            negativeText = context.getString(R.string.live_cancel),
            onPositive2 = { dialog, _ ->
                dialog.dismiss()
                openCallback()
            },
            onNegative2 = { dialog, _ -> dialog.dismiss() },
        ).show()
    }
}
