package com.dorbetia.live.base.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The way to the system page where the user switches the app's permissions.
 */
object PermissionUtil {

    @JvmStatic
    fun getGotoPermissionIntent(activity: Activity): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
    }

    @JvmStatic
    fun gotoPermission(activity: Activity) {
        activity.startActivity(getGotoPermissionIntent(activity))
    }
}
