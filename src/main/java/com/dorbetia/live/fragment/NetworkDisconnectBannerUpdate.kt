/*
 * Shows or hides the fragment's network-disconnect banner from the connected flag captured at
 * construction.
 */
package com.dorbetia.live.fragment

import android.view.View

private class NetworkDisconnectBannerUpdate(private val connected: Boolean, private val fragment: LiveDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (connected) {
                // GONE rather than INVISIBLE, so the hidden banner also gives up its layout space.
                binding.layoutNetworkDisconnect.visibility = View.GONE
            } else {
                binding.layoutNetworkDisconnect.visibility = View.VISIBLE
            }
        }
    }
}
