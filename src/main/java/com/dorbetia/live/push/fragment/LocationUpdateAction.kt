/*
 * Handles a one-shot location fix: it unregisters the listener from the fragment's locationManager
 * first, then reports the possibly null location.
 */
package com.dorbetia.live.push.fragment

import android.location.Location
import android.location.LocationListener

internal class LocationUpdateAction(
    private val fragment: LivePushFragment
) : Function2<Location?, LocationListener, Unit> {
    override fun invoke(location: Location?, listener: LocationListener) {
        fragment.locationManager.removeUpdates(listener)
        fragment.reportLocation(location)
    }
}
