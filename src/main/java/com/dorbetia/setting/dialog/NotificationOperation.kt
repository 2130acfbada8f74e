/*
 * Checks whether the app may post notifications on its message-count channel, and sends the user
 * to the permission prompt or the matching system settings screen when it may not.
 * isNotificationsOpen combines the app-wide switch with, from Android O on, the channel's
 * importance. requestNotification either launches the Android 13 runtime prompt or goes straight
 * to openNotificationSetting, which picks the app-level or channel-level settings page from the
 * current switch state. Apart from the permission launcher, which needs the activity, everything
 * runs on the context from GlobalContext. track sends a page event with an optional result flag.
 */
package com.dorbetia.setting.dialog

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.GlobalContext
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.PermissionCallback
import com.dorbetia.teledata.SaUtils

object NotificationOperation {
    private const val TAG = "NotificationOperation"
    /**
     * The channel checked by isNotificationsOpen and opened in settings; until a channel with this
     * ID exists, isNotificationsOpen returns false on Android O and later.
     */
    private const val NOTIFICATION_CHANNEL_ID = "message_count_notification_channel"

    private fun isAtLeastAndroid13(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun isNotificationsOpen(): Boolean {
        val manager = NotificationManagerCompat.from(GlobalContext.get())
        if (!manager.areNotificationsEnabled()) {
            return false
        }
        // From Android O each channel can be muted on its own, so a missing channel or one at
        // IMPORTANCE_NONE counts as closed even when the app switch is on.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            true
        }
    }

    fun requestNotification(activity: FragmentActivity) {
        // On Android 13 and later, this shows the runtime permission prompt if the permission is
        // not yet granted, and opens the settings screen when it can no longer be requested.
        // Otherwise the settings screen is opened instead.
        if (isAtLeastAndroid13() && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The answer comes back through the activity's result registry, because the plain
            // requestPermission helper never calls its callback.
            var launcher: ActivityResultLauncher<String>? = null
            // A launcher registered by key with no lifecycle owner stays registered until
            // unregister is called, which the callback does first.
            launcher = activity.activityResultRegistry.register(
                "$TAG.requestNotification", ActivityResultContracts.RequestPermission()
            ) { granted ->
                launcher?.unregister()
                // A denial with no rationale allowed means the prompt can no longer be shown, so
                // settings are the only way left; a denial where a rationale is still allowed
                // opens nothing.
                if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    openNotificationSetting()
                }
            }
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            openNotificationSetting()
        }
    }

    /**
     * Picks the settings page from the current state: the app-wide page when the whole app is
     * blocked, otherwise the channel page from O on. Below O, with notifications already enabled,
     * nothing is opened.
     */
    private fun openNotificationSetting() {
        val context = GlobalContext.get()
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            Intent().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else {
                    // Below O there is no per-app notification screen, so the app details page is
                    // used instead.
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    try {
                        data = Uri.parse("package:${context.packageName}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        L.e(TAG, "parse data uri failed")
                    }
                }
                // Needed because the context from GlobalContext is not necessarily an activity,
                // and starting an activity from a non-activity context requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                tryStartActivity(context, this)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent().apply {
                action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, NOTIFICATION_CHANNEL_ID)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                tryStartActivity(context, this)
            }
        }
    }

    /**
     * Any failure to start the activity, such as no activity handling the settings action, is only
     * printed, so callers never see an exception.
     */
    private fun tryStartActivity(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The result key is added only when a value is passed, so an absent result is distinct from
     * false.
     */
    fun track(name: String, operation: String, result: Boolean? = null) {
        val data = mutableMapOf<String, Any>(
            "screen_name" to name,
            "operation_type" to operation,
        )
        if (result != null) {
            data["result"] = result
        }
        SaUtils.track(
            page = "notification_pop_up",
            map = data,
        )
    }

    class EmptyCallback : PermissionCallback {
        override fun onGrant() {
        }

        override fun onGrantFailed(missingPermissions: ArrayList<String>) {
        }
    }
}
