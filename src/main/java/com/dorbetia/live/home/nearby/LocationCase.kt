/*
 * Gets the device location for LiveCategoryFragment through the platform LocationManager and
 * publishes each fix both to GlobalManager.location and to locationLiveData. requestLocation first
 * emits a cached GPS or network fix with update false, then registers a shared listener whose
 * first fix is emitted with update true before the listener unregisters itself. Permission is
 * checked before every query, and requestLocationPermission runs the compliant request flow while
 * ignoring overlapping calls. The fragment's onDestroy triggers clearLocation, which stops updates
 * and drops the manager, so later requests return early.
 */
package com.dorbetia.live.home.nearby

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.location.SimpleLocationListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.home.LiveCategoryFragment
import com.dorbetia.live.home.manager.GlobalManager
import com.blankj.utilcode.util.PermissionUtils

class LocationCase(val fragment: LiveCategoryFragment) {
    companion object {
        private const val TAG = "LocationCase"
        /**
         * Request code passed to the compliant permission flow.
         */
        private const val REQUEST_LOCATION_CODE: Int = 0x123
        /**
         * 是否允许定位权限
         */
        fun checkLocationPermission(): Boolean {
            // True only when both fine and coarse location permissions are granted.
            return PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        }
    }

    /**
     * update is false for a cached last known fix and true for a fix delivered by the listener.
     */
    data class LocationResult(val location:Location?, val update:Boolean)

    private var locationManager: LocationManager? = null
    val locationLiveData by lazy {
        ZpLiveData<LocationResult>()
    }

    init {
        // This is null when the fragment has no context yet, and every later request then returns
        // early.
        locationManager = fragment.context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        fragment.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clearLocation()
                fragment.lifecycle.removeObserver(this)
            }
        })
    }

    private val locationListener: SimpleLocationListener by lazy {
        // One instance serves both providers, so a single removeUpdates stops them all; the
        // callback removes it on its first fix, so each requestLocation yields at most one live
        // fix.
        SimpleLocationListener({ location, listener ->
            locationManager?.removeUpdates(listener)
            onGetLocation(location, true)
        }, TAG)
    }

    /**
     * Set while a permission request is in flight so that repeated calls are ignored; it is
     * cleared only when the request stream emits.
     */
    private var requestingPermission = false
    /**
     * 请求定位权限,合规
     */
    fun requestLocationPermission(activity: FragmentActivity, sceneEnum: PermSceneEnum, forceRequire: Boolean = false, forceDirect: Boolean = true, showDialog:Boolean = true, block: (() -> Unit)? = null) {
        if (requestingPermission) {
            return
        }
        // When permission is already granted, nothing happens and block is not invoked.
        if(!checkLocationPermission()){
            requestingPermission = true
            CompliancePermission(activity)
                .requirePermission("location", sceneEnum, REQUEST_LOCATION_CODE, forceRequire, forceDirect, showDialog)
                .subscribe {
                    requestingPermission = false
                    // block runs on each emission and is not told whether permission was granted.
                    block?.invoke()
                }
        }
    }

    /**
     * 请求定位
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        L.d(TAG, "requestLocationImpl, locationManager is null: ${locationManager == null}")
        if (checkLocationPermission().not()) {
            L.d(TAG, "requestLocationImpl: 没有权限")
            return
        }
        val providers: List<String> = getLocationProvider()
        if (providers.isEmpty()) {
            L.d(TAG, "requestLocationImpl: providers is empty。 没有可用的定位方式")
            return
        }
        try {
            // Get last known position
            var locationManager = locationManager ?: return
            // GPS is preferred, and the network cache is read only when GPS gave no fix.
            var location: Location? = null
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
            if (providers.contains(LocationManager.NETWORK_PROVIDER) && null == location) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            if (null != location) {
                onGetLocation(location, false)
            }
            // Request for location update
            locationManager.removeUpdates(locationListener)
            var locationProviderEnable = false
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                // Asks for a minimum interval of 10 000 ms and a minimum distance of 10 m between
                // updates.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    10 * 1000L,
                    10f,
                    locationListener
                )
                locationProviderEnable = true
            }
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    10 * 1000L,
                    10f,
                    locationListener
                )
                locationProviderEnable = true
            }
            if (!locationProviderEnable) {
                locationManager.requestLocationUpdates(
                    providers[0],
                    10 * 1000L,
                    10f,
                    locationListener
                )
            }
        } catch (t: Throwable) {
            // Any exception, including a SecurityException if permission is revoked during the
            // call, is only printed.
            t.printStackTrace()
        }
    }

    /**
     * 定位完成
     */
    private fun onGetLocation(location: Location?, update: Boolean) {
        GlobalManager.location = location
        locationLiveData.postValue(LocationResult(location, update))
    }

    /**
     * 清理定位信息
     */
    private fun clearLocation() {
        L.d(TAG, "clearLocation: ")
        val locationManager = locationManager
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener)
            this.locationManager = null
            locationListener.onLocationChanged = null
        }
    }

    /**
     * 是否关闭了定位
     */
    fun isClosedLocationProvider(): Boolean {
        // Also true when permission is missing or the manager has been cleared, because
        // getLocationProvider then returns an empty list.
        return getLocationProvider().isEmpty()
    }

    /**
     * 获取定位提供方
     */
    @SuppressLint("MissingPermission")
    private fun getLocationProvider(): List<String> {
        if (!checkLocationPermission()) {
            L.d(TAG, "getLocationProvider: 没有权限")
            return listOf()
        }
        val locationManager = locationManager
        if (locationManager == null) {
            L.d(TAG, "getLocationProvider: locationManager is null")
            return listOf()
        }
        // GPS is added before network, and requestLocation falls back to the first entry.
        val result = mutableListOf<String>()
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER)
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER)
        }
        L.d(TAG, "getLocationProvider: result: $result")
        return result
    }
}
