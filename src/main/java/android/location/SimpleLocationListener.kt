/*
 * Adapts LocationListener to an optional callback. Each location update is logged under tag, then
 * passed with this listener to onLocationChanged when one is set. Provider and status events are
 * ignored.
 */
package android.location

import android.os.Bundle
import com.dorbetia.library.log.L

open class SimpleLocationListener(var onLocationChanged: ((Location?, LocationListener) -> Unit)? = null, val tag: String = ""): LocationListener {

    override fun onLocationChanged(location: Location) {
        L.d(tag) { "onLocationChanged:  location: [latitude=${location?.latitude}, location=${location?.longitude}], onLocationChanged=${onLocationChanged?.hashCode()}" }
        // Passing this lets the callback reach the listener that fired, for example to unregister
        // it.
        onLocationChanged?.invoke(location, this)
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
