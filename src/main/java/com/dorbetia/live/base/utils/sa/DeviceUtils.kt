package com.dorbetia.live.base.utils.sa

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.dorbetia.live.base.utils.BaseUtils

/**
 * Screen and device facts for the analytics reports. The no-argument sizes are the ones the
 * Sensors SDK reports; the Context ones are the app window's.
 */
object DeviceUtils {

    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    val scaledDensity: Float
        get() = Resources.getSystem().displayMetrics.scaledDensity

    /**
     * [width, height] in pixels as the Sensors SDK measures them.
     */
    @JvmStatic
    fun getDeviceSize(context: Context): IntArray {
        return com.sensorsdata.analytics.android.sdk.util.DeviceUtils.getDeviceSize(context)
    }

    @JvmStatic
    fun getScreenWidth(): Int = getDeviceSize(BaseUtils.getContext())[0]

    @JvmStatic
    fun getScreenHeight(): Int = getDeviceSize(BaseUtils.getContext())[1]

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Whether the developer options are switched on.
     */
    @JvmStatic
    fun isDevelopmentSettingsEnabled(): Boolean {
        return Settings.Global.getInt(
            BaseUtils.getContext().contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            0
        ) != 0
    }

    /**
     * Whether the active network goes through a VPN.
     */
    @JvmStatic
    fun isDeviceInVPN(): Boolean {
        val manager = BaseUtils.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
