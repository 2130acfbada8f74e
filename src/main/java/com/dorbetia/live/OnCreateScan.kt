/*
 * Deep-link handler that opens the scan page, ignores both context and bundle, and always
 * succeeds.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle

internal object OnCreateScan: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        LiveBridge.toScanPage()
        return true
    }
}
