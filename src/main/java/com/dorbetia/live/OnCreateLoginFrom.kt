/*
 * Opens login with a non-null context and source, and does nothing while LiveBridge.login is null.
 */
package com.dorbetia.live

import android.content.Context

internal object OnCreateLoginFrom: Function2<Context, String, Unit> {
    override fun invoke(context: Context, from: String) {
        LiveBridge.login?.toLogin(context, from)
    }
}
