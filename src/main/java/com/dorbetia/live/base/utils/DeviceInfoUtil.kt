/*
 * Derives device facts from the Android framework. It guesses TV, handset or tablet from system
 * features and screen size, reads a string from the app's manifest meta-data, and checks whether a
 * set of runtime permissions is all granted.
 */
package com.dorbetia.live.base.utils

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import kotlin.math.pow

object DeviceInfoUtil {

    @JvmStatic
    fun getDeviceType(reactContext: Context): DeviceType {
        // A vendor TV hardware feature counts as TV before any size check.
        if (reactContext.applicationContext.packageManager
                .hasSystemFeature("amazon.hardware.fire_tv")
        ) {
            // Only appliable to Android TV
            return DeviceType.TV
        }
        val uiModeManager =
            reactContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV
        }
        val wm = reactContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // Real metrics cover the full display including system bars, so the size is that of the
        // physical screen, not the app window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.defaultDisplay.getRealMetrics(displayMetrics)
        } else {
            wm.defaultDisplay.getMetrics(displayMetrics)
        }
        val widthInches: Double =
            displayMetrics.widthPixels.toDouble() / displayMetrics.xdpi
        val heightInches: Double =
            displayMetrics.heightPixels.toDouble() / displayMetrics.ydpi
        // Example: 1080×2400 px at 400 dpi on both axes gives 2.7 × 6.0 in and a 6.58 in diagonal,
        // so HANDSET. 1600×2560 px at 224 dpi gives about 7.1 × 11.4 in and a 13.5 in diagonal, so
        // TABLET.
        val diagonalInches =
            Math.sqrt(
                widthInches.pow(2.0) + heightInches.pow(2.0)
            )
        return if (diagonalInches in 3.0..6.9) {
            // Phone sized screen
            DeviceType.HANDSET
        } else if (diagonalInches > 6.9 && diagonalInches <= 18.0) {
            // 7inch-18inch screen
            DeviceType.TABLET
        } else {
            // Diagonals under 3 in or over 18 in fall here.
            DeviceType.UNKNOWN
        }
    }

    @JvmStatic
    fun getAppMetaData(ctx: Context?, key: String?): String? {
        var resultData: String? = null
        // A null context, or a null or empty key, returns null without touching the package
        // manager.
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null
        }
        try {
            val packageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    ctx.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // getString yields null when the key is absent or holds a non-string
                        // value; a missing package is caught and also gives null.
                        resultData = applicationInfo.metaData.getString(key)
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return resultData
    }

    fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
        // True only if every permission is granted; an empty array gives true.
        return permissions.all {
            ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
    }
}
