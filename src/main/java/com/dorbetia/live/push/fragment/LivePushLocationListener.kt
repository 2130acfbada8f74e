/*
 * Mirrors location provider state onto the fragment's optional cbLocation checkbox: disabling a
 * provider unchecks it and enabling one checks it.
 */
package com.dorbetia.live.push.fragment

import android.location.SimpleLocationListener

class LivePushLocationListener internal constructor(
    private val fragment: LivePushFragment,
    action: LocationUpdateAction,
    tag: String
) : SimpleLocationListener(action, tag) {
    override fun onProviderDisabled(provider: String) {
        // Skipped when the binding has no checkbox.
        fragment.pushLayoutBinding.cbLocation?.isChecked = false
    }

    override fun onProviderEnabled(provider: String) {
        fragment.pushLayoutBinding.cbLocation?.isChecked = true
    }
}
