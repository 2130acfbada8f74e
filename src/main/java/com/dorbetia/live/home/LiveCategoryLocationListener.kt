/*
 * Delivers one location result to a LiveCategoryFragment as a one-shot callback.
 */
package com.dorbetia.live.home

import android.location.Location
import android.location.LocationListener

internal class LiveCategoryLocationListener(private val fragment: LiveCategoryFragment): Function2<Location?, LocationListener, Unit> {
    override fun invoke(location: Location?, listener: LocationListener) {
        // Further updates are stopped before delivery; with a null locationManager this step is
        // skipped, yet onGetLocation still runs.
        fragment.locationManager?.removeUpdates(listener)
        fragment.onGetLocation(location, true)
    }
}
