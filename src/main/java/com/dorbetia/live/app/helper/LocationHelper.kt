/*
 * Keeps the last known location permission state in the default MMKVUtils instance and reports an
 * analytics event when a resumed activity finds it changed. Pauses and reportData also write the
 * current state. As a result, a resume only reports changes made while the app was away, such as
 * in system settings.
 */
package com.dorbetia.live.app.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils

object LocationHelper {
    private const val TAG = "LocationHelper"
    private const val KEY_LOCATION_PERMISSION = "key_location_permission"

    fun onActivityResumed(activity: Activity) {
        if (AppTimeReport.isInit()) {
            return
        }

        // 上次记录的位置权限
        val oldLocationPermission =
            MMKVUtils.getInstance().getBoolean(KEY_LOCATION_PERMISSION, false)
        // 当前位置权限
        val currentLocationPermission = checkLocationPermission()

        // The stored value defaults to false, so on the first resume with permission granted, true
        // is stored and reported.
        if (currentLocationPermission != oldLocationPermission) {
            MMKVUtils.getInstance().put(KEY_LOCATION_PERMISSION, currentLocationPermission)
            // 权限为开或关都上报
            val isProviderEnabled = getLocationProvider(activity).isNotEmpty()

            val data = SaData()
            data.putBoolean(SaCol.IS_OPEN, currentLocationPermission)
            data.putBoolean(SaCol.IS_PROVIDER_ENABLE, isProviderEnabled)
            data.putString(SaCol.MESSAGE, activity.javaClass.simpleName)
            SaUtils.track(SaPage.LocationPermission, data)
        }
    }

    /**
     * 上报数据(包含是否开定位、定位提供商)
     */
    fun reportData(data: SaData) {
        val locationPermission = checkLocationPermission()
        // Storing the state here keeps a later resume from reporting a value that this data
        // already carries.
        MMKVUtils.getInstance().put(KEY_LOCATION_PERMISSION, locationPermission)

        val context = Utils.getApp()
        val isProviderEnabled = getLocationProvider(context).isNotEmpty()

        data.putBoolean(SaCol.IS_OPEN_LOCATION, locationPermission)
        data.putBoolean(SaCol.IS_PROVIDER_ENABLE, isProviderEnabled)
    }
    fun onActivityPaused(activity: Activity) {
        // 同步更新位置权限
        val locationPermission = checkLocationPermission()
        MMKVUtils.getInstance().put(KEY_LOCATION_PERMISSION, locationPermission)
    }

    private fun checkLocationPermission(): Boolean {
        // Per PermissionUtils, this is true only when both fine and coarse location are granted.
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun getLocationProvider(context: Context): List<String> {
        val providers = mutableListOf<String>()
        // Returns an empty list, meaning no provider, when the location service cannot be
        // obtained. Otherwise GPS is listed before network.
        val locationManager = (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?: return providers

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER)
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER)
        }
        return providers
    }

}
