/*
 * Keeps a location checkbox, its stored preference, the fine-location permission and the system
 * location providers in step, and passes fixes to the live-push view model. init restores the box
 * from SPUtils and wires its toggle, which runs checkLocationPermission before startLocation.
 * startLocation reports the last GPS fix, then registers locationListener with the network and GPS
 * providers. Unchecking stores false, removes updates and sends zero coordinates. release removes
 * the listener.
 */
package com.dorbetia.live.push.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.SimpleLocationListener
import android.provider.Settings
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.home.manager.GlobalManager
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PushLocationHelper(
    private val activity: AppCompatBaseActivity,
    private val cbLocation: CheckBox,
) {
    /**
     * Resolved lazily from the activity, so this shares the activity-scoped LivePushViewModel
     * instance.
     */
    private val livePushViewModel: LivePushViewModel by activity.viewModels()
    private var locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    companion object {
        const val KEY_LOCATION = "location"
    }

    fun init() {
        // getBoolean falls back to false when the key was never stored, so the box starts
        // unchecked.
        cbLocation.isChecked = SPUtils.getInstance().getBoolean(KEY_LOCATION)
        if (cbLocation.isChecked) {
            checkLocationPermission()
        }
        cbLocation.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                checkLocationPermission()
            } else {
                SPUtils.getInstance().put(KEY_LOCATION, false)
                locationManager.removeUpdates(locationListener)
                // With close set, the view model gets (0f, 0f) whatever location is passed.
                reportLocation(null, close = true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // On refusal the box is unchecked, which runs the listener's false branch.
            CompliancePermission(activity)
                .requirePermission(
                    "PERMISSION_FINE_LOCATION",
                    PermSceneEnum.LIVE_PUSH_LOCATION,
                    1
                ).subscribe {
                    if (it.allGranted) {
                        SPUtils.getInstance().put(KEY_LOCATION, true)
                        startLocation()
                    } else {
                        cbLocation.isChecked = false
                    }
                }
        } else {
            SPUtils.getInstance().put(KEY_LOCATION, true)
            startLocation()
        }
    }

    /**
     * 是否有定位权限,如果有权限就进行定位
     */
    fun reqLocationIfPermissionAllow() {
        // Unlike init, this never prompts. It only restarts updates when the box is checked and
        // permission is already granted.
        if (cbLocation.isChecked && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            startLocation()
        }
    }

    /**
     * After the first fix the listener unregisters itself from both providers, so each
     * startLocation delivers at most one live update.
     */
    private val locationListener: LocationListener = object : SimpleLocationListener({
        location, listener ->
        locationManager.removeUpdates(listener)
        reportLocation(location, update = true)
    }, "LivePushFragment") {
        override fun onProviderDisabled(provider: String) {
            // Unchecking here runs the toggle listener, so the preference becomes false and zeros
            // are reported.
            cbLocation.isChecked = false
        }

        override fun onProviderEnabled(provider: String) {
            // Checking the box runs checkLocationPermission, which restarts updates if permission
            // allows.
            cbLocation.isChecked = true
        }
    }

    fun release() {
        locationManager.removeUpdates(locationListener)
    }

    fun startLocation() {
        // Location only starts when the GPS provider is enabled, even though network updates are
        // also requested.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocationServerDialog()
            cbLocation.isChecked = false
            return
        }
        // getLastKnownLocation may return null, and reportLocation then sends nothing. Because
        // update is false, GlobalManager.location is not changed.
        reportLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
        val provider = locationManager.getProviders(true)
        // The listener is removed before re-registering so repeated calls do not stack
        // registrations.
        locationManager.removeUpdates(locationListener)
        // 先使用网络定位，在使用GPS定位
        if (provider.contains(LocationManager.NETWORK_PROVIDER)) {
            // Updates come at least 10 s apart and only after at least 10 m of movement.
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                10 * 1000L,
                10f,
                locationListener
            )
        }
        if (provider.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                10 * 1000L,
                10f,
                locationListener
            )
        }
    }

    /**
     * For example, an update fix at 31.2, 121.5 sets GlobalManager.location and sends (31.2f,
     * 121.5f). A close request sends (0f, 0f) and takes precedence.
     */
    fun reportLocation(location: Location? = null, close: Boolean = false, update: Boolean = false) {
        if (update && location != null) {
            GlobalManager.location = location
        }
        if (close) {
            livePushViewModel.modifyLocation(0f, 0f)
        } else location?.let {
            livePushViewModel.modifyLocation(it.latitude.toFloat(), it.longitude.toFloat())
        }
    }

    private var locationServerDialog: DorbetiaDialog? = null

    private fun showLocationServerDialog() {
        if (!ActivityUtils.isActivityAlive(activity)) return
        // The dialog is built once and reused on later calls. Its positive action opens the system
        // location settings with request code 1315.
        if (locationServerDialog == null) {
            locationServerDialog = DorbetiaDialog.Builder(
                context = activity,
                title = "",
                content = activity.getString(R.string.live_push_tip_location_server),
                negativeText = activity.getString(R.string.live_cancel),
                positiveText = activity.getString(R.string.live_push_open_location_server),
                onPositive = { _: DorbetiaDialog, _: DialogAction ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                    activity.startActivityForResult(intent, 1315)
                },
                onNegative = { _: DorbetiaDialog, _: DialogAction ->
                }
            ).build()
        }
        // Skips show when the dialog is already visible, so it never stacks. Outside taps do not
        // dismiss it.
        if (locationServerDialog?.isShowing != true) {
            locationServerDialog?.setCanceledOnTouchOutside(false)
            locationServerDialog?.show()
        }
    }

}
