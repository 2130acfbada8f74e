/*
 * Deep-link handler that opens login through LiveBridge.login, passing the bundle's from value.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle

internal object OnCreateLogin: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // Login is skipped when there is no context or no login hook, and a missing from becomes
        // empty; true is returned either way.
        if (context != null) {
            LiveBridge.login?.toLogin(context, bundle.getString("from")?:"")
        }
        return true
    }
}
