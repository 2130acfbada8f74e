/*
 * Publishes the device location to observers through locationLiveData once location permission is
 * granted. requestLocation first reads a cached fix from GPS, then from network; a recent enough
 * fix is posted with false. Otherwise it registers locationListener on each enabled provider, and
 * the first update unregisters it and posts with true. getLocation returns a cached fix directly,
 * and onCleared unregisters the listener.
 */
package com.dorbetia.weibo.viewmodel

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.location.SimpleLocationListener
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.utils.DateFormatUtil
import com.dorbetia.weibo.bean.LocationResult
import com.blankj.utilcode.util.PermissionUtils

class WeiboLocationViewModel: AbsViewModel() {

    val locationLiveData by lazy { BaseLiveData<LocationResult>() }

    /**
     * A getter, so the system service is looked up on every access; it is null if the cast fails,
     * and callers then give up.
     */
    private val locationManager: LocationManager?
        get() = GlobalContext.get().getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    private val locationListener: SimpleLocationListener by lazy {
        // The listener removes itself on its first callback, so one request posts at most once
        // even when both providers are registered; a null location posts nothing.
        SimpleLocationListener({ location, listener ->
            locationManager?.removeUpdates(listener)
            location?.let {
                L.d(Companion.TAG, "onLocationChanged: postValue(${log(it)})")
                locationLiveData.postValue(LocationResult(it, true))
            }
        }, Companion.TAG)
    }

    fun requestLocation() {
        if (!checkLocationPermission()) {
            return
        }
        try {
            val locationManager = locationManager ?: return
            val gpsProvider: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkProvider: Boolean = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // GPS wins when both providers hold a cached fix; network is read only when GPS is
            // disabled or has none.
            val lastLocation = (if (gpsProvider) locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null)
                ?: (if (networkProvider) locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null)

            // 非线上环境，超过1分钟的定位就认为定位失败
            val maxInterval = if (DevConstants.isDevBuild()) 1 else 5
            // Example: on a dev build maxInterval is 1, so a fix 90000 ms old exceeds 60000 and
            // counts as stale; otherwise the limit is 300000 ms.
            val isTimeout = lastLocation != null
                    && System.currentTimeMillis() - lastLocation.time > maxInterval * 60 * 1000

            if (isTimeout) {
                L.d(Companion.TAG, "requestLocation: timeout")
            }

            if (lastLocation == null || isTimeout) {
                // A call made while an earlier request is still pending starts over from a clean
                // registration.
                locationManager.removeUpdates(locationListener)
                if (gpsProvider) {
                    L.d(Companion.TAG, "requestLocation: requestLocationUpdates(GPS_PROVIDER)")
                    // Updates come at most every 10 s or 10 m, but since the listener removes
                    // itself, only the first one is used.
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        10 * 1000,
                        10f,
                        locationListener
                    )
                }
                if (networkProvider) {
                    L.d(Companion.TAG, "requestLocation: requestLocationUpdates(NETWORK_PROVIDER)")
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        10 * 1000,
                        10f,
                        locationListener
                    )
                }
            } else {
                L.d(Companion.TAG, "requestLocation: postValue(${log(lastLocation)})")
                locationLiveData.postValue(LocationResult(lastLocation, false))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun checkLocationPermission(): Boolean {
        // Fine and coarse location are checked together in one call.
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun getLocation(): Location? {
        if (!checkLocationPermission()) return null
        val lm = locationManager ?: return null
        val providers = ArrayList<String>()
        providers.add(LocationManager.GPS_PROVIDER)
        providers.add(LocationManager.NETWORK_PROVIDER)
        providers.add(LocationManager.PASSIVE_PROVIDER)

        try {
            // List order sets priority. Unlike requestLocation, this skips provider-enabled checks
            // and accepts a fix of any age.
            for (provider in providers) {
                val location = lm.getLastKnownLocation(provider)
                if (location != null) {
                    return location
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onCleared() {
        locationManager?.removeUpdates(locationListener)
        super.onCleared()
    }

    companion object {
        private const val TAG = "WeiboLocationViewModel"
    }

    private fun log(location: Location): String {
        // The fix time is formatted as a readable date for the debug logs.
        return "{latitude=${location.latitude}, longitude=${location.longitude}, provider=${location.provider}, time=${DateFormatUtil.yyyyMMddHHmmss.format(location.time)}}"
    }
}
